package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.view.View;

import dd.ddui.R;

/**
 * Guide step: topping quick replies (short cuts).
 */
public class ShortCutsGuider extends Guider {

    public ShortCutsGuider(Activity activity, View guideView) {
        super(activity, guideView);
    }

    @Override
    protected String getGuideKey() {
        return GuideManager.GUIDE_CHAT_SHORT_CUTS;
    }

    @Override
    protected int getLayoutId() {
        return R.id.guide_short_cuts_layout;
    }

    @Override
    protected int getButtonId() {
        return R.id.guide_short_cuts_ok;
    }
}
