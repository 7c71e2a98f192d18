/*
 * Subclasses supply a channel id, a channel name, a notification id and a ring configuration. The
 * base class posts the notification on that channel with its sound switched off. In a separate
 * step, it plays the configured sound and vibration itself. Both steps use the application context
 * taken at construction. The message service is looked up once when each instance is built and
 * kept for subclasses.
 */
package com.obdanor.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.obdanor.router.service.MessageRouterService;
import com.weltetia.amon.router.Router;

/**
 * A kind of notification (its channel and id) shown in the status bar, ringing and vibrating as
 * {@link #buildRingCfg()} says. The message module's settings (sound, vibration, quiet time) come
 * from its service.
 */
public abstract class BaseNotification {

    protected final Context context;
    protected final MessageRouterService iMessageService;

    protected BaseNotification(Context context) {
        // Keeps the application context instead of the one passed in, so a notification object
        // that outlives an activity does not hold on to it.
        this.context = context == null ? null : context.getApplicationContext();
        this.iMessageService = Router.getService(MessageRouterService.class, "/JmMessageModule/MessageService");
    }

    public abstract String getChannelId();

    public abstract String getChannelName();

    public abstract int getNotifyId();

    protected abstract JmRingConfig buildRingCfg();

    /**
     * Shows the notification (silently: ringing is {@link #checkSoundAndViberate()}'s).
     */
    protected void showNotification(String title, String ticker, String content, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android O on, so older versions post straight to the builder.
        // The channel's sound is cleared so the system stays silent, and only
        // checkSoundAndViberate makes any noise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getChannelId(), getChannelName(),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setSound(null);
        // Reusing the same notify id replaces the previous notification of this kind instead of
        // stacking a new one.
        manager.notify(getNotifyId(), builder.build());
    }

    /**
     * Rings and vibrates as the ring configuration says.
     */
    protected void checkSoundAndViberate() {
        // Sound and vibration are independent: with both flags false nothing happens, and a
        // resourceId of 0 makes the player use the default notification sound.
        JmRingConfig config = buildRingCfg();
        if (config.soundEnable) {
            NotifySoundPlayer.getInstance().play(context, config.resourceId);
        }
        if (config.vibrateEnable) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // A single 300 ms pulse at the device's default strength.
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
    }
}
