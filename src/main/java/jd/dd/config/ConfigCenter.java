package jd.dd.config;

import android.text.TextUtils;

/**
 * The IM library's configuration: app names, the server pin and the hosts of the current
 * environment ({@link EnvConfig}).
 */
public class ConfigCenter {
    public static EnvConfig mEnvConfig = new EnvConfig();

    /** Client type written into packets and HTTP parameters. */
    public static String getClientType() {
        return "android";
    }

    /** App of the waiter that owns the pin: the staff app. */
    public static String getClientApp(String pin) {
        return mEnvConfig.clientApp();
    }

    public static String getClientApp() {
        return mEnvConfig.clientApp();
    }

    /** App of the people the waiter talks to: the customer app. */
    public static String getTargetApp(String pin) {
        return mEnvConfig.targetApp();
    }

    public static String getTargetApp() {
        return mEnvConfig.targetApp();
    }

    public static String getServer() {
        return mEnvConfig.serverPin();
    }

    public static boolean isServer(String pin) {
        return !TextUtils.isEmpty(pin) && TextUtils.equals(pin, getServer());
    }

    /** IM HTTP api. */
    public static class HttpGateway {
        public static String HOST_HTTP() {
            return mEnvConfig.domain().HOST_HTTP();
        }
    }

    /** File hosts. */
    public static class Domain {
        public static String VIDEO_UPLOAD() {
            return mEnvConfig.domain().VIDEO_UPLOAD();
        }

        public static String IMAGE_ADDRESS() {
            return mEnvConfig.domain().IMAGE_ADDRESS();
        }
    }

    /** Signed gateway of the team quick-reply api. */
    public static class ColorGateway {
        public static String HOST_COLOR() {
            return mEnvConfig.domain().HOST_COLOR();
        }

        public static String APP_ID() {
            return EnvConfig.setting("dd.color.appid", "dd");
        }

        public static String SECRET_KEY() {
            return EnvConfig.setting("dd.color.secret", "dd-local");
        }
    }
}
