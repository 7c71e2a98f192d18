/*
 * Shows message categories from three sources. loadCategories reads the cached list, and refresh
 * fetches subscribed categories from the shared SystemMessageCategoryModel service. markAllRead
 * marks everything read through this presenter's own model and then requests categories from that
 * model again. All three feed createCategoryObserver, which sends the list to showCategories,
 * registers each subscription with the model and shows TcpFailException messages. Work runs on the
 * io scheduler and is observed on the main thread.
 */
package com.jm.message.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jm.message.category2.MessageListModelImpl;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.JmMessageListContract;
import com.jm.message.entity.SMessageCategory;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageListPresenter extends BasePresenter implements JmMessageListContract.Presenter {
    public MessageListPresenter(JmMessageListContract.MessageListView view) {
        super(view);

    }


    @Override
    protected LifecycleDisposable createModel() {
        return createListModel();
    }

    /**
     * This factory can be overridden. markAllRead and the observers cast model to
     * MessageListModel, so an override must return that type.
     */
    protected JmMessageListContract.MessageListModel createListModel() {
        return new MessageListModelImpl();
    }


    @Override
    public void loadCategories() {
        JmApp.getService(SystemMessageCategoryModel.class)
                .getCacheCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createCategoryObserver());


    }


    @Override
    public void refresh() {
        JmApp.getService(SystemMessageCategoryModel.class)
                .getSubscribedCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createCategoryObserver());
    }

    /**
     * The category reload is started only from onNext, so it runs once per item markAllRead emits
     * and not at all if marking fails.
     */
    @Override
    public void markAllRead() {
        ((JmMessageListContract.MessageListModel) model)
                .markAllRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Once everything is marked read, reload the categories
                        ((JmMessageListContract.MessageListModel) model).requestCategories()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createCategoryObserver());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ((JmMessageListContract.MessageListModel) model).addSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A markAllRead failure is shown as a toast, unlike category failures,
                        // which go to showError; other error types are not shown.
                        if (e instanceof TcpFailException) {
                            TcpFailException tcpFailException = (TcpFailException) e;
                            ((JmMessageListContract.MessageListView) view).showToast(tcpFailException.getFailMessage());
                        }
                    }
                });

    }




    private Observer<List<SMessageCategory>> createCategoryObserver() {
        return new EmptyObserver() {
            @Override
            public void onNext(Object o) {
                // The observer is raw, so the list is cast unchecked; a wrong element type would
                // only fail later where the list is read.
                List<SMessageCategory> list = (List<SMessageCategory>) o;
                ((JmMessageListContract.MessageListView) view).showCategories(list);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is handed to the model, including the nested reload started
                // from markAllRead.
                super.onSubscribe(d);
                ((JmMessageListContract.MessageListModel) model).addSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof TcpFailException) {
                    TcpFailException tcpFailException = (TcpFailException) e;
                    ((JmMessageListContract.MessageListView) view).showError(tcpFailException.getFailMessage());
                }
            }
        };
    }

    /**
     * Does nothing on resume; categories load only through the methods above.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }
}
