package jd.dd.waiter.ui.chat.utils;

import android.content.UriMatcher;

import com.weltetia.amon.router.Router;

/**
 * The app uris of the chat plugins: scheme://host/plugin/CODE, CODE one of the plugin codes of
 * {@link DDSchemaCode}.
 */
public class DDSchemeUri {

    private static final int[] PLUGIN_CODES = {
            DDSchemaCode.MATCH_CHAT_PLUGIN_IMG,
            DDSchemaCode.MATCH_CHAT_PLUGIN_CAMERA,
            DDSchemaCode.MATCH_CHAT_PLUGIN_INVITE,
            DDSchemaCode.MATCH_CHAT_PLUGIN_TRANSFER,
            DDSchemaCode.MATCH_CHAT_PLUGIN_SETTING,
            DDSchemaCode.MATCH_CHAT_PLUGIN_H5,
            DDSchemaCode.MATCH_CHAT_PLUGIN_RTC_VIDEO,
            DDSchemaCode.MATCH_CHAT_PLUGIN_REPORT,
            DDSchemaCode.MATCH_CHAT_PLUGIN_ASSOCIATION,
            DDSchemaCode.MATCH_CHAT_PLUGIN_EXCLUSIVE,
            DDSchemaCode.MATCH_CHAT_PLUGIN_GLOBAL,
    };

    /** Matches a plugin uri of the app's router host to its code; anything else gives NO_MATCH. */
    public static UriMatcher getJMSMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        for (int code : PLUGIN_CODES) {
            matcher.addURI(Router.getHost(), "plugin/" + code, code);
        }
        return matcher;
    }
}
