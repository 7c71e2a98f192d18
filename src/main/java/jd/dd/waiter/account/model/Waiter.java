/*
 * Per-account record holding the pin, the signed-in UserInfo, a live State, cached database rows
 * and several per-account caches. Many getters load lazily and keep the result: getMallId and
 * getAvatar query TbAccountInfo from AccountDbHelper on first use, and the client and target app
 * ids come from an MMKV store under pin-prefixed keys. getAid and getA2 consult the core engine's
 * user account listener, with getAid also trying UserInfo first and app preferences last.
 * WaiterManager creates and keys these objects, and State changes flow through updateAllState and
 * clearState.
 */
package jd.dd.waiter.account.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 工作人员的抽象类
 * 某个用户登录的信息全部放置在这里，
 * 保留MyInfo对象，存储到TbAccountInfo一些特殊的字段，存储到TbMySetting 部分特殊字段
 *
 *
 */
public class Waiter implements Serializable{


    public static final String TAG = "Waiter";
    /**
     * the user pin me
     */
    private String mMyPin;

    /**
     * the user account
     */
    private UserInfo mMyInfo;

    /**
     * 该用户的登录连接实时的状态
     */
    private State mRealState;


    /**
     * sqlite 保存的账号信息
     */

    private TbAccountInfo mAccountInfo;

    private TbMySetting mMySetting;

    /**
     * Starts as true until something calls the setter; volatile so a change made on one thread is
     * seen by others.
     */
    private volatile boolean isHaveWaiterPermission = true;

    /**
     * A new Waiter is offline with no UserInfo or account row; those are filled later by setters
     * or lazy loads.
     */
    public Waiter(String pin) {
        mRealState = new State();
        mMyPin = pin;
    }

    public boolean isHaveWaiterPermission() {
        return isHaveWaiterPermission;
    }

    public void setHaveWaiterPermission(boolean haveWaiterPermission) {
        isHaveWaiterPermission = haveWaiterPermission;
    }

    public TbAccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public void setAccountInfo(TbAccountInfo mAccountInfo) {
        this.mAccountInfo = mAccountInfo;
    }

    public TbMySetting getMySetting() {
        return mMySetting;
    }

    public void setMySetting(TbMySetting mMySetting) {
        this.mMySetting = mMySetting;
    }

    public void setMyInfo(UserInfo myInfo) {
        this.mMyInfo = myInfo;
    }

    public UserInfo getMyInfo() {
        return mMyInfo;
    }

    public String getMallId() {
        LogUtils.d(TAG,"getMallId() called");
        // Loaded once and kept; if the query returns null, every later call queries again. The pin
        // is passed for both query arguments.
        if (mAccountInfo == null) {
            mAccountInfo = AccountDbHelper.queryAccountInfo(mMyPin,mMyPin);
        }

        if (mAccountInfo != null) {

            // supplierName wins over mallId. Example: supplierName empty and mallId 0 returns "0";
            // supplierName empty and mallId -1 returns "".
            if (!TextUtils.isEmpty(mAccountInfo.supplierName)) {
                LogUtils.d(TAG,"getMallId() mallid " + mAccountInfo.supplierName);
                return mAccountInfo.supplierName;
            } else if (mAccountInfo.mallId >= 0) {
                LogUtils.d(TAG,"getMallId() mallid " + mAccountInfo.mallId);
                return String.valueOf(mAccountInfo.mallId);
            }
        }

        return "";
    }

    public String getAvatar() {
        if (mAccountInfo == null) {
            mAccountInfo = AccountDbHelper.queryAccountInfo(mMyPin,mMyPin);
        }

        if (mAccountInfo != null && !TextUtils.isEmpty(mAccountInfo.avatar)) {
            return mAccountInfo.avatar;
        }

        return "";
    }

    public long getMallIdForSearch() {
        // Does not query the database, so it returns -1 until getMallId, getAvatar or
        // setAccountInfo has filled mAccountInfo; it also ignores supplierName.
        if (mAccountInfo != null && mAccountInfo.mallId >= 0) {
            return mAccountInfo.mallId;
        }

        return -1;
    }

    /**
     * Drops UserInfo along with going offline, so getAid falls back to the listener or preferences
     * and WaiterManager.getA2ByPin returns "". Account rows, user cache and app ids are kept.
     */
    public void clearState() {
        LogUtils.log("ConnectionPanel clearAuthState()。。。");
        mRealState.updateStatus(State.STATUS_OFFLINE);
        mMyInfo = null;
    }

    /**
     * 获取real 状态
     */
    public synchronized State getState() {
        // Synchronized on the Waiter, but the returned State is the same shared object; its
        // changes are guarded by State's own lock.
        return mRealState;
    }

    /**
     * 设置real 状态
     * @param status
     */
    public void updateAllState(int status) {
        mRealState.updateStatus(status);
    }

    /**
     * 读取SharePreference 里面保存的状态，没有时为 STATUS_INVALID
     */
    public int getDBState(String pin) {
        // Returns -1, equal to STATUS_INVALID, for an empty pin; the pin argument is used as given
        // rather than mMyPin.
        if (TextUtils.isEmpty(pin)){
            return -1;
        }
        return AppConfig.getInst().getPreferenceDDState(pin,State.STATUS_INVALID);
    }


