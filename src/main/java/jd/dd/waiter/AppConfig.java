package jd.dd.waiter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbBase;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;

/**
 * Process-wide state of the IM library: the app context, the language, the address the long
 * connection reached, the logged-in account's info and the chats open on screen; and the
 * "service.notify" broadcasts the core sends to the UI.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    /** Limits of an image thumbnail in a chat: its short side and its long side, in pixels. */
    public static final int THUMBNAIL_WIDTH = 200;
    public static final int THUMBNAIL_HEIGHT = 300;

    public Context mAppContext;
    /** Language sent to the servers ("zh_CN", "en_US", ...). */
    public String mLang = "zh_CN";

    /** The notice types the server knows, by type code. */
    public final Map<Integer, TbNoticeType> mNoticeTypes = new ConcurrentHashMap<>();
    /** The shop's automatic replies from the system settings, null when none are set. */
    public jd.dd.waiter.util.jss.autoreply.AutoReplyEntities mAutoReplyEntitys;
    /** Shows the reminders; set by the host app. */
    public Notifier mNotifier;
    /** Set when the camera was opened to record a video (request 1006 also serves photos). */
    public volatile boolean isVideoTake;
    /** Set when a photo is being sent from the chat screen. */
    public volatile boolean mSendPhoto;
    /** The UI handler of the chat screen on top (scrolls its list); null when none is open. */
    private jd.dd.utils.WeakHandler mChatHandler;
    /** The small emoji used last, newest first (the emoji board's "recent" page). */
    public final java.util.List<jd.dd.waiter.util.SmilyParser.SmilyEntry> mSmilyRecentList = new java.util.ArrayList<>();

    private volatile String mConnectIp;
    /** The logged-in account's row (a TbAccountInfo). */
    private volatile TbBase mAccountInfo;
    /** Chat id by conversation key of the chats open on screen. */
    private final ConcurrentHashMap<String, String> mChatingIdMaps = new ConcurrentHashMap<>();

    public static AppConfig getInst() {
        if (INSTANCE.mAppContext == null && DDApp.getApplication() != null) {
            INSTANCE.mAppContext = DDApp.getApplication().getApplicationContext();
        }
        return INSTANCE;
    }

    public String getConnectIp() {
        return mConnectIp;
    }

    public void setConnectIp(String connectIp) {
        mConnectIp = connectIp;
    }

    public void setAccountInfo(TbBase accountInfo) {
        mAccountInfo = accountInfo;
    }

    public void putChatingId(String key, String chatId) {
        mChatingIdMaps.put(key, chatId);
    }

    public String getChatingId(String key) {
        return mChatingIdMaps.get(key);
    }

    public void clearChatingIdMaps() {
        mChatingIdMaps.clear();
    }

    /** A conversation open on screen: the waiter, the pin or group it chats with, and its screen. */
    public static class ChattingUser {
        public final String myPin;
        public final String chattingPin;
        public final boolean isGroup;
        public final int owner;

        ChattingUser(String myPin, String chattingPin, boolean isGroup, int owner) {
            this.myPin = myPin;
            this.chattingPin = chattingPin;
            this.isGroup = isGroup;
            this.owner = owner;
        }
    }

    /** The conversations open on screen, the last opened on top. */
    private final java.util.LinkedList<ChattingUser> mChattingUsers = new java.util.LinkedList<>();

    /** Marks the conversation of the screen (owner) as being chatted in. */
    public synchronized void pushChattingUser(String myPin, String chattingPin, boolean isGroup, int owner) {
        mChattingUsers.addFirst(new ChattingUser(myPin, chattingPin, isGroup, owner));
    }

    /** Drops the mark that the screen (owner) set for the conversation. */
    public synchronized void popChattingUser(String myPin, String chattingPin, int owner) {
        java.util.Iterator<ChattingUser> it = mChattingUsers.iterator();
        while (it.hasNext()) {
            ChattingUser user = it.next();
            if (user.owner == owner && android.text.TextUtils.equals(user.myPin, myPin)
                    && android.text.TextUtils.equals(user.chattingPin, chattingPin)) {
                it.remove();
                return;
            }
        }
    }

    /** The conversation on top of the screen, or null when none is open. */
    public synchronized ChattingUser getChattingUser() {
        return mChattingUsers.peekFirst();
    }

    /** The chat screen on top registers its UI handler here. */
    public synchronized void setChatHandler(jd.dd.utils.WeakHandler handler) {
        mChatHandler = handler;
    }

    public synchronized jd.dd.utils.WeakHandler getChatHandler() {
        return mChatHandler;
    }

    /** The chat screen left: its handler's pending messages are dropped and it is forgotten. */
    public synchronized void releaseChatHandler() {
        if (mChatHandler != null) {
            mChatHandler.removeCallbacksAndMessages(null);
            mChatHandler = null;
        }
    }

    /** Forgets every conversation marked as open. */
    public synchronized void clearAllChattingUser() {
        mChattingUsers.clear();
    }

    /** Sends a broadcast of the core to the app's receivers. */
    public void sendExBroadcast(Intent intent) {
        if (mAppContext != null) {
            LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
        }
    }

    /** Forgets what belonged to the logged-out accounts. */
    public void releaseResourceAfterLogout() {
        mConnectIp = null;
        mAccountInfo = null;
        mChatingIdMaps.clear();
    }

    /** Reminds the waiter of a new message through the notifier, with the waiter's unread count. */
    public void notifyRemind(String pin, TbChatMessages msg) {
        if (mNotifier == null || msg == null) {
            return;
        }
        int id = msg.app_pin == null ? 0 : msg.app_pin.hashCode();
        mNotifier.notify(pin, id, msg.from2, msg.content, ChatDbHelper.countAllUnreadMessages(pin), false, null);
    }

    /** The screen density of the app (1 when no context is set). */
    public float getDensity() {
        return mAppContext == null ? 1f : mAppContext.getResources().getDisplayMetrics().density;
    }

    private static final String DD_STATE_PREFS = "dd_waiter_state";

    /** The login state saved for the pin, or defValue when none is. */
    public int getPreferenceDDState(String pin, int defValue) {
        if (mAppContext == null) {
            return defValue;
        }
        return mAppContext.getSharedPreferences(DD_STATE_PREFS, Context.MODE_PRIVATE).getInt(pin, defValue);
    }

    public void savePreferenceDDState(String pin, int state) {
        if (mAppContext != null) {
            mAppContext.getSharedPreferences(DD_STATE_PREFS, Context.MODE_PRIVATE).edit().putInt(pin, state).apply();
        }
    }

    public void removePreferenceDDState(String pin) {
        if (mAppContext != null) {
            mAppContext.getSharedPreferences(DD_STATE_PREFS, Context.MODE_PRIVATE).edit().remove(pin).apply();
        }
    }

    /** WorkBenchCenter command codes of a logout and of a waiter's deletion. */
    private static final int COMMAND_LOGOUT = 4;
    private static final int COMMAND_DELETE = 33;

    /**
     * Logs the waiter out; with isServerReq the service first checks the waiter's state on the
     * server (the logout is acknowledged).
     */
    public void quitSelf(boolean isServerReq, String pin) {
        sendCommand(COMMAND_LOGOUT, pin, isServerReq);
    }

    /** Logs every waiter out. */
    public void quitSelf(boolean isServerReq) {
        for (String pin : WaiterManager.getInstance().getAllPins()) {
            quitSelf(isServerReq, pin);
        }
    }

    /** Closes the IM screens that are open. */
    public void finishActivitys() {
        jd.dd.waiter.ui.base.BaseActivity.finishAll();
    }

    /** Finishes the IM screens open now except the chat screens, which stay cached. */
    public void finishActivitysExceptCacheUI() {
        jd.dd.waiter.ui.base.BaseActivity.finishAllExceptChat();
    }

    /** Logs every waiter out without waiting for the server's acknowledgement. */
    public void quitSelfWithoutACK(boolean all) {
        for (String pin : WaiterManager.getInstance().getAllPins()) {
            sendCommand(COMMAND_LOGOUT, pin, false);
        }
    }

    /** Logs the waiter out when online and forgets it. */
    public void deleteUser(String pin) {
        sendCommand(COMMAND_DELETE, pin, false);
    }

    private void sendCommand(int what, String pin, boolean statusCheck) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = pin;
        msg.arg1 = statusCheck ? 1 : 0;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /** Removes the reminders the IM library has shown. */
    public void cancelAllNotice() {
        if (mAppContext != null) {
            NotificationManager nm = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
        }
    }

    /** Removes the reminder of one notice type (reminders use the type as their id). */
    public void cancelNotice(int type) {
        if (mAppContext != null) {
            NotificationManager nm = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(type);
            }
        }
    }
}
