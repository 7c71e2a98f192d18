// Stand-in for the dialing-test SDK's DialingTestManager: when its configuration ("dialingtest"/"switch") is enabled,
// measures a TCP connection to each target of "dialingtest"/"targets" (host:port, comma separated) and reports each
// result (target, success, cost in ms, error) to the callback, on a background thread.
package com.weltetia.sdk.dialingtest;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.dialingtest.common.callback.DialingTestCallback;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;

public class DialingTestManager {

    static final String APP_ID = "dialingtest";

    private static Context context;
    private static DialingTestCallback callback;

    public static synchronized void init(Context appContext, boolean debug, DialingTestCallback testCallback) {
        context = appContext.getApplicationContext();
        callback = testCallback;
    }

    public static synchronized void start() {
        final Context ctx = context;
        final DialingTestCallback cb = callback;
        if (cb == null || !cb.isConfigEnabled(ctx, APP_ID, "switch")) {
            return;
        }
        final String targets = cb.getConfigValue(ctx, APP_ID, "targets");
        if (TextUtils.isEmpty(targets)) {
            return;
        }
        Thread thread = new Thread(() -> {
            for (String target : targets.split(",")) {
                cb.onReport(dial(target.trim()));
            }
        }, "dialing-test");
        thread.setDaemon(true);
        thread.start();
    }

    static HashMap<String, String> dial(String target) {
        HashMap<String, String> result = new HashMap<>();
        result.put("target", target);
        long begin = System.currentTimeMillis();
        int colon = target.lastIndexOf(':');
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1))), 5000);
            result.put("success", "1");
        } catch (Exception e) {
            result.put("success", "0");
            result.put("error", String.valueOf(e.getMessage()));
        }
        result.put("cost", String.valueOf(System.currentTimeMillis() - begin));
        return result;
    }
}
