/*
 * Runs the diagnostic check for a diagnose screen and passes the result list to its view.
 * startCheck debounces by dropping any pending run and scheduling execute after a delay of 20
 * through DDApp. execute replaces any running JMDiagnoseTask and registers this presenter as its
 * listener. onAsyncTaskResult forwards the list only while the view is valid. A "DD_SET_CHANGED"
 * event turns off uninterceptTimeEnable in the DD settings and asks the view to refresh.
 */
package com.jm.dd.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.jm.dd.app.DDHelper;
import com.jm.dd.contract.DiagnoseContract;
import com.jm.dd.diagnose.IAsyncTaskListener;
import com.jm.dd.diagnose.JMBaseDiagnose;
import com.jm.dd.diagnose.JMDiagnoseTask;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.event.EventBus2;

import java.util.List;

import jd.dd.DDApp;

public class DiagnosePresenter extends BasePresenterLite<DiagnoseContract.View>
        implements DiagnoseContract.Presenter,IAsyncTaskListener<List<JMBaseDiagnose>> {
    private Context context;
    private JMDiagnoseTask mDiagnoseTask;

    public DiagnosePresenter(DiagnoseContract.View view,Context context) {
        super(view);
        this.context = context;
        // Registered with this presenter as owner, so the event stays tied to this object.
        EventBus2.getInstance().register(this, "DD_SET_CHANGED", new EventBus2.EventCallback<Object>() {
            @Override
            public void onEvent(Object obj) {
                DDHelper.getDDSetting().uninterceptTimeEnable = false;
                mView.updateUi();
            }
        });
    }

    @Override
    public void startCheck() {
        // Removing first means several startCheck calls within the delay collapse into a single
        // execute.
        DDApp.removeRunable(mDelayRun);
        DDApp.runDelay(mDelayRun,20);
    }

    private Runnable mDelayRun = new Runnable() {
        @Override
        public void run() {
            execute();
        }
    };

    private void execute(){
        // Only the newest task is kept; cancel(true) stops the previous one, allowing its worker
        // thread to be interrupted.
        if(mDiagnoseTask!=null) {
            mDiagnoseTask.cancel(true);
            mDiagnoseTask = null;
        }
        mDiagnoseTask= new JMDiagnoseTask(context);
        mDiagnoseTask.execute();
        mDiagnoseTask.setListener(this);
    }

    @Override
    public void onAsyncTaskResult(Context context, AsyncTask task, int id, List<JMBaseDiagnose> diagnoseList) {
        // Results that arrive after the view is gone or invalid are dropped.
        if (mView!=null&&mView.isValid()){
            mView.onCheckResult(diagnoseList);
        }
    }
}
