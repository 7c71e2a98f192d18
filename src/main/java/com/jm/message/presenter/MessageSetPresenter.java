/*
 * Changes per-category message settings through this presenter's model and keeps the shared
 * category service in step. Each change is described by a SysMsgSetingOperation: setSwitch builds
 * operation type 1 for the remind switch and setMessageConfig builds type 4 for a typed receive
 * setting. On success, saveSettings asks the SystemMessageCategoryModel service for a full refresh
 * when isRateLimited holds for the reply's category version. Otherwise it hands the service the
 * operation through applyOperation. On failure the view receives the requested value with the
 * error text, and settings broadcast as SEND_SYS_UPDATE_NOTICE are shown with showSetInfo.
 */
package com.jm.message.presenter;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.message.category2.MessageSetModelImpl;
import com.jm.message.category2.SystemMessageCategoryModel;
import com.jm.message.contract.MessageSetContract;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.entity.SysMsgSetingOperation;
import com.jm.message.entity.SystemMessageRespInfo;
import com.obdanor.empty.EmptyObserver;
import com.meltatix.application.JmApp;
import com.meltatix.base.BasePresenter;
import com.meltatix.base.LifecycleDisposable;
import com.meltatix.event.EventBus2;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageSetPresenter extends BasePresenter implements MessageSetContract.Presenter {

    public MessageSetPresenter(MessageSetContract.MessageSetView view) {
        super(view);
        //监听更新成功
        EventBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", new EventBus2.OnEventListener() {
            @Override
            public void onEvent(Object value) {
                onUpdate((SystemMessageRespInfo) value);
            }

            public void onUpdate(SystemMessageRespInfo bean) {
                ((MessageSetContract.MessageSetView) MessageSetPresenter.this.view).showSetInfo(bean);
            }
        }, true);
    }

    @Override
    public void setSwitch(String categoryId, boolean remind) {
        // Type 1 is the code createOperationObserver checks before updating the switch; an
        // operation of any other type gets no switch update.
        SysMsgSetingOperation.Builder builder = new SysMsgSetingOperation.Builder(categoryId, 1);
        builder.remind(remind);
        SysMsgSetingOperation operation = builder.build();
        ((MessageSetContract.MessageSetModel) model)
                .requestSetUp(categoryId, remind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createOperationObserver(operation));
    }


    @Override
    public void setMessageConfig(String categoryId, int action, String type, boolean receive) {
        // action is not sent to the model; it is kept only for showSetResult on failure.
        SysMsgSetingOperation.Builder builder = new SysMsgSetingOperation.Builder(categoryId, 4);
        builder.receive(receive);
        builder.type(type);
        SysMsgSetingOperation operation = builder.build();
        ((MessageSetContract.MessageSetModel) model)
                .requestSetUpWithTime(categoryId, type, receive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createTypedObserver(action, operation));
    }

    @Override
    protected LifecycleDisposable createModel() {
        return createSetModel();
    }

    protected MessageSetContract.MessageSetModel createSetModel() {
        return new MessageSetModelImpl();
    }

    private <T> Observer<T> createOperationObserver(SysMsgSetingOperation operation){
        return new EmptyObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ((MessageSetContract.MessageSetModel) model).addSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                saveSettings((SysMsgNewBuf.MsgSetUpResp) t, operation);

                // The switch is shown in its requested state only after saveSettings has run.
                if (operation.getOperationType() == 1) {
                    ((MessageSetContract.MessageSetView) view).showSwitch(operation.isRemind());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view still receives the requested remind value together with the
                // error text.
                if (operation.getOperationType() == 1) {
                    ((MessageSetContract.MessageSetView) view).showSwitchWithMessage(operation.isRemind(), getErrorMessage(e));
                }

            }
        };
    }


    private <T extends GeneratedMessageLite> Observer<T> createTypedObserver(int action, SysMsgSetingOperation operation) {
        return new EmptyObserver<T>() {
            @Override
            public void onNext(T t) {
                ((MessageSetContract.MessageSetView) view).onFinish();
                // onFinish is called before saveSettings, and the cast to MsgSetUpResp fails if
                // the model emits another message type.
                saveSettings((SysMsgNewBuf.MsgSetUpResp) t, operation);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ((MessageSetContract.MessageSetModel) model).addSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                // The view receives the action, type and receive value of the failed request with
                // the error text, which is null for non-TCP errors.
                super.onError(e);
                ((MessageSetContract.MessageSetView) view).showSetResult(action, operation.getType(), operation.isReceive(), getErrorMessage(e));

            }
        };
    }

    private void saveSettings(SysMsgNewBuf.MsgSetUpResp t, SysMsgSetingOperation operation) {
        SystemMessageCategoryModel model = JmApp.getService(SystemMessageCategoryModel.class);
        // The category version comes from the reply. When isRateLimited holds, the whole category
        // list is refreshed with isFromSetting true instead of applying this single change.
        if (model.isRateLimited(t.getCategoryVersion())) {
            Map<String, Object> args = new HashMap<>();
            args.put("isFromSetting", true);
            model.refreshCategories(args);

        } else {
            model.applyOperation(operation);
        }
    }

    /**
     * Returns null for any error that is not a TcpFailException.
     */
    private String getErrorMessage(Throwable e) {
        if ((e instanceof TcpFailException)) {
            TcpFailException tcpFailException = (TcpFailException) e;
            return tcpFailException.getFailMessage();
        }
        return null;
    }


}
