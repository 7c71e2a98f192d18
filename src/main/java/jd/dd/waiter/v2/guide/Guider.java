package jd.dd.waiter.v2.guide;

import android.app.Activity;
import android.view.View;

import jd.dd.waiter.AppPreference;

/**
 * One step of the chat page's first-run guide: it shows its part of the overlay until its button
 * is tapped, saves that it was shown, and hands on to the next step. A step already shown (or not
 * wanted) hands on at once.
 */
public abstract class Guider {
    protected final Activity mActivity;
    protected final View mGuideView;
    private Guider mNextGuider;

    protected Guider(Activity activity, View guideView) {
        mActivity = activity;
        mGuideView = guideView;
    }

    public void setNextGuider(Guider next) {
        mNextGuider = next;
    }

    /** The AppPreference flag saved once this step was shown; null for a step without one. */
    protected abstract String getGuideKey();

    /** The part of the overlay this step shows. */
    protected abstract int getLayoutId();

    /** The button that ends this step. */
    protected abstract int getButtonId();

    /** Whether this step is wanted at all. */
    protected boolean isEnabled() {
        return true;
    }

    private boolean isGuided() {
        String key = getGuideKey();
        return key != null && AppPreference.getBoolean(mActivity, key, false);
    }

    /** Shows this step, or hands on when it is not needed. */
    public void guide() {
        if (!isEnabled() || isGuided()) {
            next();
            return;
        }
        final View part = mGuideView.findViewById(getLayoutId());
        if (part == null) {
            next();
            return;
        }
        part.setVisibility(View.VISIBLE);
        mGuideView.findViewById(getButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getGuideKey() != null) {
                    AppPreference.putBoolean(mActivity, getGuideKey(), true);
                }
                part.setVisibility(View.GONE);
                next();
            }
        });
    }

    protected void next() {
        if (mNextGuider != null) {
            mNextGuider.guide();
        }
    }
}
