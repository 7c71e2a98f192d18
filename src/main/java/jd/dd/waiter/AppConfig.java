package jd.dd.waiter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbBase;

/**
 * Process-wide state of the IM library: the app context, the language, the address the long
 * connection reached, the logged-in account's info and the chats open on screen; and the
 * "service.notify" broadcasts the core sends to the UI.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public Context mAppContext;
    /** Language sent to the servers ("zh_CN", "en_US", ...). */
    public String mLang = "zh_CN";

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
}
