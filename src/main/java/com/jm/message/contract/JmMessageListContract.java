/*
 * Declares the contract for the message category list screen. The model supplies the categories
 * and an all-read request, both as Observables. The presenter loads, refreshes and marks all
 * messages as read, and the view shows the categories, errors and toasts.
 */
package com.jm.message.contract;

import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SysMessageBuf;
import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.base.LifecycleView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface JmMessageListContract {

    interface MessageListModel extends LifecycleDisposable{

        /**
         * 消息分类数据请求
         */
        Observable<ArrayList<SMessageCategory>> requestCategories();

        /**
         * 全部已读
         */
        Observable<SysMessageBuf.SmessageAllReadResp> markAllRead();
    }

    interface MessageListView extends LifecycleView {
        void showError(String message);

        void showToast(String message);

        void showCategories(List<SMessageCategory> infoList);

    }

    interface Presenter extends IPresenter{
        void loadCategories();

        /**
         * 全部已读
         */
        void markAllRead();

        /**
         * 刷新数据
         */
        void refresh();
    }

}
