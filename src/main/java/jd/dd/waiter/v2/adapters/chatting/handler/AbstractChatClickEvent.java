/*
 * Implements a chain of responsibility for chat item clicks. Each event claims a Message whose
 * what equals its getType and passes any other Message to the next link set by setNext. A claimed
 * message runs beforeHandleClick, then one of two handleClick overloads, then afterHandleClick.
 * The overload depends on whether the message still holds a live view. The chat item context is
 * held weakly, so getChatItemContext and getActivity can return null after it is collected, and
 * subclasses must check for that.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.LogUtils;

public abstract class AbstractChatClickEvent {
    /**
     * ChatClickHandler.obtain stores the click origin under this key, and beforeHandleClick reads
     * it back for logging.
     */
    public static final String BUNDLE_KEY_CLICK_FROM = "bundle_key_click_from";
    protected static String TAG = "AbstractChatClickEvent";
    private WeakReference<IChatItemContext> mChatItemContext;
    /**
     * Next link in the chain; null marks the end.
     */
    private AbstractChatClickEvent mNext;

    public AbstractChatClickEvent(IChatItemContext chatContext) {
        mChatItemContext = new WeakReference<>(chatContext);
    }

    protected final IChatItemContext getChatItemContext() {
        if (mChatItemContext != null && mChatItemContext.get() != null) {
            return mChatItemContext.get();
        }
        return null;
    }

    /**
     * Returns next rather than this, so a.setNext(b).setNext(c) builds the chain a, b, c. Calling
     * it again replaces the earlier successor.
     */
    public AbstractChatClickEvent setNext(AbstractChatClickEvent next) {
        mNext = next;
        return next;
    }

    public AbstractChatClickEvent getNext() {
        return mNext;
    }

    public abstract int getType();

    /**
     * Dispatch walks the chain in order: with three links and a what that matches only the third,
     * the first two each forward once. A what that no link matches is only logged. A non-null obj
     * is cast to TbChatMessages without a check.
     */
    public void handleMessage(Message message) {
        if (message.what == getType()) {
            TbChatMessages chatMessage = (TbChatMessages) message.obj;
            Bundle bundle = message.bundle;
            beforeHandleClick(chatMessage, bundle);
            // The view is read through a weak reference, so a collected view falls back to the
            // two-argument overload.
            if (message.getView() != null) {
                handleClick(chatMessage, bundle, message.getView());
            } else {
                handleClick(chatMessage, bundle);
            }
            afterHandleClick(chatMessage, bundle);
        } else {
            if (mNext != null) {
                mNext.handleMessage(message);
            } else {
                LogUtils.i(TAG, "Chat Click Not Find Processor");
            }
        }
    }

    /**
     * 子类实现具体逻辑处理
     *
     * @param bundle 由Message.bundle传入
     */
    protected void handleClick(TbChatMessages message, Bundle bundle) {
    }

    /**
     * A null bundle or a missing key both log unknown.
     */
    protected void beforeHandleClick(TbChatMessages message, Bundle bundle) {
        String clickFrom = "unknown";
        if (bundle != null) {
            clickFrom = bundle.getString(BUNDLE_KEY_CLICK_FROM, "unknown");
        }
        LogUtils.d(TAG, "聊天消息-点击事件来源 >>>>>>" + clickFrom);
    }

    protected final Activity getActivity() {
        if (mChatItemContext != null && mChatItemContext.get() != null) {
            return mChatItemContext.get().obtainActivity();
        }
        return null;
    }

    /**
     * 子类实现具体逻辑处理
     *
     * @param bundle 由Message.bundle传入
     * @param view 由Message.getView()传入 {@link Message}
     */
    protected void handleClick(TbChatMessages message, Bundle bundle,View view){

    }

    /**
     * Empty hook that runs after either handleClick overload; AvatarClickEvent overrides it for
     * reporting.
     */
    protected void afterHandleClick(TbChatMessages message, Bundle bundle) {
    }
}
