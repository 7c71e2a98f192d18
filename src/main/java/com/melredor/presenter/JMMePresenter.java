/*
 * Relays MeModel results to the view. createModel builds a MeModel that holds this presenter as
 * its callback. Each callback method casts the stored view to View2 and passes its value on
 * unchanged: loaded shop info, a load error message, or whether to show the red point.
 */
package com.melredor.presenter;

import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.melredor.contract.JMMeContract;
import com.melredor.model.MeModel;
import com.melredor.entity.ShopVaneResult;

public class JMMePresenter extends BasePresenter implements JMMeContract.Presenter, JMMeContract.ModelCallback {

    public JMMePresenter(JMMeContract.View2 view) {
        super(view);
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createMeModel();
    }

    protected MeModel createMeModel() {
        return new MeModel(this);
    }

    /**
     * The info goes straight to the view with no null check, so the view must handle whatever the
     * model reports.
     */
    @Override
    public void onShopInfoLoaded(ShopVaneResult.ShopVaneInfo shopVaneInfo) {
        ((JMMeContract.View2)view).getShopVaneInfoSuc(shopVaneInfo);
    }

    @Override
    public void onShopInfoFailed(String errorMsg) {
        ((JMMeContract.View2)view).getShopVaneInfoFail(errorMsg);
    }

    @Override
    public void updateRedPoint(boolean isShow) {
        ((JMMeContract.View2)view).redPointUpdate(isShow);
    }
}
