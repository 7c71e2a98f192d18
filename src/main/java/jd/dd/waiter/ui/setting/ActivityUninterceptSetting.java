/*
 * Edits the do-not-disturb period for the account in the "key_mypin" extra: an on/off switch plus
 * start and end times in "HH:mm" form. The screen gets the Waiter's TbMySetting the same way as
 * the message screen. It writes the 22:00 and 08:00 defaults into that object when the times are
 * empty. Time picker and switch callbacks then update it in place. Leaving through onBackPressed
 * sends the period to the server as a set_sys_setting packet, unless start equals end or the
 * network is down. onDestroy always saves the object to the database on a pool thread.
 */
package jd.dd.waiter.ui.setting;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.widget.WiperSwitch;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationBarItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息设置第二级页面
 */
public class ActivityUninterceptSetting extends BaseActivity implements View.OnClickListener,WiperSwitch.OnChangedListener {

    /**
     * Holds whichever picker was opened last; a new dialog is built on each row click.
     */
    private TimePickerDialog mTimePickerDialog;
    private View mStartTimeLl;
    private View mEndTimeLl;
    private TextView mStartTimeTv;
    private TextView  mEndTimeTv;
    private WiperSwitch mUninterceptWs;
    private TbMySetting mSettings;
    private String mMyPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_unintercept_setting);
        mMyPin = getIntent().getStringExtra("key_mypin");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initNavigationBar();
        // With swipe-to-finish off, the screen is closed by the back key or the back navigation
        // item, and both run onBackPressed.
        setSwipeToFinishEnable(false);
        Waiter waiter=WaiterManager.getInstance().getWaiter(mMyPin);
        if(waiter==null){
        	LogUtils.e("ActivityUninterceptSetting onContentChanged waiter is null");
        	return;
        }
        TbMySetting tbMySetting=waiter.getMySetting();
        if(tbMySetting==null){
            tbMySetting = SettingDbHelper.getMySetting(mMyPin);
            waiter.setMySetting(tbMySetting);
        }
        mSettings = tbMySetting;
        
        mUninterceptWs = (WiperSwitch) findViewById(R.id.unintercept_ws);
        mUninterceptWs.setChecked(mSettings.uninterceptTimeEnable);
        mUninterceptWs.setOnChangedListener(this);
        
        mStartTimeLl = findViewById(R.id.start_time_ll);
        mStartTimeLl.setOnClickListener(this);
        // Both time rows follow the switch, so times can only be picked while the period is
        // enabled.
        mStartTimeLl.setEnabled(mSettings.uninterceptTimeEnable);
        
        mEndTimeLl = findViewById(R.id.end_time_ll);
        mEndTimeLl.setOnClickListener(this);
        mEndTimeLl.setEnabled(mSettings.uninterceptTimeEnable);
        
        mStartTimeTv = (TextView) findViewById(R.id.start_time_tv);
        // The defaults are written into the shared object, not just shown, so they are saved in
        // onDestroy and included in any packet sent.
        if (TextUtils.isEmpty(mSettings.uninterceptStartTime)) {
            mSettings.uninterceptStartTime="22:00";
        }
        if (TextUtils.isEmpty(mSettings.uninterceptEndTime)) {
            mSettings.uninterceptEndTime ="08:00";
        }
        mStartTimeTv.setText(mSettings.uninterceptStartTime);
        mEndTimeTv = (TextView) findViewById(R.id.end_time_tv);
        mEndTimeTv.setText(mSettings.uninterceptEndTime);
    }

    private void initNavigationBar() {
        NavigationBar navigationBar = getNavigationBar();
        // clear the home-as-up display flag (bit 1)
        navigationBar.setDisplayOptions(navigationBar.getDisplayOptions() & ~NavigationBar.DISPLAY_LEFT);
        navigationBar.setTitle(StringUtils.string(R.string.dd_message_setting));
        // The item's id R.id.back is what onNavigationItemClick checks for.
        navigationBar.getPrimaryNavigationBarItemGroup().addNavigationBarItem(navigationBar.newNavigationBarItem(R.id.back, null, R.drawable.ic_dd_back_indicator, Gravity.LEFT));
    }

    @Override
    public void onNavigationItemClick(NavigationBarItem item) {
        if (item.getId() == R.id.back) {
            this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // 比较开始时间和结束时间
        final String start = mStartTimeTv.getText().toString();
        final String end = mEndTimeTv.getText().toString();
        // The check compares the shown text, e.g. "22:00" and "22:00" turn the feature off and
        // finish without sending anything. The message appears only if the switch was on.
        if (start.equals(end)) {
            mSettings.uninterceptTimeEnable = false;
            if (mUninterceptWs.isChecked()) {
                showMsg("没有设置消息免打扰时间！");
            }
            finish();
        } else {
            // The screen finishes whether or not the packet is sent; the local save in onDestroy
            // still happens.
            if (NetUtils.isNetworkAvailable(this)) {
                sendSysMessage();
            } else {
                showMsg("网络断开，相关设置没有同步到服务端！");
            }
            finish();
        }
    }

    private void sendSysMessage() {
        try {

            // With defaults, the value becomes
            // {"dndTime":{"enable":true,"start":"22:00","end":"08:00"}}, sent as a string under
            // the name "msg_setting".
            JSONObject value = new JSONObject();
            value.put("enable", mSettings.uninterceptTimeEnable);
            value.put("start", mSettings.uninterceptStartTime);
            value.put("end", mSettings.uninterceptEndTime);

            JSONObject all = new JSONObject();
            all.put("dndTime", value);

            set_sys_setting.Value part1 = new set_sys_setting.Value();
            part1.name = "msg_setting";
            part1.val = all.toString();
            ArrayList<set_sys_setting.Value> list = new ArrayList<set_sys_setting.Value>();
            list.add(part1);
            // The packet carries both the id that WaiterManager maps from mMyPin and the pin
            // itself.
            BaseMessage packet = MessageFactory.createSetSysSettingMessage(WaiterManager.getInstance()
                    .getAidByPin(mMyPin), mMyPin, list);
            ServiceManager.getInstance().sendPacket(packet);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onClick(View v) {
    	int id=v.getId();
        if (id == R.id.start_time_ll) {
            String time = mStartTimeTv.getText().toString();
            // The time is split at fixed positions, e.g. "08:30" gives hour 8 and minute 30. This
            // works because every value stored here is zero-padded "HH:mm".
            mTimePickerDialog = new TimePickerDialog(this, new OnStartTimeSetLisener(),
                    Integer.valueOf(time.substring(0, 2)),
                    Integer.valueOf(time.substring(3)), true);
            mTimePickerDialog.setTitle("开始时间");
            // Not cancelable, so the dialog closes only through its own buttons.
            mTimePickerDialog.setCancelable(false);
            mTimePickerDialog.show();
        } else if (id == R.id.end_time_ll) {
            String time = mEndTimeTv.getText().toString();
            mTimePickerDialog = new TimePickerDialog(this, new OnEndTimeSetListener(),
                    Integer.valueOf(time.substring(0, 2)),
                    Integer.valueOf(time.substring(3)), true);
            mTimePickerDialog.setTitle("结束时间");
            mTimePickerDialog.setCancelable(false);
            mTimePickerDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        // Runs after finish(), so the database write happens off the main thread once the screen
        // is gone.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {

            @Override
            public void run() {
                SettingDbHelper.saveMySetting(mMyPin, mSettings);
            }
        });
        super.onDestroy();
    }

    private class OnEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String time = "";
            // Zero-padding keeps the "HH:mm" shape that onClick parses, e.g. 7 and 5 become
            // "07:05".
            String endHour = hourOfDay < 10 ? ("0" + hourOfDay) : String.valueOf(hourOfDay);
            String endMinute = minute < 10 ? ("0" + minute) : String.valueOf(minute);
            time = new StringBuffer(endHour).append(":").append(endMinute).toString();
            String startTimeString = mStartTimeTv.getText().toString();
            // The view and mSettings are updated together, so the text compared in onBackPressed
            // matches the value that is sent and saved.
            mEndTimeTv.setText(time);
            mSettings.uninterceptEndTime=time;
        }
    }

    private class OnStartTimeSetLisener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String time = "";
            String startHour = hourOfDay < 10 ? ("0" + hourOfDay) : String.valueOf(hourOfDay);
            String startMinute = minute < 10 ? ("0" + minute) : String.valueOf(minute);
            // Same padding as the end listener, e.g. 22 and 0 become "22:00".
            time = new StringBuffer(startHour).append(":").append(startMinute).toString();
            String endTimeString = mEndTimeTv.getText().toString();

            mStartTimeTv.setText(time);
            mSettings.uninterceptStartTime=time;
        }
    }

    @Override
    public void onChanged(WiperSwitch ws, boolean checkState) {
    	// Only the unintercept switch is handled; the rows are enabled or disabled to match the
    	// new state.
    	if(ws.getId()==R.id.unintercept_ws){
    		mSettings.uninterceptTimeEnable=checkState;
    		mStartTimeLl.setEnabled(mSettings.uninterceptTimeEnable);
          	mEndTimeLl.setEnabled(mSettings.uninterceptTimeEnable);
    	}
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        super.onServiceReceivedPacket(packet);
        // As in onContentChanged, the defaults below are written into mSettings as well as shown.
        if (packet != null && "get_sys_setting".equals(packet.type)) {
            Waiter waiter=WaiterManager.getInstance().getWaiter(mMyPin);
            if(waiter==null){
            	LogUtils.e("ActivityUninterceptSetting onServiceReceivedPacket waiter is null");
            	return;
            }
            // Unlike the message screen, no local edits are copied over, so unsaved switch or time
            // changes made here are replaced by the database values.
            waiter.setMySetting(SettingDbHelper.getMySetting(mMyPin));
            mSettings = waiter.getMySetting();

            mUninterceptWs.setChecked(mSettings.uninterceptTimeEnable);
            mStartTimeLl.setEnabled(mSettings.uninterceptTimeEnable);
            mEndTimeLl.setEnabled(mSettings.uninterceptTimeEnable);
            if (TextUtils.isEmpty(mSettings.uninterceptStartTime)) {
                mSettings.uninterceptStartTime = "22:00";
            }
            if (TextUtils.isEmpty(mSettings.uninterceptEndTime)) {
                mSettings.uninterceptEndTime = "08:00";
            }
            // Both labels are refreshed from the reloaded object, keeping the text compared in
            // onBackPressed in step with it.
            mStartTimeTv.setText(mSettings.uninterceptStartTime);
            mEndTimeTv.setText(mSettings.uninterceptEndTime);
        }
    }
}
