/*
 * Declares the contract for a message settings screen. The model sends a set-up request for one
 * category, given either as a boolean or as a string value with an isTime flag. The presenter sets
 * the category switch and the per-type config. The view shows the settings, the result of each set
 * request with its category key, the switch state, and a finish callback.
 */
package com.jm.message.contract;

import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.base.LifecycleView;

import io.reactivex.Observable;

public interface MessageSetContract {

    interface MessageSetModel extends LifecycleDisposable{

        /**
         * 设置某一分类消息接收状态
         */
        Observable<SysMsgNewBuf.MsgSetUpResp> requestSetUpWithTime(String categKey, String value, boolean isTime);


        Observable<SysMsgNewBuf.MsgSetUpResp> requestSetUp(String categKey, boolean value);

    }

    interface MessageSetView extends LifecycleView{

        void showSetInfo(SystemMessageRespInfo infos);

        void showSetResult(int msgCode, String msg, boolean result, String categKey);

        void showSwitch(boolean switchOn);

        void showSwitchWithMessage(boolean switchOn, String message);

        void onFinish();

    }

    interface Presenter extends IPresenter{
        /**
         * 设置某一分类消息是否接收
         */
        void setSwitch(String categoryKey, boolean category);

        void setMessageConfig(String categoryKey, int categoryValue, String typeKey, boolean typeValue);
    }

}
