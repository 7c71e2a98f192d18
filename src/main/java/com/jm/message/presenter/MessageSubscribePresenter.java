/*
 * Lists message categories for the subscription screen, either the subscribed or the unsubscribed
 * ones from the shared SystemMessageCategoryModel service, and shows updates broadcast as
 * SEND_SYS_UPDATE_NOTICE. Both lists go through the same observer, which passes them to
 * showSubscribeCategories. Loading runs on the io scheduler and is observed on the main thread.
 */
package com.jm.message.presenter;

import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.MessageSubscribeContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.event.EventBus2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageSubscribePresenter extends BasePresenterLite<MessageSubscribeContract.MessageSubscribeView>
        implements MessageSubscribeContract.Presenter {

    public MessageSubscribePresenter(MessageSubscribeContract.MessageSubscribeView view) {
        super(view);

        //监听更新成功
        EventBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", new EventBus2.OnEventListener() {
            @Override
            public void onEvent(Object value) {
                // The value must be a SystemMessageRespInfo, or the cast throws
                // ClassCastException.
                onUpdate((SystemMessageRespInfo) value);
            }

            public void onUpdate(SystemMessageRespInfo bean) {
                mView.showSubscribeInfo(bean);
            }
        }, true);

    }

    /**
     * Each call makes a new observer. The raw EmptyObserver has onNext take Object, so the list is
     * cast unchecked.
     */
    private Observer<List<SMessageCategory>> createCategoryObserver() {
        return new EmptyObserver() {
            @Override
            public void onNext(Object o) {
                List<SMessageCategory> sMessageCategories = (List<SMessageCategory>) o;
                mView.showSubscribeCategories(sMessageCategories);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            // Errors are passed only to the base observer; the view is not told that loading
            // failed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        };
    }

    @Override
    public void loadSubscribe(boolean isSubscribe) {
        SystemMessageCategoryModel model = JmApp.getService(SystemMessageCategoryModel.class);
        // true picks the subscribed list and false the unsubscribed one; nothing else differs
        // between the branches.
        if (isSubscribe) {
            model.getSubscribedCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createCategoryObserver());
        } else {
            model.getUnsubscribedCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createCategoryObserver());

        }
    }

}
