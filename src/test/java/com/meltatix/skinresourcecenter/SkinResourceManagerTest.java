package com.meltatix.skinresourcecenter;

import com.jd.thjmworkstation.service.TcpHostConfigImpl;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.core.TcpHostConfig;
import com.obdanor.standin.HttpGatewayServer;
import com.obdanor.standin.ShellCommands;
import com.obdanor.standin.TcpServer;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * The festival theme: the version the stand-in server offers is downloaded, installed and
 * applied, and its images become the app's theme resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class SkinResourceManagerTest {

    private static TcpServer tcp;
    private static HttpGatewayServer http;

    @BeforeClass
    public static void startServers() throws Exception {
        tcp = new TcpServer();
        System.setProperty(TcpServer.PORT_KEY, String.valueOf(tcp.start(0)));
        http = new HttpGatewayServer();
        http.start(0);
    }

    @AfterClass
    public static void stopServers() {
        tcp.stop();
        http.stop();
    }

    private static byte[] themePackage(byte[] image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            String[][] files = {{"theme/profile", "{\"name\":\"spring\",\"startTime\":\"\",\"endTime\":\"\"}"},
                    {"theme/imageProfile", "{\"tab_home\":\"home.png\"}"}};
            for (String[] file : files) {
                zip.putNextEntry(new ZipEntry(file[0]));
                zip.write(file[1].getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new ZipEntry("theme/images/home.png"));
            zip.write(image);
        }
        return out.toByteArray();
    }

    @Test
    public void offeredThemeIsDownloadedAndApplied() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        http.getState().files.put("spring.zip", themePackage(image));
        ShellCommands shell = new ShellCommands();
        shell.register(tcp);
        shell.publishTheme("spring", 2, "spring", true, http.getBaseUrl() + "/files/spring.zip");
        RouterTable.addService(new RouteMeta("", "", "/jmLibjm/getCustomeTcpConfig", TcpHostConfigImpl.class, false, "",
                TcpHostConfig.class));
        TcpCore.getInstance().reconnect();
        TcpCore.getInstance().enable();
        for (int i = 0; i < 100 && !TcpCore.getInstance().isConnected(); i++) {
            Thread.sleep(50);
        }
        AtomicBoolean ready = new AtomicBoolean();
        SkinResourceManager.getInstance().addThemeListener(() -> ready.set(true));

        // What the shell module does on the first login.
        SkinResourceManager.getInstance().reloadRemote();
        for (int i = 0; i < 200 && !ready.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(ready.get());
        String path = (String) SkinResourceManager.getInstance().getResource("tab_home");
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
    }
}
