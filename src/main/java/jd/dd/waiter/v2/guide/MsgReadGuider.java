package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.view.View;

import dd.ddui.R;

/**
 * Guide step: how the customer having read a message is shown.
 */
public class MsgReadGuider extends Guider {

    public MsgReadGuider(Activity activity, View guideView) {
        super(activity, guideView);
    }

    @Override
    protected String getGuideKey() {
        return GuideManager.GUIDE_READ;
    }

    @Override
    protected int getLayoutId() {
        return R.id.guide_read_layout;
    }

    @Override
    protected int getButtonId() {
        return R.id.guide_read_ok;
    }
}
