/*
 * Lazily opens one MMKV store per MmkvStore object, initializing MMKV with the app context on
 * first use. Subclasses can change the store ID and the process mode, while mmkv() always serves
 * the shared default instance.
 */
package com.meltatix.db;

import com.meltatix.application.JmApp;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    private MMKV mMmkv = null;

    protected MmkvStore() {

    }

    private static MmkvStore getDefault() {
        return MmkvStore.MmkvStoreHolder.INSTANCE;
    }

    /**
     * 获取MMKV复用名称,子类可重写
     */
    public String getMMKVName() {
        return MmkvStore.class.getSimpleName();
    }

    /**
     * Initialization runs only while mMmkv is null, so getMMKVName and isSupportMutilProcess are
     * read once and later calls return the cached store.
     */
    protected MMKV getMMKVInstance() {
        if (mMmkv == null) {
            MMKV.initialize(JmApp.getAppContext());
            if (isSupportMutilProcess()) {
                mMmkv = MMKV.mmkvWithID(getMMKVName(), MMKV.MULTI_PROCESS_MODE);
            } else {
                mMmkv = MMKV.mmkvWithID(getMMKVName());
            }
        }
        return mMmkv;
    }

    /**
     * 获取默认的mmkv实例
     */
    public static MMKV mmkv() {
        return MmkvStore.getDefault().getMMKVInstance();
    }

    /**
     * 是否支持多进程
     */
    public boolean isSupportMutilProcess() {
        return false;
    }

    interface MmkvStoreHolder {
        MmkvStore INSTANCE = new MmkvStore();
    }

}
