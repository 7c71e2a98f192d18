/*
 * Binds each diagnostic item to one list row, setting the title, the description and two buttons
 * from the item. Both buttons carry the item as their tag and are registered as child-click views,
 * so the host's child-click callback can recover which item was tapped. Notification-mode items
 * also show a segment whose icon opens the customer-service web link and, when the context
 * provides page info, reports a tracking event. All other rows hide that segment and drop its
 * listener.
 */
package com.jm.dd.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.dd.R;
import com.jm.dd.diagnose.JMBaseDiagnose;
import com.jm.dd.diagnose.JMDiagnoseNotificationMode;
import com.jm.performance.PageInfo;
import com.obdanor.web.util.WebLauncher;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.CustomerServiceLink;

import java.util.List;

public class JMDiagnoseUIAdapter extends BaseQuickAdapter<JMBaseDiagnose, BaseViewHolder> {

    public JMDiagnoseUIAdapter(List<JMBaseDiagnose> data, Context context) {
        super(R.layout.item_diagnose, data);
        // The base adapter's context field is filled from the caller here instead of being left to
        // the base class.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JMBaseDiagnose item) {
        // Text, visibility, tags and click registration are only applied when both the holder and
        // the item are present.
        if (helper != null && item != null) {
            helper.setText(android.R.id.title, item.getTitle());
            helper.setText(android.R.id.summary, item.getDesc());
            helper.setText(R.id.bt_right, item.getSolveString());
            helper.setText(R.id.bt_left, item.getHideString());
            // The left button shows only for hideable items; a row that is not hideable keeps its
            // space for layout.
            helper.setVisible(R.id.bt_left, item.isHideAble());
            // The tag lets a click handler read the bound item straight from the clicked view
            // rather than looking it up by position.
            helper.setTag(R.id.bt_right, item);
            helper.setTag(R.id.bt_left, item);
            helper.addOnClickListener(R.id.bt_left);
            helper.addOnClickListener(R.id.bt_right);
        }
        if (item instanceof JMDiagnoseNotificationMode) {
            helper.setVisible(R.id.segment, true);
            helper.getView(R.id.iv_to_waiter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebLauncher.open(v.getContext(), CustomerServiceLink.getLink());
                    Context context = v.getContext();
                    // Tracking needs a page ID, so it is skipped when the view's context is not a
                    // PageInfo, but the web page still opens.
                    if (context instanceof PageInfo) {
                        PageInfo pi = (PageInfo) context;
                        PerformanceReporter.startTrackingFull(v.getContext(),"Dongdong_MessageTest_OnlineService","",pi.getPageID());
                    }
                }
            });
        } else if (helper != null) {
            // Rows are recycled, so a row that last showed a notification item must hide the
            // segment and clear the old listener here.
            helper.getView(R.id.segment).setVisibility(View.GONE);
            helper.getView(R.id.iv_to_waiter).setOnClickListener(null);
        }

    }
}
