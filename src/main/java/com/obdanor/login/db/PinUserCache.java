/*
 * Persists login users, their role records and the default-user pointer in a key-value store, and
 * keeps the default user and its parsed level in memory. User records live under a prefix plus the
 * lowercased app key, and role records under a second prefix plus the lowercased role key, so
 * lookups ignore case. getCurrentUser resolves the default pin to a user record and caches it
 * until reset, switchUser or a matching updateUserInfo replaces it. The level getters parse that
 * user's device id once into cachedLevel. cleanInvalidCache and getAllUserInfos also delete
 * records whose pin is empty.
 */
package com.obdanor.login.db;

import android.text.TextUtils;

import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.trace.LoginCodes;
import com.meltatix.db.MmkvStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户缓存
 */
public class PinUserCache extends MmkvStore {
    /**
     * Keys for the default-user fields; saveDefaults writes all four and clearDefaults removes all
     * four.
     */
    private String pinKey = "DEFAULT_USER_PIN";
    private String belongIdKey = "USER_DEFAULT_BELONGID";//默认用户belongId
    private String belongTypeKey = "USER_DEFAULT_BELONGTYPE";//默认用户belongType
    private String accountKey = "DEFAULT_USER_ACCOUNT";// 账号(用户名)
    /**
     * The user prefix ends in an underscore and the role prefix does not, but neither is a leading
     * part of the other, so cleanInvalidCache can tell the two record kinds apart by prefix alone.
     */
    private String userInfoKeyPrefix = "PIN_USER_INFO_KEY_PREFIX_";
    private String roleUserInfoKeyPrefix = "PIN_ROLE_USER_INFO_KEY_PREFIX";

    /**
     * Volatile so a record loaded by one thread is seen by others; cachedLevel is not volatile and
     * uses 0 to mean not yet parsed.
     */
    private volatile PinUserInfo cachedUserInfo;
    private int cachedLevel;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches the interface, so
     * construction is lazy and happens once.
     */
    interface InstanceHolder {
        PinUserCache INSTANCE = new PinUserCache();
    }

    private PinUserCache() {
    }

    public static PinUserCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String getMMKVName() {
        return "com.jd.jmworkstation_loginmodule";
    }

    @Override
    public boolean isSupportMutilProcess() {
        return true;
    }

    /**
     * Clears only the in-memory copies; the next getCurrentUser reloads from the store and the
     * next level query re-parses the device id.
     */
    public void reset() {
        cachedUserInfo = null;
        cachedLevel = 0;
    }

    /**
     * 获取PIN 态后缀
     */
    public String getPinSuffix() {
        // Drops the first five characters of the current user's nickname, e.g. "abcdefg" gives
        // "fg"; a nickname of five or fewer characters, or no current user, gives an empty string.
        PinUserInfo currentUser = getCurrentUser();
        if (currentUser == null || TextUtils.isEmpty(currentUser.getNickname())) {
            return "";
        }
        String nickName = currentUser.getNickname();
        if (nickName.length() > 5) {
            return nickName.substring(5);
        }
        return "";
    }

    /**
     * 保存用户的登录信息
     */
    public synchronized void saveUserInfo(PinUserInfo info) {
        if (info == null) {
            return;
        }
        // The app key must be non-null; lowercasing it makes "AbC" and "abc" share one record,
        // which getUserInfo relies on when it lowercases its argument.
        getMMKVInstance().put(userInfoKeyPrefix + info.getAppKey().toLowerCase(), info);
    }

    /**
     * 保存用户角色信息
     */
    public void saveRoleUserInfo(PinRoleUserInfo info) {
        if (info == null) {
            return;
        }
        // Keyed like user records, with the lowercased role key after the role prefix.
        getMMKVInstance().put(roleUserInfoKeyPrefix + info.getPinRoleKey().toLowerCase(), info);
    }

    /**
     * 获取用户信息
     */
    public PinUserInfo getUserInfo(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        return getMMKVInstance().get(userInfoKeyPrefix + appKey.toLowerCase(), PinUserInfo.class);
    }

    /**
     * 获取当前默认用户的登录信息
     */
    public PinUserInfo getCurrentUser() {
        // The store is read only while nothing is cached; with no default pin getUserInfo returns
        // null, so the lookup repeats on each call until a user exists.
        if (cachedUserInfo == null)
            cachedUserInfo = getUserInfo(getDefaultPin());
        return cachedUserInfo;
    }

    /**
     * 获取用户角色信息
     */
    public PinRoleUserInfo getRoleUserInfo(String pinRoleKey) {
        // Unlike getUserInfo there is no empty check, so pinRoleKey must be non-null.
        return getMMKVInstance().get(roleUserInfoKeyPrefix + pinRoleKey.toLowerCase(), PinRoleUserInfo.class);
    }

    /**
     * 获取当前用户角色信息
     */
    public PinRoleUserInfo getCurrentRoleUserInfo() {
        // The role key is the default pin, an underscore and the default belong type, e.g. pin
        // "Ab" with type "x" reads the role record stored under "ab_x".
        return getRoleUserInfo(getDefaultPin() + "_" + getDefaultBelongType());
    }

