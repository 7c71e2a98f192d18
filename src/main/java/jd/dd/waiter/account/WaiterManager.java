/*
 * Process-wide registry of accounts, each a Waiter stored in a ConcurrentHashMap keyed by the pin
 * after LogicUtils.getFormattedMyPin has normalized it. Every method that takes a pin normalizes
 * it first, so lookups, adds, deletes and contains checks for different spellings of one pin meet
 * the same entry, while the Waiter itself keeps the pin exactly as it was first added. The map is
 * shared by all callers through the singleton, and getWaiters exposes it directly. Aid and A2
 * lookups go through the stored Waiter, and deleteWaiter also clears the state kept in AppConfig
 * preferences.
 */
package jd.dd.waiter.account;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * This is account manager that is used to check the pin whether had login.
 * Of course, you can get the user info in it.
 * Now we support multi-account.
 *
 */
public class WaiterManager {

    public static final String TAG = "WaiterManager";

    /**
     * 所有已登录/未登录的账号的在此保存
     * @see #addWaiter(String)
     * @see #deleteWaiter(String)
     *
     */
    private ConcurrentHashMap<String, Waiter> mWaiters = new ConcurrentHashMap<>();

    private WaiterManager() {
    }

    /**
     * Returns the one instance created when SingletonHolder is first touched; JVM class
     * initialization makes that creation lazy and happen once even across threads.
     */
    public static WaiterManager getInstance() {
        return SingletonHolder.SINSTANCE;
    }

    private static class SingletonHolder {
        private static final WaiterManager SINSTANCE = new WaiterManager();
    }

    /**
     * 根据pin获取Waiter
     */
    public Waiter getWaiter(String pin) {
        // A null or empty pin returns null before normalization is attempted.
        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        // 大写的Pin转换成小写的Pin
        pin = formattedPin(pin);

        return mWaiters.get(pin);
    }

    /**
     * 获取所有登录的Waiter.
     * @see #addWaiter(String)
     */
    public ConcurrentHashMap<String ,Waiter> getWaiters() {
        // Returns the live map, not a copy, so changes made by the caller affect the registry; its
        // keys are normalized pins.
        return mWaiters;
    }

    /**
     * 添加一个Waiter ，未初始化状态
     */
    public void addWaiter(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }

