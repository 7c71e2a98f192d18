/*
 * Declares the subscription screen contract: the presenter loads subscription data, and the view
 * shows the subscription info and its list of categories.
 */
package com.jm.message.contract;

import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

import java.util.List;

public interface MessageSubscribeContract {

    interface  MessageSubscribeView extends LifecycleView{
        void showSubscribeInfo(SystemMessageRespInfo systemMessageRespInfo);

        void showSubscribeCategories(List<SMessageCategory> infoList);
    }

    interface Presenter extends IPresenter{
        /**
         * 消息订阅数据加载
         */
        void loadSubscribe(boolean isReselect);
    }
}
