/*
 * Runs a theme update from end to end. A local HTTP server hosts a zipped theme package, and
 * ShellCommands tells the TCP server inherited from TcpTestSupport.ServerTest to offer it. The
 * long connection is then brought up, and SkinResourceManager is asked to reload. The test waits
 * until a theme listener has fired and the "tab_home" resource exists, then checks that the file
 * it names holds exactly the packaged image bytes. The HTTP server is started and stopped once per
 * class here; the TCP server is handled by the base class.
 */
package com.meltatix.skinresourcecenter;

import com.meltatix.login.LoginTestSupport;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.TcpTestSupport;
import com.obdanor.standin.HttpGatewayServer;
import com.obdanor.standin.ShellCommands;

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
public class SkinResourceManagerTest extends TcpTestSupport.ServerTest {

    private static HttpGatewayServer http;

    @BeforeClass
    public static void startServers() throws Exception {
        http = new HttpGatewayServer();
        http.start(0);
    }

    @AfterClass
    public static void stopServers() {
        http.stop();
    }

    /**
     * Builds the zip in memory: a profile naming the theme "spring" with empty start and end
     * times, an image profile mapping the key tab_home to home.png, and that image under
     * theme/images; the name and key must match publishTheme and getResource below.
     */
    private static byte[] themePackage(byte[] image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the zip stream before toByteArray, which writes the archive's
        // central directory; reading the bytes inside the block would give an incomplete archive.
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
        // The bytes only have to come back unchanged, since the final assertion compares the
        // installed file with them byte for byte.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The key "spring.zip" must match the "/files/spring.zip" part of the download URL
        // published below.
        http.getState().files.put("spring.zip", themePackage(image));
        ShellCommands shell = new ShellCommands();
        shell.register(server);
        shell.publishTheme("spring", 2, "spring", true, http.getBaseUrl() + "/files/spring.zip");
        // Registers the route that supplies the TCP host settings before reconnect and enable, the
        // same order TcpTestSupport.connect uses.
        TcpTestSupport.routeTcpConfig();
        TcpCore.getInstance().reconnect();
        TcpCore.getInstance().enable();
        TcpTestSupport.awaitConnected();
        AtomicBoolean ready = new AtomicBoolean();
        // The flag alone is not enough to stop the wait, since it may be set for the built-in
        // theme first; the loop also waits for the tab_home resource.
        SkinResourceManager.getInstance().addThemeListener(() -> ready.set(true));

        // What the shell module does on the first login.
        SkinResourceManager.getInstance().reloadRemote();
        // The built-in theme is ready first; the offered one replaces it once downloaded.
        for (int i = 0; i < 200 && !(ready.get() && SkinResourceManager.getInstance().getResource("tab_home") != null); i++) {
            // Up to 200 rounds of 25 ms, about 5 s of real time, idling the main looper each round
            // so work posted to it runs.
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(ready.get());
        // getResource returns the installed image's file path for the key, which is read back as
        // bytes.
        String path = (String) SkinResourceManager.getInstance().getResource("tab_home");
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
    }
}
