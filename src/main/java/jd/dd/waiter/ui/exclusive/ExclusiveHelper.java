package jd.dd.waiter.ui.exclusive;

import android.content.Context;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.main.LogicHelper;

/**
 * The exclusive customer service (a customer bound to one waiter): whether the feature is on for
 * the app (a switch kept in the chat's switch preferences, off unless turned on).
 */
public class ExclusiveHelper {
    private static final ExclusiveHelper INSTANCE = new ExclusiveHelper();
    private static final String PREFS = "dd_switch_center";

    public static ExclusiveHelper getInstance() {
        return INSTANCE;
    }

    /** Whether exclusive customers are looked up and shown. */
    public boolean exclusiveSwitch() {
        Context context = DDApp.getApplication();
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("exclusive", false);
    }

    /** Shows on the chat whether the customer (uid of app) is an exclusive customer or a plus member. */
    public void getExclusiveUser(String myPin, String uid, String app, ViewCallback callback) {
        Context context = DDApp.getApplication();
        if (context == null || callback == null) {
            return;
        }
        UserEntity user = UserService.queryByAppPin(context, myPin, CommonUtil.formatAppPin(uid, app));
        if (user != null) {
            callback.setUserMark(LogicHelper.getUserMarkDrawableResId(user.getPlus(), user.getExclusive()));
        }
    }
}
