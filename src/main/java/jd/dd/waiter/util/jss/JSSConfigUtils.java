package jd.dd.waiter.util.jss;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.constant.SdkConstants;

import jd.dd.network.tcp.protocol.down.auth_result;

/**
 * The object-store (JSS) settings the IM server hands out in its auth result.
 */
public class JSSConfigUtils {

    /** Points the object-storage SDK at the auth result's host; a result without one changes nothing. */
    public static void initJSSConfig(Context context, auth_result.Body body) {
        if (context == null || body == null || TextUtils.isEmpty(body.jssHost)) {
            return;
        }
        ConfigManager.getInstance().init(context.getApplicationContext(), SdkConstants.appType,
                body.jssHost, SdkConstants.defaultConnectTimeout);
    }
}
