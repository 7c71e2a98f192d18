package jd.dd.waiter.util.jss;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.constant.SdkConstants;

import jd.dd.network.tcp.protocol.down.auth_result;

/**
 * The object-store (JSS) host and keys the IM server hands out in its auth result, kept for the
 * file uploads and downloads of chat messages.
 */
public class JSSConfigUtils {
    private static final String NAME = "dd_jss_config";
    private static final String KEY_HOST = "jssHost";
    private static final String KEY_ACCESS = "jssAccessKey";
    private static final String KEY_SECRET = "jssSecretKey";

    /**
     * Stores the JSS settings of the auth result and points the object-storage SDK at its host; a
     * result without a host keeps the old ones.
     */
    public static void initJSSConfig(Context context, auth_result.Body body) {
        if (context == null || body == null || TextUtils.isEmpty(body.jssHost)) {
            return;
        }
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_HOST, body.jssHost)
                .putString(KEY_ACCESS, body.jssAccessKey)
                .putString(KEY_SECRET, body.jssSecretKey)
                .apply();
        ConfigManager.getInstance().init(context.getApplicationContext(), SdkConstants.appType,
                body.jssHost, SdkConstants.defaultConnectTimeout);
    }
}
