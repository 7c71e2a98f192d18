/*
 * Holds the current user's push notification time window as HH:mm strings and matching Date
 * objects, and builds its display text. The constructor loads the stored start and end from
 * ConfigStore under the user's pin and defaults each to 00:00. A controller reads the Dates to
 * seed a picker, writes the picked Dates back, and calls save to send the window to the server
 * through PushRepository. The values from the last setTimes call are kept, so restoreInitial can
 * return to them.
 */
package com.jm.message.setting;

import android.app.Activity;
import android.text.TextUtils;

import com.jm.message.R;
import com.jm.message.category2.PushRepository;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.config.ConfigStore;
import com.meltatix.utils.AppUtils;
import com.jd.jm.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *京东推送时间段设置
 */

public class PushTimeRange {
    public String startTime;
    public String endTime;

    private String initialStart;
    private String initialEnd;

    /**
     * Parsing with HH:mm gives a Date on the epoch day, and only the hour and minute of these
     * Dates are compared.
     */
    private SimpleDateFormat timeFormat;
    private Date startDate;
    private Date endDate;

    private String inDayFormat;
    private String overDayFormat;
    private String displayFormat;

    Activity activity;

    public PushTimeRange(Activity activity) {
        timeFormat = new SimpleDateFormat("HH:mm");
        setTimes(ConfigStore.getString(UserAccountManager.getCurrentUser().getPin(), "KEY_PUSH_START_TIME", "00:00")
                , ConfigStore.getString(UserAccountManager.getCurrentUser().getPin(), "KEY_PUSH_END_TIME", "00:00"));

        inDayFormat = AppUtils.getString(R.string.message_format_range_in_day);
        overDayFormat = AppUtils.getString(R.string.message_format_range_over_day);
        // Recomputed here because setTimes ran above before the two formats were loaded, which
        // left displayFormat null.
        updateDisplayFormat();

        this.activity = activity;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isAllDay() {
        // Equal start and end, including the default 00:00 to 00:00, means notifications are
        // allowed all day.
        return startTime != null && startTime.equals(endTime);
    }

    public String getDisplayText() {
        if (isAllDay()) {
            return activity.getResources().getString(R.string.message_notify_all_ady);
        }

        return String.format(displayFormat, getStartTime(), getEndTime());
    }

    private Date parseTime(String time) {
        Date date = null;
        try {
            date = timeFormat.parse(time);
        } catch (ParseException e) {
            LogUtil.logInfoWithTag("getDateFromString", e.toString());
        }

        // On a parse failure the current time is used instead, so an unparsable string takes the
        // hour and minute of now.
        if (date == null) {
            date = new Date();
        }

        return date;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setStartTime(Date startDate) {
        // Updates the existing Date in place, so any reference already handed out by getStartDate
        // sees the new time.
        getStartDate().setTime(startDate.getTime());

        startTime = timeFormat.format(startDate);
        updateDisplayFormat();
    }

    public void setEndTime(Date endDate) {
        getEndDate().setTime(endDate.getTime());

        endTime = timeFormat.format(endDate);
        updateDisplayFormat();
    }

    public void setTimes(String start, String end) {
        if (TextUtils.isEmpty(start)) {
            start = "00:00";
        }
        if (TextUtils.isEmpty(end)) {
            end = "00:00";
        }
        startTime = start;
        endTime = end;
        // The initial values are overwritten on every setTimes call, so after a server load
        // restoreInitial returns to the server's times.
        initialStart = start;
        initialEnd = end;
        startDate = parseTime(startTime);
        endDate = parseTime(endTime);
        updateDisplayFormat();
    }

    private void updateDisplayFormat() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int s = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        calendar.setTime(endDate);
        int e = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // For example, 08:00 to 22:00 gives 480 < 1320 and so the in-day format, while 22:00 to
        // 08:00 gives the over-day format. Equal times also fall to over-day, but getDisplayText
        // checks isAllDay first.
        displayFormat = (s < e) ? inDayFormat : overDayFormat;
    }

    public void restoreInitial() {
        setTimes(initialStart, initialEnd);
    }

    public boolean save() {
        JmApp.getService(PushRepository.class)
                .updatePushTime(startTime, endTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> {
                }, throwable -> LogUtil.logInfoWithTag("updatePushTime", throwable.toString()));
        // Returns true as soon as the update is subscribed on the io scheduler. The result is
        // ignored and failures are only logged.
        return true;
    }
}
