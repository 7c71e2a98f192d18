/*
 * Updates the message box view from SEND_SYS_UPDATE_NOTICE events and asks the category service to
 * reload on resume. For accounts where hasSpecialBelongType is true, the constructor triggers a
 * reload and the first notice after it redraws the whole view. Every other notice either refreshes
 * or leaves the tab data, depending on whether it came from a settings change.
 */
package com.jm.message.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.MessageBoxContract;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.th.sdk.account.SubAccountUtils;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.event.EventBus2;

public class MessageBoxPresenter extends BasePresenterLite<MessageBoxContract.MessageBoxView> implements MessageBoxContract.Presenter {
    /**
     * True only between construction and the first update notice, and only for special-belong-type
     * accounts.
     */
    boolean firstLoad;
    public MessageBoxPresenter(MessageBoxContract.MessageBoxView view) {
        super(view);
        EventBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", new EventBus2.OnEventListener() {
            @Override
            public void onEvent(Object value) {
                onUpdate((SystemMessageRespInfo) value);
            }

            public void onUpdate(SystemMessageRespInfo info) {
                // Any later notice for these accounts falls through to the same isFromSetting
                // split used for all other accounts.
                if(SubAccountUtils.hasSpecialBelongType()){
                    if(firstLoad){
                        firstLoad = false;
                        //需要刷新界面
                        mView.updateUi(info);
                    }else {
                        if(info.isFromSetting){
                            mView.updateTabData(info);
                        }else {
                            mView.notUpDateTabData(info);
                        }
                    }
                } else {
                    if(info.isFromSetting){
                        mView.updateTabData(info);
                    }else {
                        mView.notUpDateTabData(info);
                    }
                }
            }
        }, true);
        if(SubAccountUtils.hasSpecialBelongType()){
            // Set before the reload is requested, so a notice arriving after it takes the updateUi
            // branch.
            firstLoad = true;
            refreshUnreadCount();
        }
    }



    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refreshUnreadCount();
    }


    public void refreshUnreadCount(){
        JmApp.getService(SystemMessageCategoryModel.class).loadCategories();
    }
}
