/*
 * Loads message detail pages through the model this presenter creates and hands each response to
 * the view. Both loads run on the io scheduler, are observed on the main thread, and share one
 * observer factory whose flag tells the view whether the result is a refresh. Each subscription's
 * Disposable is handed to the model. Category reloads go through the shared
 * SystemMessageCategoryModel service instead.
 */
package com.jm.message.presenter;

import com.jm.message.category2.MessageDetailListModel;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.JmMessageDetailListContract;
import com.jm.message.entity.MessageDetailListResp;
import com.obdanor.empty.EmptySingleObserver;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailListPresenter extends BasePresenter implements JmMessageDetailListContract.Presenter {
    public MessageDetailListPresenter(JmMessageDetailListContract.MessageDetailView view) {
        super(view);
    }

    /**
     * Loads by category and message id, and the result is shown with isRefresh false.
     */
    @Override
    public void loadDetailPage(String categoryType, long messageId) {
        ((JmMessageDetailListContract.MessageDetailModel) model)
                .requestDetails(categoryType, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(false));

    }

    /**
     * Also passes type to the model, and the result is shown with isRefresh true.
     */
    @Override
    public void loadDetailPageByType(String categoryType, long messageId, int type) {
        ((JmMessageDetailListContract.MessageDetailModel) model)
                .requestDetailsByType(categoryType, messageId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(true));
    }

    @Override
    public void loadDetails() {
        JmApp.getService(SystemMessageCategoryModel.class).loadCategories();
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createDetailListModel();
    }

    /**
     * This factory can be overridden. createModel returns whatever it builds, and every load casts
     * model back to MessageDetailModel, so an override must return that type.
     */
    protected JmMessageDetailListContract.MessageDetailModel createDetailListModel() {
        return new MessageDetailListModel();
    }

    private SingleObserver<MessageDetailListResp> createObserver(boolean isRefresh) {
        return new EmptySingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ((JmMessageDetailListContract.MessageDetailModel) model).addSubscribe(d);
            }

            @Override
            public void onSuccess(Object o) {
                // The observer is raw, so the value is cast here; it must be a
                // MessageDetailListResp.
                MessageDetailListResp messageDetailListResp = (MessageDetailListResp) o;
                ((JmMessageDetailListContract.MessageDetailView) view).showMessageDetails(messageDetailListResp, isRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only TcpFailException reaches the view; other errors go only to the base
                // observer's onError.
                if (e instanceof TcpFailException) {
                    TcpFailException tcpFailException = (TcpFailException) e;
                    ((JmMessageDetailListContract.MessageDetailView) view).showError(tcpFailException.getFailMessage());
                }
            }
        };
    }
}
