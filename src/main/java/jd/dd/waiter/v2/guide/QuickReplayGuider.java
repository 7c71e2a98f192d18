package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.view.View;

import dd.ddui.R;

/**
 * Guide step: the quick replies of the chat input.
 */
public class QuickReplayGuider extends Guider {

    public QuickReplayGuider(Activity activity, View guideView) {
        super(activity, guideView);
    }

    @Override
    protected String getGuideKey() {
        return GuideManager.GUIDE_QUICK_REPLAY;
    }

    @Override
    protected int getLayoutId() {
        return R.id.guide_quick_replay_layout;
    }

    @Override
    protected int getButtonId() {
        return R.id.guide_quick_replay_ok;
    }
}
