/*
 * Drives a React page end to end under Robolectric against a local plugin server that each test
 * starts and stops. The helper open() sends a route carrying a module and its params, sets up the
 * routing activity and then the page activity it starts, and polls the main looper until the page
 * has a host or an error. The tests then read the host's recorded JavaScript calls, call its
 * native modules and view managers as JavaScript would, follow a plugin download's progress
 * reports, and check the service call that opens the same page with its own extras.
 */
package com.jd.jm.react.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactHostStandIn;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.jd.jm.react.JMReactServiceImpl;
import com.jd.jm.react.ReactTestApp;
import com.jd.jmworkstation.view.CircleProgressBar;
import com.obdanor.standin.ReactPluginServer;
import com.weltetia.amon.router.Router;
import com.weltetia.common.jdreactFramework.ReactEnv;
import com.weltetia.common.jdreactFramework.download.PluginDownloadListener;
import com.weltetia.common.jdreactFramework.download.PluginDownloader;
import com.weltetia.common.jdreactFramework.download.PluginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The React page route: JMReactInterfaceActivity hands the module to JMReactActivity, whose page
 * downloads the plugin from the plugin server and runs the module with its props on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReactTestApp.class)
public class JMReactActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * which is started before it and stopped after it.
     */
    private final ReactPluginServer server = new ReactPluginServer();

    @Before
    public void startServer() throws Exception {
        // Publishes the module that the page tests open, under a version, before the server starts
        // serving.
        server.publish("JDTHReactSellerOrders", "2.1.0", "JDTHReactSellerOrders");
        // start(0) lets the system pick a free port and returns it; the framework finds the plugin
        // server through this system property, so the property must be set before any page opens.
        System.setProperty(ReactEnv.PLUGIN_SERVER_KEY, "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test from reaching a server that has already
        // stopped.
        System.clearProperty(ReactEnv.PLUGIN_SERVER_KEY);
    }

    /** Opens the module through the route's activity and waits until its page has started. */
    private JMReactActivity open(String module, Bundle params) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Bundle route = new Bundle();
        route.putString("REACT_BUNDLE", module);
        route.putBundle("REACT_PARAMS", params);
        // Navigating only records the started intent; the next line takes that intent and runs it
        // as the routing activity.
        Router.build(app, "/JmReactNativeModule/JMReactActivity").with(route).navigate();
        Robolectric.buildActivity(JMReactInterfaceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Setting up the routing activity starts the page activity in turn, so the next recorded
        // intent is the page's.
        JMReactActivity page = Robolectric.buildActivity(JMReactActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The download and start-up finish asynchronously, so this polls for up to ten seconds,
        // running queued main-looper work every 20 ms, until the host exists or the view holds an
        // error. On timeout the page is returned as it is and the caller's assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while (page.reactView.getJDReact().getHost() == null && page.reactView.getError() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page;
    }

    @Test
    public void routeRunsDownloadedModuleWithItsProps() throws Exception {
        Bundle params = new Bundle();
        params.putString("orderId", "42");

        JMReactActivity page = open("JDTHReactSellerOrders", params);

        assertNull(page.reactView.getError());
        ReactHostStandIn host = page.reactView.getJDReact().getHost();
        // Each recorded call is an array. The first must be runApplication, with the module name
        // in slot 2 and, in slot 3, a map whose initialProps carry the route's params, so orderId
        // comes through as the string "42".
        List<Object[]> calls = host.getReactApplicationContext().getJsCalls();
        assertEquals("runApplication", calls.get(0)[1]);
        assertEquals("JDTHReactSellerOrders", calls.get(0)[2]);
        assertEquals("42", ((ReadableMap) calls.get(0)[3]).getMap("initialProps").getString("orderId"));
    }

    @Test
    public void unknownPluginLeavesPageWithoutHost() throws Exception {
        // Nothing is published under this name, so the download fails: the view keeps an error and
        // never gets a host.
        JMReactActivity page = open("JDTHReactSellerMissing", new Bundle());

        assertNotNull(page.reactView.getError());
        assertNull(page.reactView.getJDReact().getHost());
    }

    @Test
    public void removedPageEndsItsHostAndStartsAgainWhenBack() throws Exception {
        JMReactActivity page = open("JDTHReactSellerOrders", new Bundle());

        // Taking the view out of its container ends the host at once, with no looper idle needed;
        // putting it back starts a new host once the queued main-looper work runs.
        page.container.removeView(page.reactView);
        assertNull(page.reactView.getJDReact().getHost());

        page.container.addView(page.reactView);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.reactView.getJDReact().getHost());
    }

    @Test
    public void pageModuleAnswersJavaScriptFromThePage() throws Exception {
        JMReactActivity page = open("JDTHReactSellerOrders", new Bundle());
        ReactHostStandIn host = page.reactView.getJDReact().getHost();

        // The reply records which callback the module invoked and with what arguments.
        ReactHostStandIn.Reply reply = host.call("JDReactImagePickerModule", "pickFromAlbum", Collections.emptyMap());
        // The module answers by starting a content picker for a result. Feeding back a cancelled
        // result with no data makes it invoke its second callback (index 1) with "cancelled".
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        assertEquals(1, reply.getCallbackIndex());
        assertEquals("cancelled", reply.getArgs()[0]);
    }

    @Test
    public void printModulePrintsPdfWrittenToDownloads() throws Exception {
        JMReactActivity page = open("JDTHReactSellerOrders", new Bundle());
        // The print module writes the PDF into the downloads folder, so the write permission is
        // granted before the call.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ReactHostStandIn.Reply reply = page.reactView.getJDReact().getHost().call("THReactNativePrintModule", "printPDF",
                Collections.singletonMap("data", "JVBERi0xLjQK"));
        // The module's work is queued on the main looper, so the looper is idled before the reply
        // is read; callback index 0 means the first callback ran.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, reply.getCallbackIndex());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageViewManagerAppliesProps() throws Exception {
        JMReactActivity page = open("JDTHReactSellerOrders", new Bundle());
        ReactHostStandIn host = page.reactView.getJDReact().getHost();
        // The view manager is looked up by the name JavaScript uses, and it builds its view in a
        // themed context made from the host's application context and the page.
        ViewManager manager = host.getViewManager("THReactNativeCircleProgress");

        CircleProgressBar bar = (CircleProgressBar) manager.createView(
                new ThemedReactContext(host.getReactApplicationContext(), page));
        // Props arrive as a map like the ones the bridge sends. A progress of 0.375 gives 37, so
        // the fraction is scaled to 0–100 and 37.5 is cut down, not rounded up.
        manager.updateProperties(bar, JavaOnlyMap.from(Collections.singletonMap("progress", 0.375)));

        assertEquals(37, bar.getProgress());
    }

    @Test
    public void polygonMapViewMountedByJavaScriptAnswersItsPolygonsByTag() throws Exception {
        JMReactActivity page = open("JDTHReactSellerOrders", new Bundle());
        ReactHostStandIn host = page.reactView.getJDReact().getHost();
        java.util.Map<String, Object> polygon = new java.util.HashMap<>();
        polygon.put("latitude", "13.7565");
        polygon.put("longitude", "100.5018");
        polygon.put("polygons", java.util.Arrays.asList(point("13.76", "100.50"), point("13.75", "100.51"), point("13.75", "100.49")));

        // Mounts the view as JavaScript would and gets back its tag. The map module finds the view
        // by that tag and resolves with its polygon points in the given order, with coordinates
        // kept as strings, so point 1 has longitude "100.51".
        int tag = host.createView(page.reactView, "THReactNativePolygonMapView", JavaOnlyMap.from(Collections.singletonMap("polygon", polygon)));
        ReactHostStandIn.Reply reply = host.call("THReactNativeMapModule", "getPolygons", tag);
        shadowOf(Looper.getMainLooper()).idle();

        com.facebook.react.bridge.ReadableArray points = (com.facebook.react.bridge.ReadableArray) reply.getResolved();
        assertEquals(3, points.size());
        assertEquals("100.51", points.getMap(1).getString("longitude"));
    }

    /**
     * Builds one polygon vertex as a map of latitude and longitude strings, the shape the polygon
     * prop's list takes.
     */
    private static java.util.Map<String, String> point(String latitude, String longitude) {
        java.util.Map<String, String> point = new java.util.HashMap<>();
        point.put("latitude", latitude);
        point.put("longitude", longitude);
        return point;
    }

    /** A plugin's download tells its listeners the bytes received so far, up to the package's size. */
    @Test
    public void pluginDownloadReportsBytesReceivedSoFar() throws Exception {
        // 3000 random module names make the package large enough that its bytes arrive in more
        // than one report, so the first report is below the full size.
        String[] modules = new String[3000];
        for (int i = 0; i < modules.length; i++) {
            modules[i] = UUID.randomUUID().toString();
        }
        ReactPluginServer.Plugin plugin = server.publish("JDTHReactSellerLarge", "1.0.0", modules);
        PluginInfo info = new PluginInfo();
        info.name = plugin.name;
        info.version = plugin.version;
        info.md5 = plugin.md5;
        // The URL follows the server's path of /plugins/name-version.zip. Name, version and md5
        // are copied from what the server published.
        info.url = "http://127.0.0.1:" + server.getPort() + "/plugins/" + plugin.name + "-" + plugin.version + ".zip";
        PluginDownloader downloader = new PluginDownloader();
        downloader.setInfo(info);
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // Completion and error both count the latch down, so the wait ends either way; the
        // progress checks below then tell success from failure.
        CountDownLatch done = new CountDownLatch(1);
        PluginDownloadListener listener = new PluginDownloadListener() {
            @Override
            public void onProgress(int bytes) {
                progress.add(bytes);
            }

            @Override
            public void onComplete(PluginInfo pluginInfo) {
                done.countDown();
            }

            @Override
            public void onError(String reason) {
                done.countDown();
            }
        };
        downloader.addListener(listener);

        downloader.download(info).start();

        // The latch and the copy-on-write list let the listener report from a thread other than
        // the test's.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(progress.get(0) < plugin.zip.length);
        // The last report equals the zip's length, so each report is the running total of bytes
        // received, not the size of one chunk.
        assertEquals(plugin.zip.length, (int) progress.get(progress.size() - 1));
        downloader.removeListener(listener);
    }

    @Test
    public void initReactHandsTheAppVersionToTheFramework() {
        com.jd.jm.react.config.ReactInitializer.initReact(RuntimeEnvironment.getApplication());

        // initReact passes the version that the test application reports on to ReactEnv; "1.0" is
        // what that application yields here.
        assertEquals("1.0", ReactEnv.getInstance().getAppVersion());
    }

    @Test
    public void reactServiceOpensThePageActivity() {
        Application app = RuntimeEnvironment.getApplication();
        com.jd.jm.react.config.ReactInitializer.initReact(app);
        Bundle params = new Bundle();
        params.putString("orderId", "42");

        // The service opens the page directly, with extras named modulename and param rather than
        // the route's REACT_BUNDLE and REACT_PARAMS keys.
        new JMReactServiceImpl().startJDReactCommonPage(app, "JDTHReactSellerOrders", params);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JMReactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("JDTHReactSellerOrders", started.getStringExtra("modulename"));
        assertEquals("42", started.getBundleExtra("param").getString("orderId"));
    }
}
