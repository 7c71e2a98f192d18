/*
 * ModelCallback takes the model's answers and View2 the view's updates: shop vane info, or a
 * failure code, and whether the red point shows.
 */
package com.melredor.contract;

import com.melredor.entity.ShopVaneResult;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

/**
 * The "me" tab: its view, presenter and the model's answers.
 */
public interface JMMeContract {

    interface View2 extends LifecycleView {
        void getShopVaneInfoSuc(ShopVaneResult.ShopVaneInfo content);

        void getShopVaneInfoFail(String code);

        /**
         * isShow true shows the red point, false hides it.
         */
        void redPointUpdate(boolean isShow);
    }

    interface Presenter extends IPresenter {
    }

    interface ModelCallback {
        void onShopInfoLoaded(ShopVaneResult.ShopVaneInfo shopVaneInfo);

        void onShopInfoFailed(String errorMsg);

        void updateRedPoint(boolean isShow);
    }
}
