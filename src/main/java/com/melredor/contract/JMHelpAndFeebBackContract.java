package com.melredor.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

/**
 * The help and feedback screen.
 */
public interface JMHelpAndFeebBackContract {

    interface View2 extends LifecycleView {
        /**
         * Whether the feedback was sent.
         */
        void showResult(boolean result);
    }

    interface Presenter extends IPresenter {
    }

    interface FeedbackCallback {
        void showResult(boolean result);
    }
}
