/*
 * Presenter for a shop news screen that turns view requests into Rx calls on its model and sends
 * the results back to the view. The inherited model and view fields are cast to the contract's
 * model and view types in every call. Each stream is bound to the view's destroy lifecycle through
 * bindDestroy and observed on the Android main thread before its callbacks touch the view.
 * loadMessageList passes the list and an unread flag to the view, or the error text on failure.
 * requestSingleRead only logs its outcome and never reports back to the view.
 */
package com.jm.message.presenter;

import android.util.Pair;

import com.jd.jm.util.LogUtil;
import com.jm.message.category2.ShopNewsRepository;
import com.jm.message.contract.ShopNewsActivityContract;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SysMsgNewBuf;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ShopNewsActivityPresenter extends BasePresenter implements ShopNewsActivityContract.Presenter {

    public ShopNewsActivityPresenter(ShopNewsActivityContract.ShopNewsView view) {
        super(view);
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createActivityModel();
    }

    /**
     * Kept separate and protected so a subclass can override it and return another ShopNewsModel
     * implementation without changing createModel.
     */
    protected ShopNewsActivityContract.ShopNewsModel createActivityModel() {
        return new ShopNewsRepository();
    }

    /**
     * hasLoadMore goes to the model unchanged; the model's Pair carries the message list in first
     * and the unread state in second, and they are read in that order below.
     */
    @Override
    public void loadMessageList(boolean hasLoadMore) {
        ((ShopNewsActivityContract.ShopNewsModel) model).loadMessageList(hasLoadMore).compose(((ShopNewsActivityContract.ShopNewsView)view).bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<List<MessageContent.SysMessageBean>, Boolean>>() {
                    // The list is shown before the unread state is set, so the view sees both on
                    // the same main-thread pass.
                    @Override
                    public void accept(Pair<List<MessageContent.SysMessageBean>, Boolean> response) throws Exception {
                        ((ShopNewsActivityContract.ShopNewsView)view).showMessageList(response.first);
                        ((ShopNewsActivityContract.ShopNewsView)view).setUnreadState(response.second);
                    }
                }, new Consumer<Throwable>() {
                    // Only the throwable's message reaches the view, and that message may be null.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((ShopNewsActivityContract.ShopNewsView)view).showError(throwable.getMessage());
                    }
                });
    }

    /**
     * The view is not told the outcome, so the screen's read state must be handled on the view
     * side.
     */
    @Override
    public void requestSingleRead(String messageId,int messageCategory, long groupId) {
        ((ShopNewsActivityContract.ShopNewsModel) model).requestSingleRead(messageId,messageCategory,groupId).compose(((ShopNewsActivityContract.ShopNewsView)view).bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SysMsgNewBuf.SingleMessageHaveReadResp>() {
                    @Override
                    public void accept(SysMsgNewBuf.SingleMessageHaveReadResp singleMessageHaveReadResp) throws Exception {
                        // Only a response code of 1 counts as success; any other code is ignored
                        // without a log line.
                        if (singleMessageHaveReadResp.getCode() == 1) {
                            LogUtil.logDebugWithTag("ShopNewsActivityPresent", "单条已读Suc");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf turns a null message into the text "null" before it is
                        // logged.
                        LogUtil.logDebugWithTag("ShopNewsActivityPresent", String.valueOf(throwable.getMessage()));
                    }
                });
    }
}
