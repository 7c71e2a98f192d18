/*
 * Declares the view and presenter contract for a message screen: the presenter loads, refreshes
 * and marks messages, and the view shows the message text, title, subtitle and errors.
 */
package com.jm.message.contract;

import com.meltatix.base.IPresenter;
import com.meltatix.base.LifecycleView;

public interface JmMessageContract{

    interface JmMessageView extends LifecycleView{
        void showError(String message);
        void showMessage(String data);
        void showTitle(String data);
        void showSubtitle(String data);
    }

    interface Presenter extends IPresenter{
        void loadMessages();

        /**
         * 刷新数据
         */
        void refreshMessages();

        void updateMessageStatus(String key, boolean isRead);
        void markMessage(String title, boolean isRead);
    }
}
