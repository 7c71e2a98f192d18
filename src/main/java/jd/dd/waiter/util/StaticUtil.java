package jd.dd.waiter.util;

import android.content.Context;

import java.util.Map;

/**
 * Statistics front of the IM library: events go to the provider the host app installs.
 */
public class StaticUtil {

    /** Implemented by the host app, which sends the events to its statistics service. */
    public interface IStaticProvider {
        void sendLog(Context context, String eventId, String accountType, String category);

        void sendTcpAction(Map<String, String> map);

        void sendPvLog(Context context, String page, String eventId);
    }

    private static volatile IStaticProvider sProvider;

    public static void setProvider(IStaticProvider provider) {
        sProvider = provider;
    }

    public static void onEvent(Context context, String eventId, String accountType, String category) {
        IStaticProvider provider = sProvider;
        if (provider != null) {
            provider.sendLog(context, eventId, accountType, category);
        } else {
            LogUtils.d("StaticUtil", "event " + eventId + " " + accountType + " " + category);
        }
    }

    /** An event with its parameters as JSON text. */
    public static void onEvent(Context context, String eventId, String paramJson) {
        onEvent(context, eventId, paramJson, "");
    }

    /** An event without parameters. */
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, null);
    }

    public static void sendTcpAction(Map<String, String> map) {
        IStaticProvider provider = sProvider;
        if (provider != null) {
            provider.sendTcpAction(map);
        }
    }
}
