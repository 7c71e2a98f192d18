package com.meltatix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.meltatix.account.UserAccountManager;
import com.meltatix.config.ConfigStore;
import com.meltatix.config.center.ConfigCenter;

import java.util.Locale;

/**
 * Device-dependent settings: the phone maker's brand code, how notification sounds are named on
 * it, and the app's system settings page.
 */
public class SettingsUtils {
    private static final String KEY_SOUND_ENABLED = "KEY_SOUND_ENABLED";
    private static final String KEY_VIBRATE_ENABLED = "KEY_VIBRATE_ENABLED";

    private static String maker() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    /**
     * Brand 1000: Huawei and Honor.
     */
    public static boolean isBrandType1000() {
        return maker().contains("huawei") || maker().contains("honor");
    }

    /**
     * Brand 2000: Xiaomi.
     */
    public static boolean isBrandType2000() {
        return maker().contains("xiaomi");
    }

    /**
     * Brand 3000: OPPO.
     */
    public static boolean isBrandType3000() {
        return maker().contains("oppo");
    }

    /**
     * Brand 4000: vivo.
     */
    public static boolean isBrandType4000() {
        return maker().contains("vivo");
    }

    /**
     * Devices whose bundled sound files are named in lower case (Xiaomi, vivo).
     */
    public static boolean isLowerCaseSoundDevice() {
        return isBrandType2000() || isBrandType4000();
    }

    /**
     * Devices that play only some of the notification sounds (OPPO, vivo).
     */
    public static boolean isLimitedSoundDevice() {
        return isBrandType3000() || isBrandType4000();
    }

    /**
     * Cameras of these makers (vivo, OPPO) report a refused permission only through the camera
     * object's own flag.
     */
    public static boolean needsLegacyCameraCheck() {
        return isBrandType3000() || isBrandType4000();
    }

    /**
     * The X5 web engine is left off where the server's switch "jm_x5_disable" is "1".
     */
    public static boolean shouldDisableX5() {
        return "1".equals(ConfigCenter.getInstance().getString("jm_x5_disable", "0"));
    }

    /**
     * Whether ring settings use the zero-point commands (server switch "jm_ring_zero_point").
     */
    public static boolean isZeroPoint() {
        return "1".equals(ConfigCenter.getInstance().getString("jm_ring_zero_point", "0"));
    }

    /**
     * Moves sound switches saved app-wide to the current user.
     */
    public static void migrateSoundConfig() {
        String pin = UserAccountManager.getInstance().getPin();
        for (String key : new String[]{KEY_SOUND_ENABLED, KEY_VIBRATE_ENABLED}) {
            String value = ConfigStore.getString(key, null);
            if (value != null) {
                ConfigStore.putString(pin, key, value);
                ConfigStore.putString(key, null);
            }
        }
    }

    /**
     * Sound and vibration are on until the user switches them off.
     */
    public static void applySoundDefaults() {
        String pin = UserAccountManager.getInstance().getPin();
        for (String key : new String[]{KEY_SOUND_ENABLED, KEY_VIBRATE_ENABLED}) {
            if (ConfigStore.getString(pin, key, null) == null) {
                ConfigStore.putString(pin, key, "1");
            }
        }
    }

    /**
     * Opens the system page of this app's settings.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
