/*
 * Binds the three sound setting rows (dd, order and other) and their summary TextViews, and serves
 * as their click listener. Tapping any row opens SettingSoundActivity for a result with request
 * code 1, which lets MessageSettingPresenter refresh the summaries on RESULT_OK. Only the dd row
 * records a tracking event and adds the from extra.
 */
package com.jm.message.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jm.message.R;
import com.jm.message.ui.act.SettingSoundActivity;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.ViewUtils2;

/** 声音设置列表视图的ViewHolder
 *
 */
public class SoundSettingViewHolder implements View.OnClickListener {
    private TextView ddSummary;
    private TextView orderSummary;
    private TextView otherSummary;
    private View ddRow;
    private View orderRow;
    private View otherRow;

    public SoundSettingViewHolder(View parent){
        // findViewById returns null for an id missing from the parent, and setSummaries would then
        // throw.
        ddSummary = (TextView) parent.findViewById(R.id.set_msg_sound_dd_tv);
        orderSummary = (TextView) parent.findViewById(R.id.set_msg_sound_order_tv);
        otherSummary = (TextView) parent.findViewById(R.id.set_msg_sound_other_tv);

        ddRow = parent.findViewById(R.id.set_msg_sound_dd);
        orderRow = parent.findViewById(R.id.set_msg_sound_order);
        otherRow = parent.findViewById(R.id.set_msg_sound_other);

        ViewUtils2.setOnClickListener(this, ddRow, orderRow, otherRow);
    }

    /**
     * The presenter calls both of these with false right after construction.
     */
    public void setOrderChecked(boolean checked){
        ViewUtils2.setChecked(orderRow, checked);
    }

    public void setOtherChecked(boolean checked){
        ViewUtils2.setChecked(otherRow, checked);
    }

    public void setSummaries(String dd, String order, String other){
        ddSummary.setText(dd);
        orderSummary.setText(order);
        otherSummary.setText(other);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // The intent is built on every click, and the row id only decides whether tracking and the
        // extra are added.
        final Intent intent = new Intent(v.getContext(), SettingSoundActivity.class);

        final int id = v.getId();
        if(id == R.id.set_msg_sound_dd){
            //埋点
            PerformanceReporter.startTrackingNamed(v.getContext(), "Me_Setup_ClickChatSetUp_SoundSetting");

            intent.putExtra("from", 1);

        }

        // A context that is not an Activity starts nothing, because startActivityForResult exists
        // only on Activity.
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent, 1);
        }
    }
}
