/*
 * Mediates between the shop activity and MyShopModel in both directions. requestShopInfo and
 * requestOperatorInfo cast the stored model to MyShopModel and start loads. The ModelCallback
 * methods cast the stored view to View2 and carry profile data, operator data and error signals
 * back to it. Both request methods depend on the model field holding the MyShopModel that
 * createModel builds.
 */
package com.melredor.presenter;

import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.melredor.activity.JMMyShopActivity;
import com.melredor.contract.JMMyShopContract;
import com.melredor.model.MyShopModel;

public class JMMyShopPresenter extends BasePresenter implements JMMyShopContract.Presenter, JMMyShopContract.ModelCallback {

    public JMMyShopPresenter(JMMyShopActivity view) {
        super(view);
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createShopModel();
    }

    protected MyShopModel createShopModel() {
        return new MyShopModel(this);
    }

    @Override
    public void onProfileLoaded(LoginBuf.LoginProfileResp.LoginProfileInfo loginProfileInfo) {
        ((JMMyShopContract.View2)view).showProfile(loginProfileInfo);
    }

    @Override
    public void loadShop() {
        ((JMMyShopContract.View2)view).showError();
    }

    @Override
    public void onOperatorLoaded(LoginBuf.LoginOperatorResp.LoginOperatorInfo loginOperatorInfo) {
        ((JMMyShopContract.View2)view).showOperator(loginOperatorInfo);
    }

    @Override
    public void showLoadError() {
        ((JMMyShopContract.View2)view).showLoadFailure();
    }

    /**
     * The cast assumes the model field holds a MyShopModel, so an override of createShopModel must
     * still return one.
     */
    public void requestShopInfo() {
        ((MyShopModel)model).loadShopInfo();
    }

    /**
     * Makes the same cast assumption as requestShopInfo.
     */
    public void requestOperatorInfo() {
        ((MyShopModel)model).loadOperatorInfo();
    }
}
