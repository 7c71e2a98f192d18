/*
 * Settings screen for message reminders: it shows whether system notifications are enabled for the
 * app, opens the system notification settings or the per-message settings list, and hosts a
 * TimeRangeController for the reminder time window. The notification row is refreshed in onStart,
 * so returning from the system settings screen updates its text and state. Tracking events are
 * sent when the time range changes, when its picker closes, when message settings are opened and
 * on every resume.
 */
package com.jm.message.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jm.message.R;
import com.jm.message.category2.PushRepository;
import com.jm.message.helper.NotificationSoundUtils;
import com.jm.message.setting.TimeRangeController;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.performance.PerformanceReporter;

public class SettingMsgWarnActivity extends JMSimpleActivity
        implements View.OnClickListener {

    private RelativeLayout notificationLayout;
    private TextView notificationStatusView;
    private TimeRangeController timeRangePicker;
    private RelativeLayout msgSettingLayout;

    @Override
    public int getLayoutID() {
        return R.layout.jm_set_msg_warn;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle(R.string.set_msg_remind_title);
        mNavigationBarDelegate.applyDefaultStyle();


        notificationLayout = findViewById(R.id.rl_set_notification);
        notificationStatusView = findViewById(R.id.tv_set_notification);
        msgSettingLayout = findViewById(R.id.rl_msg_setting);

        notificationLayout.setOnClickListener(this);
        msgSettingLayout.setOnClickListener(this);

        // An anonymous subclass keeps the controller's own behaviour through the super calls and
        // only adds a tracking event for each change and each picker close.
        timeRangePicker = new TimeRangeController(this, findViewById(R.id.rl_set_msg_time_range)) {
            @Override
            public void onChanged() {
                super.onChanged();
                PerformanceReporter.startTrackingFull(SettingMsgWarnActivity.this, "Me_Settings_Notifications_SetReminderTime", "","Me_Settings_Notifications");
            }

            @Override
            public void onPickerClosed() {
                super.onPickerClosed();
                PerformanceReporter.startTrackingFull(SettingMsgWarnActivity.this, "Me_Settings_Notifications_ConfirmReminderTime", "","Me_Settings_Notifications");
            }
        };

        // When no sound file is known yet, a fetch is started on the io scheduler with no
        // callbacks, so its result is not observed by this screen.
        if (TextUtils.isEmpty(NotificationSoundUtils.currentSoundFile)) {
            JmApp.getService(PushRepository.class).fetchAliveSetUrl().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        boolean isNoificationEnabled = NotificationSoundUtils.isNotificationEnabled(mSelf);
        // The row is clickable only while notifications are off, so the jump to system settings is
        // offered only when there is something to enable.
        notificationLayout.setEnabled(!isNoificationEnabled);
        notificationStatusView.setText(isNoificationEnabled ? R.string.notification_enable : R.string.notification_disable);
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open time picker; dismissPicker returning true means it used the
        // press and the screen stays open.
        if (timeRangePicker != null && timeRangePicker.dismissPicker()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_set_notification) {
            Intent intent = NotificationSoundUtils.getAppSettingsIntent(mSelf);
            // getAppSettingsIntent can return null, in which case the tap does nothing.
            if (intent != null) {
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rl_msg_setting) {
            Intent intent = new Intent(this, JMMessageSettingListActivity.class);
            startActivity(intent);
            PerformanceReporter.startTrackingNamed(this, "Me_Settings_Notifications_ClickMessageSettings");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PerformanceReporter.startTrackingPage(this, "Me_Settings_Notifications","");
    }

    @Override
    public String getPageID() {
        return "Me_Settings_Notifications";
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

}
