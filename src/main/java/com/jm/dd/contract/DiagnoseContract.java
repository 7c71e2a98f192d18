package com.jm.dd.contract;

import com.jm.dd.diagnose.JMBaseDiagnose;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

import java.util.List;

/**
 * The message diagnosis screen: the presenter runs the checks, the view shows what they found.
 */
public interface DiagnoseContract {

    interface View extends LifecycleView {
        /**
         * The problems found by one run of the checks (empty when none).
         */
        void onCheckResult(List<JMBaseDiagnose> data);

        /**
         * Shows the running state and starts the checks again.
         */
        void updateUi();

        /**
         * Whether the view can still take results.
         */
        boolean isValid();
    }

    interface Presenter extends IPresenter {
        /**
         * Runs all checks; the result comes back through {@link View#onCheckResult(List)}.
         */
        void startCheck();
    }
}
