/*
 * Declares the contract for a paged message detail list. For each call the model returns one page
 * as a Single, selected by message type and version and, in one variant, also by weight. The
 * presenter requests pages the same way, and the view shows each page together with an isHead
 * flag.
 */
package com.jm.message.contract;

import com.jm.message.entity.MessageDetailListResp;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.base.LifecycleView;

import io.reactivex.Single;

public interface JmMessageDetailListContract {

    interface MessageDetailModel extends LifecycleDisposable{

        /**
         * 请求消息列表
         */
        Single<MessageDetailListResp> requestDetails(String msgType, long version);

        Single<MessageDetailListResp> requestDetailsByType(String msgType, long version, int weight);
    }

    interface MessageDetailView extends LifecycleView {
        void showError(String message);

        void showMessageDetails(MessageDetailListResp resp, boolean isHead);

    }

    interface Presenter extends IPresenter{
        void loadDetails();

        void loadDetailPage(String msgType, long version);

        void loadDetailPageByType(String type, long version, int weight);
    }

}
