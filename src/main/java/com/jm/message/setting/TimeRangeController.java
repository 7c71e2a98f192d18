/*
 * Connects the push time window model, its summary row and a time range picker on a settings
 * screen. The constructor shows the locally stored window first. When the push service exists and
 * has a token, it then fetches the server's window on the io scheduler and applies it on the main
 * thread. Tapping the row calls onChanged, which opens a picker seeded with the model's Dates; a
 * selection updates the model, redraws the row and saves to the server. A load failure falls back
 * to the model's initial values and shows a toast for TCP failures.
 */
package com.jm.message.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.amon.router.Router;
import com.jm.message.R;
import com.jm.message.category2.PushRepository;
import com.jm.message.entity.SysMessageBuf;
import com.jm.message.widget.TimePickerView;
import com.obdanor.router.service.push.IPushService;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.compat.base.JMTopbarBaseActivity;
import com.meltatix.protocol.tcp.TcpFailException;
import com.jd.jmworkstation.jmview.ToastHelper;

import java.util.Calendar;
import java.util.Date;

public class TimeRangeController implements TimeRangeListener {
    private final PushTimeRange model;
    private final TimeRangeView rangeView;
    private Context context;

    public TimeRangeController(JMSimpleActivity activity, View parent) {
        // Set before refreshViews runs below, because refreshViews posts through the activity and
        // skips drawing while it is null.
        this.activity = activity;
        context = parent.getContext();
        rangeView = new TimeRangeView(parent);
        rangeView.setListener(this);

        model = new PushTimeRange(activity);
        refreshViews();

        IPushService pushService = Router.getService(IPushService.class, "/JmPush/JdPushService");
        // Without a token the server is never asked, and the stored values stay shown.
        if(pushService != null && !TextUtils.isEmpty(pushService.getToken())) {
            JmApp.getService(PushRepository.class)
                .fetchPushTime()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resp -> onPushTimeLoaded(resp),
                        e -> onLoadError(e));
        }
    }

    private void onPushTimeLoaded(SysMessageBuf.JdPushGetPushTimeResp resp) throws Exception {
        // Any other code leaves the current values untouched.
        if (resp.getCode() == 1) {
            String start = resp.getStartTime();
            String end = resp.getEndTime();
            model.setTimes(start, end);
            refreshViews();
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        // restoreInitial reapplies the values given to the last setTimes call, here the stored
        // ones, which undoes any picker edits made in the meantime.
        model.restoreInitial();
        refreshViews();
        if (e instanceof TcpFailException) {
            String msg = ((TcpFailException) e).getFailMessage();
            ToastHelper.show(context, R.drawable.ic_fail, msg);
        }
    }

    private JMSimpleActivity activity;
    public void refreshViews() {
        // The values are read now, so the posted Runnable shows this snapshot even if the model
        // changes before it runs.
        final String startTime = model.getStartTime();
        final String endTime = model.getEndTime();
        final String summary = model.getDisplayText();
        if(activity != null) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    if (rangeView != null) {
                        rangeView.showSummary(startTime, endTime, summary);
                    }
                }
            });
        }
    }

    private void showTopBarTitle() {
        if (context instanceof JMTopbarBaseActivity) {
            ((JMTopbarBaseActivity) context).showLoading("", true);
        }
    }

    /**
     * The picker passes false, so its selections save without the loading indicator.
     */
    private void applyTimeRange(boolean showLoading) {
        if (showLoading) {
            showTopBarTitle();
        }

        model.save();
    }

    private Date todayMidnight(){
        Date date;
        Calendar instance = Calendar.getInstance();
        // Seconds and milliseconds keep their current values; only hour and minute count in an
        // HH:mm window.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        date = instance.getTime();
        return date;
    }

    private TimePickerView picker;
    /** 显示时间段选择
     *
     */
    @Override
    public void onChanged() {
        Date begin = model.getStartDate();
        Date end = model.getEndDate();

        // A picker still open from an earlier tap is hidden and replaced, so at most one exists at
        // a time.
        if(picker != null){
            picker.hide();
            picker = null;
        }
        picker = new TimePickerView.Builder(context).setCenterLabel(true).setStartDate(begin).setEndDate(end)
                .setTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onRangeSelected(Date start, Date end) {
                        // Either side coming back null falls back to 00:00 today.
                        if(start == null)start = todayMidnight();
                        if(end == null)end = todayMidnight();
                        // Each setter recomputes the format, so the final choice between in-day
                        // and over-day reflects the complete new pair.
                        model.setStartTime(start);
                        model.setEndTime(end);
                        refreshViews();

                        applyTimeRange(false);

                        onPickerClosed();
                    }
                })
                .build();
        picker.show();
    }

    /** 当选择器被关闭
     *
     */
    public void onPickerClosed(){

    }

    /** 隐藏时间选择器
     * @return 如果当前选择器可许和被关闭了则返回true
     */
    public boolean dismissPicker(){
        boolean closed = false;
        // Returns true only when a visible picker was closed.
        if(picker != null && picker.isShowing()){
            picker.hide();
            picker = null;
            closed = true;
        }
        return closed;
    }
}
