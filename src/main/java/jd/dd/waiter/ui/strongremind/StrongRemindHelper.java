package jd.dd.waiter.ui.strongremind;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.waiter.util.StaticUtil;

/**
 * The strong reminder of a waiter (reminding of unread messages until they are read): whether it
 * is on, and turning it on and off.
 */
public class StrongRemindHelper {
    private static final StrongRemindHelper INSTANCE = new StrongRemindHelper();

    public static StrongRemindHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the strong reminder is on for the logged-in waiter (the server's setting). */
    public boolean remindSwitch() {
        return SwitchCenter.getInstance().isAllowStrongReminder(DDApp.getPin());
    }

    public void startStrongRemindService(String myPin) {
        SwitchCenter.getInstance().setAllowStrongReminder(myPin, true);
    }

    public void stopStrongRemindService(String myPin) {
        SwitchCenter.getInstance().setAllowStrongReminder(myPin, false);
    }

    /** Counts a visit of the strong reminder settings. */
    public void startStrongRemindSettingLog(String myPin) {
        StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_StrongRemind_Setting", null, null);
    }
}
