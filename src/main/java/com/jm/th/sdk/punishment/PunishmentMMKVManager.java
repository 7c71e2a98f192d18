/*
 * Singleton on an MmkvStore that saves and loads the last PunishmentBean under the key
 * PUNISHMENT_RESULT.
 */
package com.jm.th.sdk.punishment;

import com.meltatix.db.MmkvStore;

public class PunishmentMMKVManager extends MmkvStore {
    public static final String PUNISHMENT_RESULT = "punishment_result";

    /**
     * The holder class is loaded only on first call, so the instance is created lazily.
     */
    public static PunishmentMMKVManager getInstance() {
        return PunishmentMMKVManager.PunishmentManagerHolder.INSTANCE;
    }

    public void savaData(PunishmentBean bean) {
        getMMKVInstance().putParcelable(PUNISHMENT_RESULT, bean);
    }

    public PunishmentBean getData() {
        // Reads through MmkvStore.mmkv() rather than getMMKVInstance(), but with the same key that
        // savaData writes.
        return MmkvStore.mmkv().getParcelable(PUNISHMENT_RESULT, PunishmentBean.class);
    }

    public static class PunishmentManagerHolder {
        public static final PunishmentMMKVManager INSTANCE = new PunishmentMMKVManager();
    }
}
