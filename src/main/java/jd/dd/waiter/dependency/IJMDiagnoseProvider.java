package jd.dd.waiter.dependency;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import jd.dd.waiter.State;

/**
 * The host app's connection diagnosis: runs the checks and tells the chat list whether to show
 * its warning bar.
 */
public interface IJMDiagnoseProvider {
    void startCheck(Context context, String key);

    void addOnCheckResultListener(OnCheckResultListener listener);

    void removeOnCheckResultListener(OnCheckResultListener listener);

    boolean getMsgWarnDotSwitch();

    boolean isMsgWarnDotVisible();

    void onCloseHint(int sessionId, String content, State state);

    /** A screen that shows the diagnosis results. */
    interface OnCheckResultListener {
        void onCheckResult(boolean isShow, String str, Drawable background, int padding, View.OnClickListener onClickListener);

        void onConfigResult(boolean isShow, Boolean status, String pin, View.OnClickListener onClickListener);

        Activity _getActivity();
    }
}