        // 大写的Pin转换成小写的Pin
        String key = formattedPin(pin);
        // containsKey avoids building a Waiter when one exists; putIfAbsent settles races, so if
        // two threads add the same pin only one Waiter is kept and only that thread logs. The key
        // is the normalized form while the Waiter gets the pin as passed.
        if (!mWaiters.containsKey(key)) {
            Waiter waiter = new Waiter(pin);
            if (mWaiters.putIfAbsent(key, waiter) == null) {
                LogUtils.i("addWaiter() :" + pin + ", waiters' size: " + mWaiters.size());
            }
        }

    }

    /**
     * 更新Waiter
     */
    public void updateWaiter(String pin, Waiter w) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }

        // 大写的Pin转换成小写的Pin
        pin = formattedPin(pin);
        // Only inserts when no entry exists; an existing Waiter for the pin is left in place and w
        // is dropped. w must be non-null, since ConcurrentHashMap rejects null values.
        if (!mWaiters.containsKey(pin)) {
            mWaiters.put(pin, w);
        }
    }

    /**
     * 移除Waiter
     */
    public void deleteWaiter(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }

        // 大写的Pin转换成小写的Pin
        String key = formattedPin(pin);

        if (mWaiters.containsKey(key)) {
            mWaiters.remove(key);
            LogUtils.i("deleteWaiter() :" + pin + ", waiters' size: " + mWaiters.size());
        }


        // Runs even when no Waiter was registered, so the stored preference state under the
        // normalized key is cleared either way.
        AppConfig.getInst().removePreferenceDDState(key);
    }

    /**
     * Empties the registry but, unlike deleteWaiter, leaves the preference states in AppConfig
     * untouched.
     */
    public void removeAll() {
        if (mWaiters != null) {
            mWaiters.clear();
        }
    }

    /**
     * 检测是否包含此Pin的Waiter.
     */
    public boolean contains(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        }

        // 大写的Pin转换成小写的Pin
        pin = formattedPin(pin);
        return mWaiters.containsKey(pin);
    }


    /**
     * 根据交易pin得到aid。
     */
    public String getAidByPin(String myPin) {
        // Returns "" in three cases, each with its own error log: empty pin, no Waiter for the
        // pin, or an empty aid after Waiter.getAid has tried its fallbacks.
        LogUtils.d(TAG,"getAidByPin() called with: pin = [" + myPin + "]");
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.e(TAG,"ERROR: getAidByPin() myPin is null , called with: pin = [" + myPin + "]");
            return "";
        }
        Waiter w = getWaiter(myPin);

        if (w == null) {
            LogUtils.e(TAG,"ERROR: getAidByPin() waiter is null , called with: pin = [" + myPin + "]");
            return "";
        }

        String userInfo = w.getAid();

        if (TextUtils.isEmpty(userInfo)) {
            LogUtils.e(TAG,"ERROR: getAidByPin() userInfo is null , called with: pin = [" + myPin + "]");
            return "";
        }

        LogUtils.d(TAG,"getAidByPin() called with: pin = [" + myPin +"],aid = ["+ userInfo +"]");

        return userInfo;
    }

    /**
     * Get A2 from myPin.
     */
    public String getA2ByPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return "";
        }

        // 大写的Pin转换成小写的Pin
        pin = formattedPin(pin);

        // Reads the a2 field of the stored UserInfo, not Waiter.getA2, which asks the core
        // engine's listener instead; returns "" when the pin is unknown or its UserInfo has been
        // cleared.
        if (mWaiters.containsKey(pin) && mWaiters.get(pin).getMyInfo() != null) {
            return mWaiters.get(pin).getMyInfo().a2;
        }

        return "";
    }


    /**
     * returns the list of the all the online waiters.
     */
    public List<Waiter> getOnlineWaiter() {
        // Builds a snapshot list; ConcurrentHashMap iteration does not throw if entries change
        // meanwhile. Only STATUS_ONLINE counts, so accounts waiting on auth or connecting are left
        // out.
        List<Waiter> waiters = new ArrayList<>();
        for (Map.Entry<String, Waiter> entry : mWaiters.entrySet()) {
            Waiter waiter = entry.getValue();
            if (waiter.getState().isOnline()) {
                waiters.add(waiter);
            }
        }
        return waiters;
    }

    public List<String> getAllPins() {
        List<String> pins =  new ArrayList<>();
        for (Map.Entry<String , Waiter> entry : mWaiters.entrySet()) {
            // These are the normalized keys, which may differ in spelling from each Waiter's
            // getMyPin.
            pins.add(entry.getKey());
        }
        return pins;
    }

    /**
     * update the user connection status
     *
     * @param state
     */
    public synchronized void updateAllState(Waiter waiter,int state) {
        // A null waiter is ignored. The log prints the old state through State.toString, so it
        // shows a label, then the new raw code. Synchronizing on the manager serializes calls made
        // through here, on top of State's own lock.
        if (waiter != null) {
            LogUtils.log("=DD=", waiter.getMyPin() +" from " + waiter.getState() + " > " + state);
            waiter.updateAllState(state);
        }
    }

    /**
     * 由于pin是可以大写的，所以这里进行处理一下，统一转成小写。存储是以小写形式存储
     */
    private String formattedPin(String pin) {
        return LogicUtils.getFormattedMyPin(pin);
    }

    /**
     * 传入的两个pin是否相同，忽略大小写
     */
    public boolean comparePins(String pin1 , String pin2) {
        // Either pin empty gives false, so two empty pins never compare equal.
        if (TextUtils.isEmpty(pin1) || TextUtils.isEmpty(pin2)) {
            return false;
        }

        pin1 = LogicUtils.getFormattedMyPin(pin1);
        pin2 = LogicUtils.getFormattedMyPin(pin2);

        return TextUtils.equals(pin1 , pin2);
    }

}
