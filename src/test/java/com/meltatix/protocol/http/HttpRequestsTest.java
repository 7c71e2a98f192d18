package com.meltatix.protocol.http;

import com.alibaba.fastjson.JSON;
import com.meltatix.application.JmApp;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.http.ProgressRequestBody;
import com.obdanor.standin.HttpGatewayServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Gateway requests against the stand-in gateway: a signed call and its result, a refused call,
 * and a file upload with its progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpRequestsTest.App.class)
public class HttpRequestsTest {

    /** The base library's application without the modules. */
    public static class App extends JmApp {
        /**
         * Both overrides are empty, so the app starts without the base library's setup and without
         * a router.
         */
        @Override
        public void onCreate() {
        }

        @Override
        protected void initRouter() {
        }
    }

    private static HttpGatewayServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new HttpGatewayServer();
        // Port 0 lets the server pick a free port, and the port it returns goes into the gateway
        // address.
        int port = server.start(0);
        System.setProperty(ParamProviderFactory.GATEWAY_URL_KEY, "http://127.0.0.1:" + port + "/routerjson");
        server.register("jm.shop.rename", call -> {
            String name = call.params.getString("name");
            // A null or empty name is refused with code 3001, which the refused call test provokes
            // by sending no name.
            if (name == null || name.isEmpty()) {
                throw new HttpGatewayServer.GatewayError("3001", "name missing");
            }
            // The name comes back under shopName, which parseResult reads out.
            return "{\"shopName\":\"" + name + "\"}";
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static class RenameRequest extends HttpRequest {
        final String name;
        String shopName;

        RenameRequest(String name) {
            // This access token is what the signed call test finds in the gateway's recorded call.
            super("token-1");
            this.name = name;
        }

        @Override
        public String getMethod() {
            return "jm.shop.rename";
        }

        @Override
        public String createRequestParams() {
            // A null name sends an empty parameter string, so the handler finds no name and
            // refuses the call.
            return name == null ? "" : "{\"name\":\"" + name + "\"}";
        }

        @Override
        public void parseResult(String result) {
            shopName = JSON.parseObject(result).getString("shopName");
        }
    }

    @Test
    public void signedCallGetsItsResult() {
        RenameRequest request = new RenameRequest("Stand-in Shop");
        HttpResponse2 response = HttpRequests.requestObservable(request).blockingFirst();
        assertEquals(200, response.errorCode);
        assertTrue(request.isSuccess());
        assertEquals("Stand-in Shop", request.shopName);
        // The latest recorded call is the one this test made, and its access_token must be the
        // request's token.
        assertEquals("token-1", server.getState().calls.get(server.getState().calls.size() - 1).get("access_token"));
    }

    @Test
    public void refusedCallCarriesTheGatewayCode() {
        RenameRequest request = new RenameRequest(null);
        HttpRequests.requestObservable(request).blockingFirst();
        assertFalse(request.isSuccess());
        assertEquals("3001", request.gw_code);
        // The refusal text is the gateway's message followed by its code in brackets, as in "name
        // missing[3001]".
        assertEquals("name missing[3001]", request.r_zh_desc);
    }

    @Test
    public void uploadReportsProgressAndStoresTheFile() throws Exception {
        File file = File.createTempFile("upload", ".png");
        byte[] data = new byte[64 * 1024];
        // The cast wraps at 256, so the 65536 bytes run 0 to 255 over and over and a misplaced
        // chunk would change the content.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        Files.write(file.toPath(), data);
        final String[] url = new String[1];
        HttpRequest request = new HttpRequest("token-1", "YOUR_APP_KEY", "YOUR_APP_SECRET") {
            @Override
            public String getMethod() {
                return "jd.pop.image.upload";
            }

            @Override
            public String getUploadName() {
                return "file";
            }

            @Override
            public void parseResult(String result) {
                url[0] = JSON.parseObject(result).getString("url");
            }
        };
        final List<HttpResponse2> progress = new ArrayList<>();
        final HttpResponse2[] done = new HttpResponse2[1];
        // The dispatcher passes the success answer to the listener, which fills the done slot the
        // wait loop checks.
        request.setRequstCallback(new HttpCallbackDispatcher(new HttpListener() {
            @Override
            public void onSuccess(HttpResponse2 rm) {
                done[0] = rm;
            }
        }));
        HttpRequests.uploadFile(request, file, progress::add);
        // Up to 100 rounds of 50 ms give the upload five seconds, and the main looper is idled
        // each round so callbacks posted to it run.
        for (int i = 0; i < 100 && done[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(request.isSuccess());
        HttpResponse2 last = progress.get(progress.size() - 1);
        assertTrue(last.progress.done);
        // The last progress report must be flagged done with every byte of the content length
        // written.
        assertEquals(last.progress.contentLength, last.progress.bytesWritten);
        // The returned address is fetched with the default client and must give back the uploaded
        // bytes unchanged.
        try (Response r = ParamProviderFactory.getDefaultClient().newCall(new Request.Builder().url(url[0]).build()).execute()) {
            assertArrayEquals(data, r.body().bytes());
        }
    }

    @Test
    public void progressBodyWrittenTwiceFillsEachSink() throws Exception {
        byte[] data = "a picture's bytes".getBytes("UTF-8");
        final List<Long> written = new ArrayList<>();
        // The listener records the bytes written so far at each progress report.
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("image/png"), data),
                (progress, total, done) -> written.add(progress));
        Buffer first = new Buffer();
        body.writeTo(first);
        Buffer second = new Buffer();
        body.writeTo(second);
        assertArrayEquals(data, first.readByteArray());
        assertArrayEquals(data, second.readByteArray());
        // The text is 17 bytes, so the last report reads 17 and not 34, meaning the count starts
        // over for the second write.
        assertEquals(Long.valueOf(data.length), written.get(written.size() - 1));
    }

    @Test
    public void missingFileIsNotReportedAsDownloaded() throws Exception {
        File dir = Files.createTempDirectory("download").toFile();
        final HttpResponse2[] done = new HttpResponse2[1];
        // The file path is one the gateway never registered, and the result arrives through the
        // callback.
        HttpRequests.downloadFile(server.getBaseUrl() + "/files/none", dir.getPath(), "theme.zip", r -> done[0] = r);
        for (int i = 0; i < 100 && done[0] == null; i++) {
            Thread.sleep(50);
        }
        // A result must arrive, and its error code must not be 1, the code this test treats as
        // downloaded.
        assertTrue(done[0] != null && done[0].errorCode != 1);
    }
}
