/*
 * Calls the React network module the way JavaScript would, through a host built from the app's
 * package. fetch goes over HTTP to a local gateway server, and raw and JSON commands go over TCP
 * to the server that TcpTestSupport connects to. The HTTP server starts once per class and the web
 * URL config is re-read from it, while each test reconnects TCP and builds a fresh host. Callback
 * index 0 is success and 1 is error.
 */
package com.jd.jm.react.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactHostStandIn;
import com.meltatix.protobuf.ConfigCenter.GetConfigReq;
import com.meltatix.protobuf.ConfigCenter.GetConfigResp;
import com.meltatix.tcp.TcpTestSupport;
import com.meltatix.utils.UrlConfig;
import com.obdanor.standin.HttpGatewayServer;
import com.obdanor.standin.TcpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The React network module as JavaScript calls it through the app's package: fetch against the
 * stand-in web host, raw and JSON TCP commands against the stand-in TCP server, and the failures
 * that reach the error callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TcpTestSupport.App.class)
public class THReactNativeNetworkModuleTest extends TcpTestSupport.ServerTest {

    private static final String MODULE = "JDReactNativeNetworkModule";
    /**
     * Static so that one HTTP server serves every test of the class.
     */
    private static HttpGatewayServer http;
    private ReactHostStandIn host;

    @BeforeClass
    public static void startServers() throws Exception {
        http = new HttpGatewayServer();
        http.start(0);
        // UrlConfig.init runs after the property is set, so getHomeUrl points at the local server.
        System.setProperty(UrlConfig.WEB_URL_KEY, http.getBaseUrl());
        UrlConfig.init();
    }

    @AfterClass
    public static void stopServers() {
        http.stop();
    }

    @Before
    public void connect() throws InterruptedException {
        TcpTestSupport.connect();
        host = new ReactHostStandIn(RuntimeEnvironment.getApplication(), new JMReactPackage(new JmRnBridgeImpl()));
    }

    /**
     * Alternates idling the main looper with 25 ms waits, up to 200 times or about 5 seconds,
     * because replies can arrive through main-thread posts.
     */
    private static ReactHostStandIn.Reply await(ReactHostStandIn.Reply reply) throws InterruptedException {
        for (int i = 0; i < 200 && !reply.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            reply.await(25);
        }
        assertTrue(reply.isDone());
        return reply;
    }

    @Test
    public void fetchGetsThePageText() throws Exception {
        ReactHostStandIn.Reply reply = await(host.call(MODULE, "fetch",
                Collections.singletonMap("url", UrlConfig.getHomeUrl())));

        assertEquals(0, reply.getCallbackIndex());
        assertTrue(((String) reply.getArgs()[0]).contains("Seller workbench"));
    }

    @Test
    public void sendTcpPacketReturnsTheRawAnswer() throws Exception {
        server.getState().settings.put("shop_notice", "closed on sunday");
        // The protobuf bytes are carried in a String through ISO-8859-1, which maps each byte
        // value from 0 to 255 to one char. param_length is therefore both the char count and the
        // byte count.
        String param = new String(GetConfigReq.newBuilder().setConfigKey("shop_notice").build().toByteArray(),
                StandardCharsets.ISO_8859_1);
        java.util.Map<String, Object> args = new java.util.HashMap<>();
        args.put("cmd", TcpServer.CMD_CONFIG);
        args.put("param", param);
        args.put("param_length", param.length());

        ReactHostStandIn.Reply reply = await(host.call(MODULE, "sendTcpPacket", args));

        assertEquals(0, reply.getCallbackIndex());
        // The answer comes back the same way, so it is turned back into bytes with the same
        // charset before parsing.
        byte[] body = ((String) reply.getArgs()[0]).getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("{\"shop_notice\":\"closed on sunday\"}", GetConfigResp.parseFrom(body).getData());
    }

    @Test
    public void fetchCmdReturnsTheDataWithBusinessCode() throws Exception {
        ReactHostStandIn.Reply reply = await(host.call(MODULE, "fetchCMD",
                String.valueOf(TcpServer.CMD_DEFAULT_LANGUAGE), "{}"));

        assertEquals(0, reply.getCallbackIndex());
        JSONObject data = JSON.parseObject((String) reply.getArgs()[0]);
        assertEquals("en", data.getString("language"));
        // On success, a business code of 0 comes with the data.
        assertEquals(0, data.getIntValue("bCode"));
    }

    @Test
    public void failuresReachTheErrorCallback() throws Exception {
        // an HTTP status other than 2xx
        ReactHostStandIn.Reply missing = await(host.call(MODULE, "fetch",
                Collections.singletonMap("url", http.getBaseUrl() + "/h5/no-such-page")));
        assertEquals(1, missing.getCallbackIndex());
        assertEquals("404", missing.getArgs()[0]);
        // a url okhttp refuses
        ReactHostStandIn.Reply badUrl = host.call(MODULE, "fetch", Collections.singletonMap("url", "not a url"));
        assertEquals(1, badUrl.getCallbackIndex());
        // a command that is not a number
        ReactHostStandIn.Reply badCmd = host.call(MODULE, "fetchCMD", "lang", "{}");
        assertEquals(1, badCmd.getCallbackIndex());
        // the server refuses: its message and business code
        ReactHostStandIn.Reply refused = await(host.call(MODULE, "fetchCMD",
                String.valueOf(TcpServer.CMD_UPLOAD_LANGUAGE), "{\"language\":\"fr\"}"));
        assertEquals(1, refused.getCallbackIndex());
        // The error callback gets the server's message first, then its business code.
        assertEquals("not logged in", refused.getArgs()[0]);
        assertEquals(0, refused.getArgs()[1]);
    }
}
