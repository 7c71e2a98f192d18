/*
 * Maps notification sound settings to bundled raw audio resources and display strings, plays
 * message sounds, and checks or opens the app's notification settings. playMessageSound resolves a
 * sound type through getSoundResId and passes the resource id to the shared NotifySoundPlayer
 * instance. getSoundSummary joins a ring label from getSoundName with a vibration label. Only
 * sound types 1 and 3, and four file names, have bundled sounds.
 */
package com.jm.message.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.jd.obdanor.R;
import com.obdanor.notify.NotifySoundPlayer;

public class NotificationSoundUtils {
    public static String currentSoundFile;


    public static void playMessageSound(Context context, int soundType) {
        // Types other than 1 and 3 yield 0, which is passed to the player unchanged.
        int soundResId = getSoundResId(soundType);
        NotifySoundPlayer.getInstance().play(context, soundResId);
    }

    public static int getSoundResId(int soundType) {
        // Android never assigns 0 as a resource id, so 0 marks "no bundled sound".
        int id = 0;
        switch (soundType) {
            case 1:
                id = R.raw.msg;
                break;
            case 3:
                id = R.raw.dingling;
                break;
        }
        return id;
    }

    /**
     * The result is the ring label and the vibration label joined by one space, e.g. with ring off
     * and vibration on it is the ring-off string, a space, then the vibration string.
     */
    public static String getSoundSummary(Context context, boolean isRing, boolean isVib
            , int soundType) {
        String ringMode = "";
        String vibMode = "";
        String summary = "";
        if (isRing) {
            ringMode = NotificationSoundUtils.getSoundName(context, soundType);
        } else {
            ringMode = context.getResources().getString(R.string.set_sound_ring_off);
        }


        if (isVib) {
            vibMode = context.getResources().getString(R.string.set_sound_vib);
        } else {
            vibMode = context.getResources().getString(R.string.set_sound_vib_off);
        }

        summary = String.format("%s %s", ringMode, vibMode);
        return summary;
    }


    /**
     * Unlike getSoundResId, any type other than 1 or 3 gets the set_sound_with_sys label rather
     * than nothing.
     */
    private static String getSoundName(Context context, int soundType) {
        switch (soundType) {
            case 1:
                return context.getResources().getString(R.string.set_sound_dd_ring);
            case 3:
                return context.getResources().getString(R.string.set_sound_ding);
            default:
                return context.getResources().getString(R.string.set_sound_with_sys);
        }
    }

    /**
     * Matching is exact and case-sensitive, with two accepted spellings per sound, so
     * "DINGLING.wav" gives 0. A null fileName throws NullPointerException from the String switch.
     */
    public static int getSoundResIdByFileName(String fileName) {
        int res = 0;
        switch (fileName) {
            case "DongDong.wav":
            case "dongdong.wav":
                res = R.raw.msg;
                break;
            case "dingling.wav":
            case "Ding.wav":
                res = R.raw.dingling;
                break;
        }

        return res;
    }

    /**
     * Returns true if the app has notifications enabled for the device
     *
     * @param context
     * @return boolean
     */
    public static boolean isNotificationEnabled(final Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * Intent to the "App Settings" Activity
     *
     * @param context
     * @return intent
     */
    public static Intent getAppSettingsIntent(Context context) {
        Intent intent;
        // Both branches open the application details settings screen, but only this branch sets a
        // package URI that points it at this app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // An Application context has no task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK, while other contexts get no flag.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

        } else {
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

        }

        return intent;
    }
}
