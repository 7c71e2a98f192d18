/*
 * Declares the view contract for a message box screen, which receives SystemMessageRespInfo either
 * for the whole UI or for tab data; the presenter adds no methods.
 */
package com.jm.message.contract;

import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

public interface MessageBoxContract {

    interface MessageBoxView extends LifecycleView {
        void updateUi(SystemMessageRespInfo systemMessageRespInfo);

        void updateTabData(SystemMessageRespInfo systemMessageRespInfo);

        void notUpDateTabData(SystemMessageRespInfo systemMessageRespInfo);
    }

    interface Presenter extends IPresenter{

    }

}
