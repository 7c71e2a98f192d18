/*
 * Presents the message category screen by sending category actions to the shared
 * SystemMessageCategoryModel service and reloading categories after each one succeeds. Each action
 * runs on the io scheduler and is observed on the main thread. createObserver tags the observer
 * with one of three int codes, which pick the view method that shows a failure; the mark-all-read
 * code also posts an event when it succeeds. Update failures reported through the event bus are
 * shown with showError.
 */
package com.jm.message.presenter;

import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.JmMessageContract;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.event.EventBus2;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JmMessagePresenter extends BasePresenterLite<JmMessageContract.JmMessageView>
        implements JmMessageContract.Presenter {
    /**
     * These are tags for createObserver rather than real page numbers: setRemind uses
     * typeFirstPage and setTop uses typeNextPage.
     */
    int typeFirstPage = 1;
    int typeNextPage = 2;
    int typeMarkRead = 3;
    public JmMessagePresenter(JmMessageContract.JmMessageView view) {
        super(view);

        //监听更新失败
        EventBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE_FAIL", new EventBus2.OnEventListener() {
            @Override
            public void onEvent(Object value) {
                // The event value is cast to String, so a sender must post the failure text as a
                // String or this throws ClassCastException.
                onUpdateFail((String) value);
            }

            public void onUpdateFail(String value) {
                mView.showError(value);
            }
        }, true);
    }

    @Override
    public void loadMessages() {
        JmApp.getService(SystemMessageCategoryModel.class).loadCategories();
    }

    @Override
    public void refreshMessages() {
        JmApp.getService(SystemMessageCategoryModel.class)
                .markAllRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(typeMarkRead));
    }

    @Override
    public void markMessage(String categoryId, boolean isSetTop) {
        JmApp.getService(SystemMessageCategoryModel.class)
                .setTop(categoryId, isSetTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(typeNextPage));
    }



    @Override
    public void updateMessageStatus(String categoryId, boolean remind) {

        JmApp.getService(SystemMessageCategoryModel.class)
                .setRemind(categoryId, remind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(typeFirstPage));
    }


    private <T> Observer<T> createObserver(int type) {
        return new EmptyObserver<T>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                // Every successful action, whatever its tag, triggers a category reload.
                loadMessages();
                if (type == typeMarkRead) {
                    //更新消息列表内容
                    EventBus2.getInstance().post(true, "SHOP_MESSAGE_IS_READ");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A failure from setTop goes to the title, one from setRemind to the subtitle and
                // one from markAllRead to showMessage.
                if (type == typeNextPage) {
                    mView.showTitle(getErrorMessage(e));
                } else if (type == typeFirstPage) {
                    mView.showSubtitle(getErrorMessage(e));
                } else if (type == typeMarkRead) {
                    mView.showMessage(getErrorMessage(e));
                }
            }
        };
    }

    private String getErrorMessage(Throwable e) {
        // Only TcpFailException carries a message; any other error yields null, which is passed on
        // to the view as is.
        if (e instanceof TcpFailException) {
            TcpFailException tcpFailException = (TcpFailException) e;
            return tcpFailException.getFailMessage();
        }
        return null;
    }

}
