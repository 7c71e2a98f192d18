/*
 * Declares the shop news contract, which ShopNewsRepository implements on the model side. The
 * model marks one message as read and returns list pages as a pair of messages and a Boolean. The
 * presenter forwards these two calls, and the view shows the list, errors and an unread state.
 */
package com.jm.message.contract;

import android.util.Pair;

import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SysMsgNewBuf;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.base.LifecycleView;

import io.reactivex.Observable;

import java.util.List;

public interface ShopNewsActivityContract {

    interface ShopNewsModel extends LifecycleDisposable{

        /**
         * 店铺消息-单个消息已阅读标记
         */
        Observable<SysMsgNewBuf.SingleMessageHaveReadResp> requestSingleRead(String categoryKey, int type, long id);

        /**
         * 获取店铺消息列表
         */
        Observable<Pair<List<MessageContent.SysMessageBean>, Boolean>> loadMessageList(boolean update);
    }

    interface ShopNewsView extends LifecycleView{

        /**
         * 消息列表显示
         */
        void showMessageList(List<MessageContent.SysMessageBean> messageInfoList);

        void showError(String message);

        void setUnreadState(boolean hasRead);
    }

    interface Presenter extends IPresenter{

        void requestSingleRead(String key, int type, long id);

        /**
         * Matches the flag of the model's loadMessageList; in ShopNewsRepository, true reloads the
         * list and false loads more.
         */
        void loadMessageList(boolean update);
    }
}
