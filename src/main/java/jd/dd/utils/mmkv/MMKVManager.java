/*
 * A singleton initialises MMKV with the application on the first store request. It then caches one
 * MMKV handle per id, so repeated calls for an id return the same instance.
 */
package jd.dd.utils.mmkv;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import jd.dd.DDApp;

/**
 * Opens the IM library's MMKV stores by id, initialising MMKV once.
 */
public class MMKVManager {
    private static final MMKVManager INSTANCE = new MMKVManager();
    private final Map<String, MMKV> mStores = new HashMap<>();
    private boolean mInitialized;

    public static MMKVManager getInstance() {
        return INSTANCE;
    }

    public synchronized MMKV mmkv(String id) {
        // Runs before any mmkvWithID call, which needs MMKV initialised.
        if (!mInitialized) {
            MMKV.initialize(DDApp.getApplication());
            mInitialized = true;
        }
        MMKV store = mStores.get(id);
        if (store == null) {
            store = MMKV.mmkvWithID(id);
            mStores.put(id, store);
        }
        return store;
    }
}
