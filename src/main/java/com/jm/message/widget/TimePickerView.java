/*
 * Shows a sliding overlay with two hour-and-minute wheel pairs for choosing a start and an end
 * time of day, and reports the choice to an OnTimeSelectListener. The Builder collects the
 * listener, optional start and end dates and an outside-touch flag. The constructor inflates the
 * layout, wires the confirm, cancel and reset buttons, and positions the wheels from the dates. On
 * confirm the wheel values are merged back into those dates, reset reports midnight as both ends,
 * and every button click closes the overlay. As the wheels' LooperViewListener, the class also
 * draws each wheel item centred.
 */
package com.jm.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.jm.util.DisplayUtil;
import com.jm.message.R;
import com.jm.message.widget.wheelview.LoopView;
import com.jm.message.widget.wheelview.LooperViewListener;
import com.jm.message.widget.wheelview.NumericWheelAdapter;
import com.meltatix.application.JmApp;
import com.meltatix.imagebrowse.view.SlideOverlay;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends SlideOverlay implements View.OnClickListener, LooperViewListener {
    /**
     * Shared static formatter, used here only to parse the midnight value.
     */
    public static DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private OnTimeSelectListener listener;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView resetButton;
    private LoopView hourView;
    private LoopView minView;
    private LoopView hourMaxView;
    private LoopView minMaxView;

    private int startYear = 1990;
    private int endYear = 2100;

    private Date startDate;
    private Date endDate;

    private Rect textBounds = new Rect();
    private Paint paint = new Paint();

    private int padding = DisplayUtil.dp2px(JmApp.getAppContext(), 10);

    /**
     * Text size of the class's own paint, which measures the unit labels in drawCenteredText.
     */
    private int textSize = DisplayUtil.dp2px(JmApp.getAppContext(), 10);

    public static class Builder {
        private OnTimeSelectListener listener;
        private Date startDate;
        private Date endDate;
        /**
         * Passed to setOutsideTouchable in the constructor.
         */
        private boolean centerLabel;
        private DismissListener imageBrowser;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTimeSelectListener(TimePickerView.OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;

        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;

        }

        public Builder setCenterLabel(boolean center) {
            this.centerLabel = center;
            return this;
        }


        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    protected TimePickerView(Builder builder) {
        super(builder.context);
        paint.setTextSize(textSize);
        setOutsideTouchable(builder.centerLabel);
        setOnDismissListener(builder.imageBrowser);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time_range, contentContainer);
        confirmButton = (TextView) findContentViewById(R.id.confirm);
        cancelButton = (TextView) findContentViewById(R.id.cancel);
        resetButton = (TextView) findContentViewById(R.id.btn_reset);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        // Wheels are set up last, after startDate and endDate are copied from the builder, because
        // initTimes reads them.
        initTimes();

    }

    /**
     * Each missing date falls back to the current time; for example, a null endDate at 14:35 puts
     * the end wheels on 14 and 35.
     */
    private void initTimes() {

        Calendar calendar = Calendar.getInstance();
        int startHour, startMin, endHour, endMin = 0;
        if (startDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(startDate);
        }

        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMin = calendar.get(Calendar.MINUTE);

        if (endDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(endDate);
        }

        endHour = calendar.get(Calendar.HOUR_OF_DAY);
        endMin = calendar.get(Calendar.MINUTE);

        setupLoopViews(startHour, startMin, endHour, endMin);
    }

    private void setupLoopViews(int startHour, int startMin, int endHour, int endMin) {
        // The same two adapters serve both the start and end wheels. An hour or minute value is
        // passed straight in as the item position, and getStartTime and getEndTime read
        // getCurrentItem back as that value.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23, "%02d");
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(0, 59, "%02d");


        hourView = (LoopView) findContentViewById(R.id.hour);
        hourView.setAdapter(hourAdapter);
        hourView.setCurrentItem(startHour);
        hourView.setLooperViewListener(this);

        minView = (LoopView) findContentViewById(R.id.min);
        minView.setAdapter(minAdapter);
        minView.setCurrentItem(startMin);
        minView.setLooperViewListener(this);


        hourMaxView = (LoopView) findContentViewById(R.id.hourMax);
        hourMaxView.setAdapter(hourAdapter);
        hourMaxView.setCurrentItem(endHour);
        hourMaxView.setLooperViewListener(this);

        minMaxView = (LoopView) findContentViewById(R.id.minMax);
        minMaxView.setAdapter(minAdapter);
        minMaxView.setCurrentItem(endMin);
        minMaxView.setLooperViewListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            if (listener != null) {
                listener.onRangeSelected(getStartTime(), getEndTime());
            }
        } else if (id == R.id.btn_reset) {
            if (listener != null) {
                listener.onRangeSelected(getMidnightTime(),
                        getMidnightTime());
            }
        }
        // Runs for every button, cancel included, after any listener call.
        hide();
    }

    /**
     * Parses "00:00" with timeFormat; if parsing throws, the current time created beforehand is
     * returned instead.
     */
    public Date getMidnightTime() {
        Date date = new Date();
        try {
            date = timeFormat.parse("00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Keeps the day of startDate, or today when it is null, and replaces only hour and minute with
     * the wheel values; seconds and milliseconds stay as they were in that calendar.
     */
    public Date getStartTime() {
        Calendar calendar = Calendar.getInstance();
        if (startDate != null) {
            calendar.setTime(startDate);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourView.getCurrentItem());
        calendar.set(Calendar.MINUTE, minView.getCurrentItem());
        return calendar.getTime();
    }

    /**
     * Same merge as getStartTime, using endDate and the two max wheels.
     */
    public Date getEndTime() {
        Calendar calendar = Calendar.getInstance();
        if (endDate != null) {
            calendar.setTime(endDate);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourMaxView.getCurrentItem());
        calendar.set(Calendar.MINUTE, minMaxView.getCurrentItem());
        return calendar.getTime();
    }

    /**
     * Chooses by identity: the two hour wheels get the hour label, and any other wheel gets the
     * minute label.
     */
    private String getUnitLabel(LoopView loopView) {
        String label = "分";
        if (loopView == hourView || loopView == hourMaxView) {
            label = "点";
        }

        return label;
    }

    @Override
    public void drawCenteredText(LoopView loopView, Canvas canvas, Paint paint, int top, String text) {
        // The width is captured before textBounds is reused for the label below, which would
        // overwrite it.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();

        // The unit label is measured but not drawn; only the item text is centred
        String label = getUnitLabel(loopView);
        this.paint.getTextBounds(label, 0, label.length(), textBounds);

        // Centres horizontally: a 200 px canvas and a 40 px wide item give x = 80; top is used as
        // the text baseline.
        int startTextLoc = (canvas.getWidth() - textWidth) / 2;
        canvas.drawText(text, startTextLoc, top, paint);

    }

    /**
     * Receives the chosen range on confirm, or midnight twice on reset.
     */
    public interface OnTimeSelectListener {
        void onRangeSelected(Date start, Date end);
    }
}
