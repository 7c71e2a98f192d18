/*
 * Shows the push time range summary and reports taps to a TimeRangeListener. It registers itself
 * as the click listener of the parent view it is built from. It forwards a click only when that
 * view's id is rl_set_msg_time_range.
 */
package com.jm.message.setting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.message.R;
import com.meltatix.performance.PerformanceReporter;

public class TimeRangeView implements View.OnClickListener {
    private TextView summaryView;
    private Context context;
    private TimeRangeListener listener;

    public TimeRangeView(View parent){
        context = parent.getContext();
        summaryView = (TextView) parent.findViewById(R.id.tv_set_msg_time_range);
        parent.setOnClickListener(this);
    }

    public void setListener(TimeRangeListener listener){
        this.listener = listener;
    }

    /**
     * start and end are not used; only the prepared text is shown.
     */
    public void showSummary(String start, String end, String text){
        if(summaryView != null){
            summaryView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_set_msg_time_range) {
            //埋点
            PerformanceReporter.startTrackingNamed(context, "Me_Setup_ClickNotifications_ClickTime");
            // With no listener set, the tap is still tracked but nothing else happens.
            if(listener != null){
                listener.onChanged();
            }
        }
    }
}
