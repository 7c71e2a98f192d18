/*
 * Plain data holder for one stored account. Each setter stores its value unchanged and each getter
 * returns it, with no checks, so null strings and any int pass through as given. isAutoLogin is
 * the only accessor that converts.
 */
package com.meltatix.db.entity;

/**
 * An account of the earlier on-device store (UsersDao / UserInfoDao): its name, login token,
 * stored login info and lock settings.
 */
public class UserInfo {
    private int id;
    private String userName;
    private int pwdLength;
    /**
     * Kept as an int but read back as a boolean. Only exactly 1 counts as on, so a stored 2 or -1
     * makes isAutoLogin return false.
     */
    private int autoLogin;
    private String a2;
    private String loginInfo;
    private String password;
    /**
     * Like firstCloseGesture, this is false in a new instance until a setter changes it.
     */
    private boolean needLock;
    private String lockPaw;
    private boolean firstCloseGesture;
    /**
     * Starts at 0 in a new instance. Nothing in this class counts, bounds or resets it; callers do
     * that through the setter.
     */
    private int tryTimes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPwdLength() {
        return pwdLength;
    }

    public void setPwdLength(int pwdLength) {
        this.pwdLength = pwdLength;
    }

    /**
     * Stored as 1 (on) or 0.
     */
    public boolean isAutoLogin() {
        return autoLogin == 1;
    }

    /**
     * Takes the raw int rather than a boolean, so callers write the same 1/0 value the store
     * holds. The class has no setter taking a boolean.
     */
    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getA2() {
        return a2;
    }

    public void setA2(String a2) {
        this.a2 = a2;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isNeedLock() {
        return needLock;
    }

    public void setNeedLock(boolean needLock) {
        this.needLock = needLock;
    }

    public String getLockPaw() {
        return lockPaw;
    }

    public void setLockPaw(String lockPaw) {
        this.lockPaw = lockPaw;
    }

    public boolean isFirstCloseGesture() {
        return firstCloseGesture;
    }

    public void setFirstCloseGesture(boolean firstCloseGesture) {
        this.firstCloseGesture = firstCloseGesture;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }
}