    /**
     * 更新用户信息并保存到本地。
     */
    public void updateUserInfo(PinUserInfo info) {
        if (info == null) {
            return;
        }
        if (getCurrentUser() == null) {
            return;
        }
        // When the incoming record has the cached user's app key, login index and address are
        // copied onto the cached object so callers already holding it see them.
        if (getCurrentUser().getAppKey().equals(info.getAppKey())) {
            getCurrentUser().setLoginIndex(info.getLoginIndex());
            getCurrentUser().setAddress(info.getAddress());
        }
        //存储更新后的数据。
        saveUserInfo(info);
        //当前用户则刷新缓存。
        if (info.getAppKey().equals(getDefaultPin())) {
            cachedUserInfo = getUserInfo(info.getAppKey());
        }
    }

    /**
     * 获取所有用户
     */
    public List<PinUserInfo> getAllUserInfos() {
        // Scans every key in the store and keeps only user records; an empty store gives an empty
        // list, never null.
        String[] allKeys = getMMKVInstance().allKeys();
        List<PinUserInfo> infos = new ArrayList<>();
        if (allKeys == null || allKeys.length == 0) {
            return infos;
        }
        for (int i = 0; i < allKeys.length; i++) {
            String userInfoKey = allKeys[i];
            if (!userInfoKey.startsWith(userInfoKeyPrefix)) {
                continue;
            }
            PinUserInfo info = getMMKVInstance().get(userInfoKey, PinUserInfo.class);
            if (info == null) {
                continue;
            }

            // 兼容PIN为null的错误
            if (TextUtils.isEmpty(info.getPin())) {
                // Listing deletes records with an empty pin as a side effect, passing the key's
                // text after the prefix to removeUserInfo as the pin.
                removeUserInfo(userInfoKey.substring(userInfoKeyPrefix.length()));
            } else {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * 清除多余的数据
     * 1.key不是小写的数据，改存为小写key
     * 2.pin为null的错误
     */
    public void cleanInvalidCache() {
        // Runs in one pass over all keys, deleting unreadable or pin-less records and moving
        // mixed-case keys to lowercase ones.
        String[] allKeys = getMMKVInstance().allKeys();
        if (allKeys == null || allKeys.length == 0) {
            return;
        }

        for (int i = 0; i < allKeys.length; i++) {
            String userInfoKey = allKeys[i];

            if (userInfoKey.startsWith(userInfoKeyPrefix)) {
                PinUserInfo info = getMMKVInstance().get(userInfoKey, PinUserInfo.class);

                // 2.pin为null的错误
                if (info == null || TextUtils.isEmpty(info.getPin())) {
                    removeUserInfo(userInfoKey.substring(userInfoKeyPrefix.length()));
                }
                // 1.key不是小写的数据，改存为小写key
                else if (!info.getAppKey().equals(info.getAppKey().toLowerCase()) && userInfoKey.equals(userInfoKeyPrefix + info.getAppKey())) {
                    // Reached only when the app key has uppercase letters and the key is exactly
                    // the prefix plus that app key, e.g. a key ending "AbC" is rewritten under one
                    // ending "abc"; saving before removing means the record is never absent from
                    // the store.
                    saveUserInfo(info);
                    getMMKVInstance().remove(userInfoKey);
                }
            } else if (userInfoKey.startsWith(roleUserInfoKeyPrefix)) {
                // 角色信息为null的脏数据直接删除
                PinRoleUserInfo info = getMMKVInstance().get(userInfoKey, PinRoleUserInfo.class);
                // A role key that cannot be read back as a record is removed directly, without
                // going through removeUserInfo.
                if (info == null) {
                    getMMKVInstance().remove(userInfoKey);
                } else if (!info.getPinRoleKey().equals(info.getPinRoleKey().toLowerCase()) && userInfoKey.equals(roleUserInfoKeyPrefix + info.getPinRoleKey())) {
                    // Same lowercase migration as for user records, using the role key.
                    saveRoleUserInfo(info);
                    getMMKVInstance().remove(userInfoKey);
                }
            }
        }
    }

    //----------------默认用户信息

    /**
     * 保存默认用户信息
     */
    public void saveDefaults(String pin, String aesKey, String token, String account) {
        // The aesKey argument is stored as the belong id and token as the belong type, which
        // getDefaultBelongId and getDefaultBelongType return; the pin is written last.
        getMMKVInstance().put(belongIdKey, aesKey);
        getMMKVInstance().put(belongTypeKey, token);
        getMMKVInstance().put(accountKey, account);
        getMMKVInstance().put(pinKey, pin);
    }

    /**
     * 清除默认用户信息
     */
    public void clearDefaults() {
        // Only the default-user pointer is removed; user and role records and the in-memory cache
        // are left as they are.
        getMMKVInstance().remove(belongIdKey);
        getMMKVInstance().remove(belongTypeKey);
        getMMKVInstance().remove(accountKey);
        getMMKVInstance().remove(pinKey);
    }

    public String getDefaultPin() {
        // A missing pin becomes an empty string, which getUserInfo treats as no user.
        String value = getMMKVInstance().getString(pinKey);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * For an empty pin, removes the key built from the prefix and the pin as given and returns
     * false. Otherwise removes both the lowercased and the as-given key, so a record under a
     * mixed-case key also goes, plus the role record named by the found record's user key, and
     * returns true.
     */
    public boolean removeUserInfo(String pin) {
        if (TextUtils.isEmpty(pin)) {
            getMMKVInstance().remove(userInfoKeyPrefix + pin);
            return false;
        }
        // Read before the removals, since afterwards the record and its user key can no longer be
        // looked up.
        PinUserInfo info = getUserInfo(pin);
        getMMKVInstance().remove(userInfoKeyPrefix + pin.toLowerCase());
        getMMKVInstance().remove(userInfoKeyPrefix + pin);
        if (info != null) {
            getMMKVInstance().remove(roleUserInfoKeyPrefix + info.getUserKey().toLowerCase());
        }
        return true;
    }

    public String getDefaultAccount() {
        // Returns the stored value as is, without the empty-string fallback the other default
        // getters apply.
        return getMMKVInstance().getString(accountKey);
    }

    public String getDefaultBelongId() {
        String value = getMMKVInstance().getString(belongIdKey);
        if (value == null) {
            value = "";
        }
        return value;
    }

    public String getDefaultBelongType() {
        String value = getMMKVInstance().getString(belongTypeKey);
        if (value == null) {
            value = "";
        }
        return value;
    }

    public void switchUser(String pin, boolean isHost) {
        //设置host并保存
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        // Loads the record for pin into the cache whether or not pin is the stored default, and
        // leaves the default unchanged; when no record exists the previous cache is already
        // overwritten with null.
        cachedUserInfo = getUserInfo(pin);
        if (cachedUserInfo == null) {
            return;
        }
        // The host flag is always cleared; with isHost the nickname and avatar are emptied and
        // state and user type overwritten, then cachedLevel is reset so the level is parsed again
        // from this record before it is saved and AccountHelper is synced.
        cachedUserInfo.setHost(false);
        if (isHost) {
            cachedUserInfo.setNickname("");
            cachedUserInfo.setState(0);
            cachedUserInfo.setUserType(5);
            cachedUserInfo.setAvatar("");
        }
        cachedLevel = 0;
        saveUserInfo(cachedUserInfo);
        //同步到Helper
        com.meltatix.account.helper.AccountHelper.getInstance().sync();
    }

    /**
     * 检查是否已经有登录有效的用户,主机用户
     * 1.判断默认用户是否存在
     * 2.判断默认用户是否有昵称
     * 3.判断是否是主机用户
     */
    public boolean hasValidUser() {
        // Reads the stored record rather than the cache, so only saved changes count; all three
        // checks must pass for true.
        String pin = getInstance().getDefaultPin();
        // 1.判断默认用户是否存在
        if (TextUtils.isEmpty(pin)) {
            return false;
        }

        // 2.判断默认用户是否有昵称
        PinUserInfo info = getUserInfo(pin);
        if (info == null || TextUtils.isEmpty(info.getNickname())) {
            return false;
        }

        // 3.判断是否是主机用户
        if (!info.isHost()) {
            return false;
        }
        return true;
    }

    public String getCurrentPin() {
        return getDefaultPin();
    }

    /**
     * 是否一级账号
     */
    public boolean isLevelOne() {
        if (getCurrentUser() == null) {
            return false;
        }
        if (cachedLevel == 0) {
            // cachedLevel stays 0 when the device id is not a number, so parsing repeats on each
            // call; LoginCodes decides which value counts as this level.
            cachedLevel = parseLevel(getCurrentUser().getDeviceId());
        }
        return LoginCodes.isStateFour(cachedLevel);
    }

    /**
     * A null or non-numeric device id gives 0, the same value that means not yet parsed.
     */
    private int parseLevel(String deviceId) {
        try {
            return Integer.valueOf(deviceId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 是否二级账号
     */
    public boolean isLevelTwo() {
        if (getCurrentUser() == null) {
            return false;
        }
        if (cachedLevel == 0) {
            cachedLevel = parseLevel(getCurrentUser().getDeviceId());
        }
        return LoginCodes.isStateThree(cachedLevel);
    }

    /**
     * 是否三级账号
     */
    public boolean isLevelThree() {
        if (getCurrentUser() == null) {
            return false;
        }
        if (cachedLevel == 0) {
            cachedLevel = parseLevel(getCurrentUser().getDeviceId());
        }
        return LoginCodes.isStateTwo(cachedLevel);
    }


    public int getUserLevel() {
        if (getCurrentUser() == null) {
            return 0;
        }
        // Returns 0 with no current user or an unparseable device id.
        if (cachedLevel == 0) {
            cachedLevel = parseLevel(getCurrentUser().getDeviceId());
        }
        return cachedLevel;
    }
}
