/*
 * Declares a header view that is updated from SystemMessageRespInfo, plus a presenter with no
 * methods of its own.
 */
package com.jm.message.contract;

import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

public interface MessageBoxHeaderContract {

    interface MessageBoxHeaderView extends LifecycleView{
        void updateUi(SystemMessageRespInfo systemMessageRespInfo);

    }

    interface Presenter extends IPresenter{
    }

}
