package com.melredor.model;

import com.melredor.contract.JMHelpAndFeebBackContract;
import com.meltatix.base.LifecycleDisposable;

/**
 * Feedback of the help screen: reports whether the user's feedback was sent.
 */
public class HelpFeedbackModel implements LifecycleDisposable {

    private final JMHelpAndFeebBackContract.FeedbackCallback callback;

    public HelpFeedbackModel(JMHelpAndFeebBackContract.FeedbackCallback callback) {
        this.callback = callback;
    }

    /**
     * The feedback screen closed; sent tells whether it sent the feedback.
     */
    public void onFeedbackClosed(boolean sent) {
        callback.showResult(sent);
    }
}
