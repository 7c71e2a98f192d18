/*
 * Keeps the message box header current. It shows each SystemMessageRespInfo posted as
 * SEND_SYS_UPDATE_NOTICE and asks the category service to reload on resume and whenever the tab
 * switches to messages. It never reads the reload's result itself; the view changes only through
 * the registered event.
 */
package com.jm.message.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.MessageBoxHeaderContract;
import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.event.EventBus2;

public class MessageBoxHeaderPresenter extends BasePresenterLite<MessageBoxHeaderContract.MessageBoxHeaderView> implements MessageBoxHeaderContract.Presenter {

    public MessageBoxHeaderPresenter(MessageBoxHeaderContract.MessageBoxHeaderView view) {
        super(view);
        EventBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", new EventBus2.OnEventListener() {
            @Override
            public void onEvent(Object value) {
                // The value must be a SystemMessageRespInfo, or the cast throws
                // ClassCastException.
                onUpdate((SystemMessageRespInfo) value);
            }

            public void onUpdate(SystemMessageRespInfo info) {
                mView.updateUi(info);
            }
        }, true);
        EventBus2.getInstance().register(this, "ON_TAB_CHANGE_TO_MSG", new EventBus2.OnEventListener() {
            @Override
            public void onEvent(Object value) {
                // The tab event's String value is cast but not used; any such event triggers a
                // reload.
                onTabChange((String) value);
            }

            public void onTabChange(String v) {
                refreshUnreadCount();
            }
        }, true);
    }



    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refreshUnreadCount();
    }


    public void refreshUnreadCount(){
        JmApp.getService(SystemMessageCategoryModel.class).loadCategories();
    }
}
