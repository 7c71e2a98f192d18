/*
 * Shows and edits the message notification preferences for the account whose key arrives in the
 * "key_mypin" intent extra. The screen binds to the TbMySetting object held by that account's
 * Waiter. If the Waiter has none, it loads one through SettingDbHelper and caches it on the
 * Waiter. Switch and radio callbacks only change that object in memory. The unintercept period
 * line is rebuilt on return from the next screen and when a "get_sys_setting" packet arrives.
 * onDestroy releases the media player and writes the settings to the database on a pool thread.
 */
package jd.dd.waiter.ui.setting;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.WiperSwitch;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * The activity is its own click, radio-group and switch listener, so every user edit lands in
 * mSettings and nothing is persisted before onDestroy.
 */
public class ActivityMessageSetting extends DDBaseImmersiveActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, WiperSwitch.OnChangedListener {
    private RadioGroup mRingtones;
    /**
     * Usually the same object the Waiter holds, so edits made here are visible to anything else
     * that reads waiter.getMySetting().
     */
    private TbMySetting mSettings;
    private WiperSwitch mNotifyByVibrate;
    private WiperSwitch mNotifyWhenComputernline;
    private WiperSwitch mNotifyBySound;
    private View mWhenComputerOnline;
    /**
     * Created on the notification stream in onContentChanged, then stopped and released in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private TextView mUninterceptTv;

    private String mMyPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_message_setting);
        mMyPin = getIntent().getStringExtra("key_mypin");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        // With no Waiter the method returns before any view is bound or any listener attached.
        if (waiter == null) {
            LogUtils.e("ActivityMessageSetting onContentChanged waiter is null");
            return;
        }
        TbMySetting tbMySetting = waiter.getMySetting();
        // Caching the database copy on the Waiter lets later screens reuse this object instead of
        // loading a second one.
        if (tbMySetting == null) {
            tbMySetting = SettingDbHelper.getMySetting(mMyPin);
            waiter.setMySetting(tbMySetting);
        }
        mSettings = tbMySetting;

        mNotifyBySound = (WiperSwitch) findViewById(R.id.notifyBySound);
        mNotifyBySound.setChecked(mSettings.msg_notify_sound);

        mNotifyByVibrate = (WiperSwitch) findViewById(R.id.notifyByVibrate);
        mNotifyByVibrate.setChecked(mSettings.msg_notify_vibrate);

        mNotifyWhenComputernline = (WiperSwitch) findViewById(R.id.notifyWhenComputeronline);
        mNotifyWhenComputernline.setChecked(mSettings.msg_notify_pc_online);

        // Listeners are attached only after the initial setChecked calls, so loading the stored
        // values cannot reach onChanged.
        mNotifyBySound.setOnChangedListener(this);
        mNotifyByVibrate.setOnChangedListener(this);
        mNotifyWhenComputernline.setOnChangedListener(this);
        mWhenComputerOnline = findViewById(R.id.activity_message_setting_keep_tip);
        // The keep tip is shown only when TcpConstant.IS_SELLER_VERSION is true.
        if (TcpConstant.IS_SELLER_VERSION) {
            mWhenComputerOnline.setVisibility(View.VISIBLE);
        } else {
            mWhenComputerOnline.setVisibility(View.GONE);
        }
        mRingtones = (RadioGroup) findViewById(R.id.ringtones);
        // true selects the system ringtone button and false the other one; it is checked before
        // the listener is set, so this call does not write back.
        mRingtones.check(mSettings.isDefaultRingtone ? R.id.defaultSystemRingtone : R.id.dongdongRingtone);
        mRingtones.setOnCheckedChangeListener(this);

        findViewById(R.id.activity_message_setting_unintercept).setOnClickListener(this);
        mUninterceptTv = (TextView) findViewById(R.id.uninterceot_tv);
        mUninterceptTv.setText(creatUninterceptTime());
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_message_setting_unintercept) {
            // The chosen period is shown again in onActivityResult when that screen returns.
            DDUIHelper.openUninterceptSettingActivity(this, mMyPin);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than defaultSystemRingtone stores false.
        mSettings.isDefaultRingtone = checkedId == R.id.defaultSystemRingtone;
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The Runnable reads the mSettings field when it runs, so it saves whichever object the
        // last packet refresh installed.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {

            @Override
            public void run() {
                SettingDbHelper.saveMySetting(mMyPin, mSettings);
            }
        });
        super.onDestroy();
    }

    @Override
    public void onChanged(WiperSwitch ws, boolean checkState) {
        // Ids other than the three switches are ignored.
        int id = ws.getId();
        if (id == R.id.notifyBySound) {
            mSettings.msg_notify_sound = checkState;
        } else if (id == R.id.notifyByVibrate) {
            mSettings.msg_notify_vibrate = checkState;
        } else if (id == R.id.notifyWhenComputeronline) {
            mSettings.msg_notify_pc_online = checkState;
        }
    }

    private String creatUninterceptTime() {
        String start = mSettings.uninterceptStartTime;
        String end = mSettings.uninterceptEndTime;
        // The defaults are used only for display and are not written back, e.g. start null and end
        // "07:30" give the arguments "22:00" and "07:30" for label_time_period.
        start = TextUtils.isEmpty(start) ? "22:00" : start;
        end = TextUtils.isEmpty(end) ? "08:00" : end;
        return getString(R.string.label_time_period, new Object[] { start, end });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used when opening the unintercept setting page
        if (requestCode == 1016) {
            // The text is re-read from mSettings, which the unintercept screen edits in place when
            // both screens got the same object from the Waiter.
            mUninterceptTv.setText(creatUninterceptTime());
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        super.onServiceReceivedPacket(packet);
        // When server settings arrive, the waiter's object is replaced by a fresh database load
        // that keeps this screen's unsaved switch and ringtone edits.
        // Later edits and the save in onDestroy then use the new object.
        if (packet != null && "get_sys_setting".equals(packet.type)) {
            Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
            if (waiter == null) {
                LogUtils.e("ActivityMessageSetting onServiceReceivedPacket waiter is null");
                return;
            }
            TbMySetting loaded = SettingDbHelper.getMySetting(mMyPin);
            // These four fields belong to this screen. Only they are carried over, so every other
            // field, including the unintercept times, comes from the fresh database copy.
            if (mSettings != null) {
                loaded.msg_notify_sound = mSettings.msg_notify_sound;
                loaded.msg_notify_vibrate = mSettings.msg_notify_vibrate;
                loaded.msg_notify_pc_online = mSettings.msg_notify_pc_online;
                loaded.isDefaultRingtone = mSettings.isDefaultRingtone;
            }
            waiter.setMySetting(loaded);
            mSettings = waiter.getMySetting();

            mUninterceptTv.setText(creatUninterceptTime());
        }
    }
}