    /**
     * 更新SharePreference 里面的状态
     * @see #getDBState(String)
     */
    public void setDbState(String myPin ,int dbState) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        AppConfig.getInst().savePreferenceDDState(myPin, dbState);
    }

    /**
     * This method added some customer user to my local cache
     *
     * @param users : the userInfo
     */
    private Map<String,UserEntity> mUsersCaches = new ConcurrentHashMap<>();
    /**
     * A null or empty list does nothing; entries that are null or lack an app pin are skipped with
     * an error log while the rest are stored.
     */
    public void putUser(List<UserEntity> users) {
        if (users != null && users.size() > 0) {
            for (UserEntity user : users) {
                if (user != null && !TextUtils.isEmpty(user.getAppPin())) {
                    putUser(user.getAppPin(),user);
                } else {
                    LogUtils.e(TAG,"错误：putUser 失败！app_pin为空");
                }
            }
        }
    }

    public void putUser(String appPin , UserEntity user) {
        if (TextUtils.isEmpty(appPin) || user == null) {
            LogUtils.e(TAG,"错误：putUser 失败！参数不全。appPin:" + appPin +",entity:" +user);
            return;
        }

        // First entry wins: a later put for the same app pin is ignored, so cached users are never
        // refreshed here.
        if (!mUsersCaches.containsKey(appPin)) {
            mUsersCaches.put(appPin,user);
        }
    }

    public UserEntity getCacheUser(String appPin) {
        if (TextUtils.isEmpty(appPin)) {
            return null;
        }

        return mUsersCaches.get(appPin);
    }

    public String getA2() {

        String a2 = "";
        // Returns "" when the engine or its listener is absent; otherwise the listener's answer is
        // returned unchanged. Only whether it is empty is logged, never the value.
        if (DDCoreToolkit.getCoreEngine() != null && DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
            a2 = DDCoreToolkit.getCoreEngine().getUserAccountListener().getA2(mMyPin);
        }

        LogUtils.log("=DD=", "A2 empty = " + TextUtils.isEmpty(a2));

        return a2;
    }

    public String getMyPin() {
        return mMyPin;
    }

    private static final String MMKV_ID_WAITER = "mmkv_id_waiter";
    private static final String MMKV_KEY_CLIENT_APP = "mmkv_id_client_app";
    private static final String MMKV_KEY_TARGET_APP = "mmkv_id_target_app";
    private String mClientAppId;
    public String getClientAppId() {
        // Empty counts as missing, so lookup order is memory, then MMKV, then ConfigCenter. A
        // ConfigCenter result is held in memory but not written to MMKV.
        if (!TextUtils.isEmpty(mClientAppId)) {
            return mClientAppId;
        }

        mClientAppId = MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).decodeString(obtainMMKVKey(MMKV_KEY_CLIENT_APP));

        if (TextUtils.isEmpty(mClientAppId)) {
            mClientAppId = ConfigCenter.getClientApp(this.getMyPin());
        }

        return mClientAppId;
    }

    public void setClientAppId(String clientAppId) {
        mClientAppId = clientAppId;
        // Writing through to MMKV lets the id outlive this object, so a new Waiter for the same
        // pin reads it back.
        MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).encode(obtainMMKVKey(MMKV_KEY_CLIENT_APP) , clientAppId);
    }

    private String mTargetAppId;
    public String getTargetAppId() {
        if (!TextUtils.isEmpty(mTargetAppId)) {
            return mTargetAppId;
        }

        mTargetAppId = MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).decodeString(obtainMMKVKey(MMKV_KEY_TARGET_APP));

        // Unlike getClientAppId there is no further fallback, so this may return null or empty
        // when nothing was ever set.
        return mTargetAppId;
    }

    public void setTargetAppId(String targetAppId) {
        mTargetAppId = targetAppId;
        MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).encode(obtainMMKVKey(MMKV_KEY_TARGET_APP) , targetAppId);
    }

    private String obtainMMKVKey(String key) {
        // Prefixing with the pin keeps accounts apart in the shared store; e.g. pin "p1" gives
        // "p1_mmkv_id_target_app". The pin is used as spelled, so differently cased pins get
        // different keys.
        return mMyPin + "_" + key;
    }

    /**
     * Get aid of account: from my info, then the user account listener,
     * then the preference stored under the pin.
     *
     * @return String
     */
    public String getAid() {

        if (mMyInfo != null && !TextUtils.isEmpty(mMyInfo.aid)) {
            return mMyInfo.aid;
        }

        if (DDCoreToolkit.getCoreEngine() != null && DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
            String extAid = DDCoreToolkit.getCoreEngine().getUserAccountListener().getAid(mMyPin);
            if (!TextUtils.isEmpty(extAid)) {
                return extAid;
            }
        }


        // Last fallback reads an app preference whose key is the pin itself, defaulting to "".
        String aid = AppPreference.getString(DDApp.getApplication(), mMyPin, "");
        return aid;
    }

    @Override
    public String toString() {
        // Includes mRealState, whose toString resolves the application context and prints the
        // localized label rather than the code.
        return "Waiter{" +
                "mMyPin='" + mMyPin + '\'' +
                ", mMyInfo=" + mMyInfo +
                ", mRealState=" + mRealState +
                ", mAccountInfo=" + mAccountInfo +
                ", mMySetting=" + mMySetting +
                ", mUsersCaches=" + mUsersCaches +
                '}';
    }
}
