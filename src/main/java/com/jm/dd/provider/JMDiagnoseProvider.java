/*
 * Process-wide singleton that runs the diagnostic task for the chat library and passes the outcome
 * to every registered OnCheckResultListener. startCheck replaces any running JMDiagnoseTask and
 * sets this provider as its listener. onAsyncTaskResult turns a non-empty result into a warning
 * banner: text, icon, background colour and a click that opens the diagnose fragment. An empty
 * result becomes a hide signal. It also stores a warn-dot visibility flag that callers set and
 * read.
 */
package com.jm.dd.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.jd.jm.logger.Logger;
import com.jd.jm.util.LogUtil;
import com.jm.dd.R;
import com.jm.dd.diagnose.IAsyncTaskListener;
import com.jm.dd.diagnose.JMBaseDiagnose;
import com.jm.dd.diagnose.JMDiagnoseTask;
import com.jm.dd.diagnose.JMDiagnoseUtils;
import com.jm.dd.ui.fragment.JMDiagnoseFragment;
import com.meltatix.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.State;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.util.StringUtils;

public class JMDiagnoseProvider implements IAsyncTaskListener<List<JMBaseDiagnose>>, IJMDiagnoseProvider {

    private static final String TAG = "JMDiagnoseProvider";
    /**
     * Application context taken from the last startCheck caller, so the long-lived singleton keeps
     * no Activity.
     */
    private Context context;
    private JMDiagnoseTask mDiagnoseTask;

    private boolean mIsMsgWarnDotVisible;
    /**
     * Kept in add order; an ArrayList allows the same listener twice, and remove drops only its
     * first occurrence.
     */
    private List<OnCheckResultListener> mOnCheckResultListeners = new ArrayList<>();

    private volatile static JMDiagnoseProvider mInstance;

    /**
     * Once created, the instance is returned without locking; volatile makes that unsynchronized
     * read see a fully built object.
     */
    public static JMDiagnoseProvider getInstance(){
        if(mInstance!=null){
            return mInstance;
        }
        synchronized (JMDiagnoseProvider.class){
            if(mInstance==null){
                mInstance =new JMDiagnoseProvider();
            }
        }
        return mInstance;
    }

    @Override
    public void startCheck(Context context,String key) {
        Logger.e("zg====startCheck","startCheck");
        this.context = context.getApplicationContext();
        // Only one task runs at a time; the previous one is cancelled with interruption allowed
        // before the new one starts.
        if(mDiagnoseTask!=null) {
            mDiagnoseTask.cancel(true);
            mDiagnoseTask = null;
        }
        mDiagnoseTask = new JMDiagnoseTask(context);
        mDiagnoseTask.execute();
        mDiagnoseTask.setListener(this);
    }

    @Override
    public void addOnCheckResultListener(OnCheckResultListener onCheckResultListener) {
        if(mOnCheckResultListeners != null) {
            mOnCheckResultListeners.add(onCheckResultListener);
        }
    }

    @Override
    public void removeOnCheckResultListener(OnCheckResultListener onCheckResultListener) {
        if(mOnCheckResultListeners != null) {
            mOnCheckResultListeners.remove(onCheckResultListener);
        }
    }

    @Override
    public boolean getMsgWarnDotSwitch() {
        // Always false, whatever mIsMsgWarnDotVisible holds.
        return false;
    }

    public void setMsgWarnDotVisible(boolean isVisible) {
        mIsMsgWarnDotVisible = isVisible;
    }

    @Override
    public boolean isMsgWarnDotVisible() {
        return mIsMsgWarnDotVisible;
    }

    @Override
    public void onAsyncTaskResult(final Context context, AsyncTask task, int id, final List<JMBaseDiagnose> diagnoseList) {
        try {
            // The number of problems found decides the branch below: above zero shows the banner,
            // zero hides it.
            int checkSize = CollectionUtils.size(diagnoseList);
            String message = StringUtils.string(context, R.string.diagnose_panel_warning);
            int backGround = JMDiagnoseUtils.getColor(R.color.jm_CCE6FF);
            Drawable leftDrawable = JMDiagnoseUtils.getDrawable(R.drawable.jm_ic_dd_status_tip_table);
            // A drawable draws nothing until its bounds are set, so they are sized to its minimum
            // width and height here.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            if(mOnCheckResultListeners != null && mOnCheckResultListeners.size() > 0) {
                for (final OnCheckResultListener listener : mOnCheckResultListeners) {
                    // E.g. 2 problems: each listener gets true with message, icon, colour and
                    // click handler, then onConfigResult(false, false, null, null). 0 problems:
                    // onCheckResult(false, "", null, 0, null) only.
                    if(checkSize > 0) {
                        listener.onCheckResult(true, message, leftDrawable, backGround,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click opens JMDiagnoseFragment from the listener's
                                        // own activity, titled with title_diagnose.
                                        Intent intent = UiUtils.newFragmentIntent(listener._getActivity(), JMDiagnoseFragment.class.getName(),
                                                StringUtils.string(context, R.string.title_diagnose));
                                        listener._getActivity().startActivity(intent);
                                    }
                                });
                        listener.onConfigResult(false, false, null, null);
                    }else {
                        listener.onCheckResult(false, "", null, 0, null);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable from resource lookup or a listener is logged under TAG, and the
            // listeners after it are not notified for this result.
            LogUtil.logInfoWithTag(TAG, throwable.toString());
        }
    }

    @Override
    public void onCloseHint(int sessionId, String content, State state) {

    }
}
