package com.jm.dd.diagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * One check of the message diagnosis: whether something on the phone keeps chat messages from
 * reaching the user, how to tell the user, and which settings screen solves it.
 */
public abstract class JMBaseDiagnose {

    private final int mTitleRes;
    private final int mDescRes;
    private final int mSolveRes;
    private final int mActivityResultCode;
    private String mTitle;
    private String mDesc;
    private String mSolveString;
    private String mHideString;

    protected JMBaseDiagnose(int titleRes, int descRes, int solveRes, int activityResultCode) {
        mTitleRes = titleRes;
        mDescRes = descRes;
        mSolveRes = solveRes;
        mActivityResultCode = activityResultCode;
    }

    /**
     * Whether the problem this check looks for is present.
     */
    protected abstract boolean hasProblem(Context context);

    /**
     * The screen that solves the problem, or null when there is none.
     */
    public abstract Intent getDiagnoseResolveIntent(Activity activity);

    /**
     * Runs the check; when the problem is present the texts are loaded and true is returned.
     */
    public boolean check(Context context) {
        if (!hasProblem(context)) {
            return false;
        }
        mTitle = JMDiagnoseUtils.string(context, mTitleRes);
        mDesc = JMDiagnoseUtils.string(context, mDescRes);
        mSolveString = JMDiagnoseUtils.string(context, mSolveRes);
        if (isHideAble()) {
            mHideString = JMDiagnoseUtils.string(context, getHideRes());
        }
        return true;
    }

    /**
     * Whether the user may hide this item for good.
     */
    public boolean isHideAble() {
        return false;
    }

    protected int getHideRes() {
        return 0;
    }

    public int getActivityResultCode() {
        return mActivityResultCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getSolveString() {
        return mSolveString;
    }

    public String getHideString() {
        return mHideString;
    }

    /**
     * This app's own page of the system settings.
     */
    protected static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
