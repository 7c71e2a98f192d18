/*
 * Switch row, built in code for one account pin, that turns that account's strong reminder on or
 * off. The switch starts from the value SwitchCenter reports for the pin. Each toggle goes through
 * sendSettingMsg, which reverts the switch when the account is unknown, offline or without
 * network. Otherwise it keeps the new state and starts or stops the strong-remind service through
 * StrongRemindHelper.
 */
package jd.dd.waiter.ui.setting;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.strongremind.StrongRemindHelper;
import jd.dd.waiter.util.StringUtils;

/**
 * 强提醒开关设置
 */
public class SuperNotifySwitchLayout extends RelativeLayout implements SwitchView.OnStateChangedListener {
    private String mMyPin;
    private SwitchView mStringReminderView;


    public SuperNotifySwitchLayout(Context context, String myPin) {
        super(context);
        this.mMyPin = myPin;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dd_fragment_strong_reminder, this);
        mStringReminderView = findViewById(R.id.messageReminder);
        mStringReminderView.setOpened(SwitchCenter.getInstance().isAllowStrongReminder(mMyPin));
        mStringReminderView.setOnStateChangedListener(this);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        if (R.id.messageReminder == view.getId()) {
            sendSettingMsg(mMyPin, view, true);
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        if (R.id.messageReminder == view.getId()) {
            sendSettingMsg(mMyPin, view, false);
        }
    }


    private void sendSettingMsg(String myPin, SwitchView view, boolean opened) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            // Unknown account: the switch is reverted silently, with no toast.
            view.setOpened(!opened);
            return;
        }
        boolean offline = waiter.getState().isOffLine();

        // No network or an offline account reverts the switch and shows the offline tip.
        if (!CommonUtil.isNetworkAvailable() || offline) {
            view.setOpened(!opened);
            ToastUtils.showToast(StringUtils.string(R.string.tip_add_contact_offline));
            return;
        }

        // Confirms the requested state before the service is started or stopped.
        view.setOpened(opened);

        if (opened) {
            StrongRemindHelper.getInstance().startStrongRemindService(myPin);
        } else {
            StrongRemindHelper.getInstance().stopStrongRemindService(myPin);
        }
    }
}
