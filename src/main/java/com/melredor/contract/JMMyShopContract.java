package com.melredor.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;
import com.obdanor.protocol.buf.LoginBuf;

/**
 * The "my shop" screen: the account's profile and its operator (provider or self-run shop).
 */
public interface JMMyShopContract {

    interface View2 extends LifecycleView {
        void showProfile(LoginBuf.LoginProfileResp.LoginProfileInfo info);

        void showOperator(LoginBuf.LoginOperatorResp.LoginOperatorInfo info);

        /**
         * The shop part cannot be shown.
         */
        void showError();

        /**
         * A request failed.
         */
        void showLoadFailure();
    }

    interface Presenter extends IPresenter {
        void loadShop();
    }

    interface ModelCallback {
        void onProfileLoaded(LoginBuf.LoginProfileResp.LoginProfileInfo info);

        void onOperatorLoaded(LoginBuf.LoginOperatorResp.LoginOperatorInfo info);

        void showLoadError();
    }
}
