/*
 * Holds one account's connection status as an int code and turns it into a log line or a localized
 * label. updateStatus writes the code and logs it with a timestamp, and the is* checks and
 * getState read it under the same monitor. currentStateStr reads the volatile field without the
 * lock and hands it to the static getStateStr, which maps codes to string resources. Waiter
 * creates one per account, starting offline, and changes it through updateStatus.
 */
package jd.dd.waiter;

import android.content.Context;

import java.io.Serializable;

import jd.dd.DDApp;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * The state variables and methods for the current running status.
 */

public class State implements Serializable {

    /**
     * the current status
     */
    private volatile int mState;

    /**
     * The codes are plain ints, not an enum, so nothing stops a caller from storing a value
     * outside this list; such values are kept as-is and only show up as UNKNOWN in logs and
     * labels.
     */
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 0;
    /**
     * 用户已登录，正在等待权限验证
     */
    public static final int STATUS_AUTH_WAITING = 11;
    /**
     * 用户登出，正在等待登出完成
     */
    public static final int STATUS_LOGOUT_WAITING = 12;
    /**
     * 用户正在连接中
     */
    public static final int STATUS_CONNECT_STARTING = 13;

    /**
     * state's invalid value
     */
    public static final int STATUS_INVALID = -1;

    private static final String TAG = "当前用户状态信息";


    /**
     * A fresh State reads as offline, so isOffLine is true before any update.
     */
    public State() {
        mState = STATUS_OFFLINE;
    }

    /**
     * The code is stored before the switch, so an unlisted value such as 99 is kept and getState
     * returns 99 while the log shows "UNKNOWN : 99". Synchronized on this State, the same lock the
     * is* checks and getState take.
     */
    public synchronized void updateStatus(int status) {
        mState = status;
        switch (mState) {
            case STATUS_OFFLINE:
                LogUtils.d(TAG,String.format("ON %s OP %s" , DateUtils.getFullDateTimeEN() , "STATUS_OFFLINE"));
                break;
            case STATUS_ONLINE:
                LogUtils.d(TAG,String.format("ON %s OP %s" , DateUtils.getFullDateTimeEN() , "STATUS_ONLINE"));
                break;
            case STATUS_AUTH_WAITING:
                LogUtils.d(TAG,String.format("ON %s OP %s" , DateUtils.getFullDateTimeEN() , "STATUS_AUTH_WAITING"));
                break;
            case STATUS_LOGOUT_WAITING:
                LogUtils.d(TAG,String.format("ON %s OP %s" , DateUtils.getFullDateTimeEN() , "STATUS_LOGOUT_WAITING"));
                break;
            case STATUS_CONNECT_STARTING:
                LogUtils.d(TAG,String.format("ON %s OP %s" , DateUtils.getFullDateTimeEN() , "STATUS_CONNECT_STARTING"));
                break;
            default:
                LogUtils.d(TAG,String.format("ON %s OP %s" , DateUtils.getFullDateTimeEN() , "UNKNOWN : "+status));
                break;
        }
    }

    public synchronized boolean isOffLine() {
        return mState == STATUS_OFFLINE;
    }


    /**
     * is waiting auth
     */
    public synchronized boolean isAuthWaiting() {
        return mState == STATUS_AUTH_WAITING;
    }

    /**
     * is online
     */
    public synchronized boolean isOnline() {
        return mState == STATUS_ONLINE;
    }

    /**
     * is waiting logout
     */
    public synchronized boolean isLogoutWaiting() {
        return mState == STATUS_LOGOUT_WAITING;
    }

    /**
     * get current state
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * 获取当前状态用于界面显示
     */
    public String currentStateStr(Context context) {
        // Not synchronized; it relies on mState being volatile to see the latest write.
        return getStateStr(context, mState);
    }

    /**
     * 根据状态值，获取状态描述
     */
    public static String getStateStr(Context context, int status) {
        // Without a context no resource can be looked up, so it falls back to the same "UNKNOWN"
        // label used for unlisted codes.
        if (context == null) {
            return "UNKNOWN";
        }
        switch (status) {
            case STATUS_OFFLINE:
                return StringUtils.string(context, R.string.dd_login_state_offline);
            case STATUS_ONLINE:
                return StringUtils.string(context, R.string.dd_login_state_online);
            case STATUS_AUTH_WAITING:
                return StringUtils.string(context, R.string.dd_chatting_connecting);
            case STATUS_LOGOUT_WAITING:
                return StringUtils.string(context, R.string.dd_chatting_offlining);
            // Shares the connecting label with STATUS_AUTH_WAITING, so the UI cannot tell these
            // two states apart.
            case STATUS_CONNECT_STARTING:
                return StringUtils.string(context, R.string.dd_chatting_connecting);
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public String toString() {
        // Uses the application context, so logging a State, as WaiterManager.updateAllState does,
        // prints the localized label rather than the number.
        return currentStateStr(DDApp.getApplication().getApplicationContext());
    }
}
