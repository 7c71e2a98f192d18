// Stand-in for the security SDK's SecurityInfoFetcher: the device facts the security SDK reports, as JSON; null while
// the SDK is not set up and enabled.
package com.jd.stat.security.jma;

import android.content.Context;
import android.os.Build;

import com.jd.stat.security.SecuritySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityInfoFetcher {

    public static String getSecurityInfo(Context context) {
        if (!SecuritySdk.isEnabled()) {
            return null;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("pkg", context.getPackageName());
            return info.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
