package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Last step of the chat page's guide: takes the overlay off the window and tells the listener.
 */
public class ChattingEndGuider extends Guider {
    private final WindowManager mWindowManager;
    private final GuideManager.GuideListener mListener;

    public ChattingEndGuider(Activity activity, WindowManager windowManager, View guideView,
                             GuideManager.GuideListener listener) {
        super(activity, guideView);
        mWindowManager = windowManager;
        mListener = listener;
    }

    @Override
    protected String getGuideKey() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getButtonId() {
        return 0;
    }

    @Override
    public void guide() {
        if (mGuideView.getParent() != null) {
            mWindowManager.removeView(mGuideView);
        }
        if (mListener != null) {
            mListener.guideFinished();
        }
        next();
    }
}
