/*
 * Most methods hand off: sound and vibration questions go to SoundConfigManager, the push-time
 * sync to PushRepository, unread changes to SystemMessageCategoryModel, and page opening builds a
 * fragment intent for JMMessageListFragment. The push client is looked up through the router on
 * every check; a static flag under the class lock makes its init run once per process, while
 * onResume runs on each check. The quiet-time check reads the signed-in user's stored start and
 * end times and compares them as minutes of the day.
 */
package com.jm.message.push2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.jmworkstation.push.PushHandleActivity;
import com.jm.message.category2.PushRepository;
import com.jm.message.category2.SoundConfigManager;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.helper.NotificationSoundUtils;
import com.jm.message.push.JmPushAgent;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.config.ConfigStore;
import com.meltatix.util.UiUtils;
import com.obdanor.router.service.MessageRouterService;
import com.obdanor.router.service.callback.ResultCallback;
import com.obdanor.router.service.push.IPushService;
import com.weltetia.amon.router.Router;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

/**
 * The message module's service to the rest of the app ("/JmMessageModule/MessageService"): push
 * state, the quiet time, the ring settings per message type, and opening message pages.
 */
public class MessagePushService implements MessageRouterService {

    /**
     * Shared by all instances and guarded by the class lock; once set it is never cleared, so init
     * happens at most once per process.
     */
    private static boolean pushStarted;

    /**
     * The first check starts the push client, with {@link JmPushAgent} taking the pushed messages;
     * every check then brings the push state up to date.
     */
    @Override
    public void checkPush(Context context) {
        // When the router has no push service the whole check is skipped, onResume included, and
        // the flag stays false so a later call can still init.
        IPushService pushService = Router.getService(IPushService.class, "/JmPush/JdPushService");
        if (pushService != null) {
            // Check and set happen under one lock so two threads calling at once cannot both run
            // init.
            synchronized (MessagePushService.class) {
                if (!pushStarted) {
                    pushStarted = true;
                    // The application context is passed, so the push client keeps no reference to
                    // the calling activity.
                    pushService.init(context.getApplicationContext(), new JmPushAgent());
                }
            }
            // Runs outside the lock and on every call, the first one included.
            pushService.onResume(context);
        }
    }

    @Override
    public boolean isShowDDRemind() {
        // Only the sound switch of type 1 decides this.
        return JmApp.getService(SoundConfigManager.class).isSoundEnabled(1);
    }

    @Override
    public void syncPushTime(final ResultCallback<Void> callback) {
        // The response itself is dropped; the callback hears only success or failure, and may be
        // null.
        JmApp.getService(PushRepository.class).fetchPushTime().subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object resp) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public String getAliveSetUrl() {
        // Whatever sound file NotificationSoundUtils holds right now, read from its static field.
        return NotificationSoundUtils.currentSoundFile;
    }

    /**
     * Reloads the categories, so the message screens show the new unread counts.
     */
    @Override
    public void notifyUnReadCountChanged(long app) {
        // The app argument is not used; any change reloads every category.
        JmApp.getService(SystemMessageCategoryModel.class).loadCategories();
    }

    @Override
    public void openAfterSales(Activity activity) {
        Intent intent = UiUtils.newFragmentIntent(activity, JMMessageListFragment.class.getName(), null);
        // The list fragment reads this extra as the category code to show; the intent is built
        // with a null title.
        intent.putExtra("JM_SYS_MSG_CATEGORY", "after_service");
        activity.startActivity(intent);
    }

    /**
     * The quiet time is outside [start, end) of the stored push time ("HH:mm"); equal times mean
     * all day, and an end before the start runs over midnight.
     */
    @Override
    public boolean isEffectiveTimeNow() {
        String pin = UserAccountManager.getInstance().getPin();
        if (TextUtils.isEmpty(pin)) {
            // With no signed-in pin there are no stored times, so every moment counts as inside
            // the push time.
            return true;
        }
        // Missing keys default to 00:00 for both ends, which makes start equal end and the whole
        // day allowed.
        int start = minutes(ConfigStore.getString(pin, "KEY_PUSH_START_TIME", "00:00"));
        int end = minutes(ConfigStore.getString(pin, "KEY_PUSH_END_TIME", "00:00"));
        Calendar now = Calendar.getInstance();
        // The current time as minutes of the day, e.g. 14:35 gives 875.
        return isInRange(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), start, end);
    }

    static boolean isInRange(int now, int start, int end) {
        if (start == end) {
            return true;
        }
        // Example with start 22:00 (1320) and end 08:00 (480): 23:00 (1380) and 07:00 (420) are
        // inside, 12:00 (720) is not; with start 480 and end 1320, 720 is inside.
        return start < end ? now >= start && now < end : now >= start || now < end;
    }

    private static int minutes(String time) {
        try {
            String[] parts = time.split(":");
            // "08:30" gives 8*60+30 = 510; a missing colon, a non-number or a null string throws
            // and falls back to 0, i.e. midnight.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public boolean isSoundEnableAtType(int type) {
        return JmApp.getService(SoundConfigManager.class).isSoundEnabled(type);
    }

    @Override
    public boolean isVibrateEnableAtType(int type) {
        return JmApp.getService(SoundConfigManager.class).isVibrateEnabled(type);
    }

    @Override
    public int getSoundResourceIdAtType(int type) {
        // The volume stored for the type is mapped to a sound resource id by
        // NotificationSoundUtils.
        return NotificationSoundUtils.getSoundResId(JmApp.getService(SoundConfigManager.class).getSoundVolume(type));
    }

    @Override
    public Class<?> getPushHandleActivity() {
        return PushHandleActivity.class;
    }
}
