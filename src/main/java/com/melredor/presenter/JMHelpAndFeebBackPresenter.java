/*
 * Connects the help-and-feedback activity to its model: createModel builds a HelpFeedbackModel
 * that holds this presenter as its callback, and showResult passes the model's boolean result on
 * to the view.
 */
package com.melredor.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.melredor.activity.JMHelpAndFeedBackActivity;
import com.melredor.contract.JMHelpAndFeebBackContract;
import com.melredor.model.HelpFeedbackModel;

public class JMHelpAndFeebBackPresenter extends BasePresenter implements JMHelpAndFeebBackContract.Presenter, JMHelpAndFeebBackContract.FeedbackCallback {

    public JMHelpAndFeebBackPresenter(JMHelpAndFeedBackActivity view) {
        super(view);
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createHelpModel();
    }

    /**
     * Protected, so a subclass can override it to return another HelpFeedbackModel while
     * createModel stays unchanged.
     */
    protected HelpFeedbackModel createHelpModel() {
        return new HelpFeedbackModel(this);
    }

    /**
     * The cast throws ClassCastException if the stored view does not implement the contract's
     * View2.
     */
    @Override
    public void showResult(boolean result) {
        ((JMHelpAndFeebBackContract.View2)view).showResult(result);
    }
}
