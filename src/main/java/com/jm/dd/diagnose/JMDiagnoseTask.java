/*
 * Builds a fixed list of five checks and runs each one on a background thread through
 * JMBaseDiagnose.check, which also loads the texts of every check that finds a problem. The
 * failing checks go back in list order to the listener on the main thread, tagged with TASK_ID.
 * The listener must be set before the task finishes, or the result is dropped.
 */
package com.jm.dd.diagnose;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every diagnosis check off the main thread and hands the ones that found a problem to the
 * listener.
 */
public class JMDiagnoseTask extends AsyncTask<Void, Void, List<JMBaseDiagnose>> {

    public static final int TASK_ID = 1;

    private final Context mContext;
    private IAsyncTaskListener<List<JMBaseDiagnose>> mListener;

    public JMDiagnoseTask(Context context) {
        mContext = context;
    }

    public void setListener(IAsyncTaskListener<List<JMBaseDiagnose>> listener) {
        mListener = listener;
    }

    @Override
    protected List<JMBaseDiagnose> doInBackground(Void... voids) {
        // The order of these adds is the order in which the problems appear on the screen.
        List<JMBaseDiagnose> checks = new ArrayList<>();
        checks.add(new JMDiagnoseNotificationDisableMode());
        checks.add(new JMDiagnoseSoundSlientMode());
        checks.add(new JMDiagnoseBatteryOpt());
        checks.add(new JMDiagnoseWlan());
        checks.add(new JMDiagnoseNotificationMode());
        List<JMBaseDiagnose> found = new ArrayList<>();
        for (JMBaseDiagnose check : checks) {
            // After a cancel the remaining checks are skipped. AsyncTask then calls onCancelled
            // instead of onPostExecute, so the listener never sees the partial list.
            if (isCancelled()) {
                break;
            }
            if (check.check(mContext)) {
                found.add(check);
            }
        }
        return found;
    }

    @Override
    protected void onPostExecute(List<JMBaseDiagnose> result) {
        // Without a listener the result is discarded silently.
        if (mListener != null) {
            mListener.onAsyncTaskResult(mContext, this, TASK_ID, result);
        }
    }
}
