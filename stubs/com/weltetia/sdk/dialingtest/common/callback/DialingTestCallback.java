// Stand-in for the dialing-test SDK's DialingTestCallback: where the SDK reads its configuration and sends its results.
package com.weltetia.sdk.dialingtest.common.callback;

import android.content.Context;

import java.util.HashMap;

public interface DialingTestCallback {

    String getConfigValue(Context context, String appid, String key);

    boolean isConfigEnabled(Context context, String appid, String key);

    void onReport(HashMap<String, String> result);
}
