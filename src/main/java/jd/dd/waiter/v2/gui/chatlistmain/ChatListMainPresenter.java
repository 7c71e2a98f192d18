package jd.dd.waiter.v2.gui.chatlistmain;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;

/**
 * Presenter of the main chat tab: keeps the title on the account's login state and ends the
 * pull-down refresh when the server's conversation list arrives.
 */
public class ChatListMainPresenter extends AbstractPresenter<ChatListMainContract.View>
        implements ChatListMainContract.Presenter, BaseHelpInterface {
    private final String mMyPin;
    private BaseHelper mBaseHelper;

    public ChatListMainPresenter(String myPin, ChatListMainContract.View view) {
        super(view);
        TAG = ChatListMainPresenter.class.getSimpleName();
        mMyPin = myPin;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        if (mView != null) {
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        showState();
    }

    /** Shows the account's present state, offline when it is unknown. */
    private void showState() {
        if (mView == null) {
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        State state = waiter != null ? waiter.getState() : null;
        mView.changeTitleState(state != null ? state.getState() : State.STATUS_OFFLINE);
    }

    @Override
    public void changeState(int state) {
        LogUtils.log("=DDUI= 切换状态 ，myPin：" + mMyPin + "，state：" + state);
        UserRequest.changeStatus(mMyPin, state);
    }

    @Override
    public void requestChatList(String myPin) {
        ChatRequest.requestChatList(myPin);
    }

    /** Login and logout of this account change the title. */
    @Override
    public void onServiceCommand(int command, Object arg1, Object arg2) {
        switch (command) {
            case 1024: // NOTIFY_STATUS_LOGIN_SUCCESS
            case 1040: // 被踢
            case 1225: // NOTIFY_STATUS_LOGOUT_SUCCESS
                showState();
                break;
            default:
                break;
        }
    }

    /** The conversation list of this account has arrived: the refresh is done. */
    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {
        if (msg == null || mView == null) {
            return;
        }
        if (TextUtils.equals("chat_session_log", msg.type)
                && LogicUtils.comparePins(LogicUtils.pickMyPinFromPacket(msg), mMyPin)) {
            mView.refreshSuccess();
        } else if (TextUtils.equals("status", msg.type)) {
            showState();
        }
    }

    @Override
    public void onServiceSentPacket(BaseMessage msg) {
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }
}
