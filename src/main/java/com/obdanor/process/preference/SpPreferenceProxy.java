/*
 * Exposes the boolean PreferenceSetter methods to the router and delegates to SpHelper, so each
 * read and write is sent to the main process when needed.
 */
package com.obdanor.process.preference;

import com.weltetia.amon.router.annotation.RouterService;
import com.meltatix.storage.PreferenceSetter;

/*
 * 跨进程处理
 **/
@RouterService()
public class SpPreferenceProxy implements PreferenceSetter {
    @Override
    public void putBoolean(String spName, String key, boolean value) {
        SpHelper.setBooleanValue(spName, key, value);
    }

    public boolean getBoolean(String spName, String key, boolean value) {
        return SpHelper.getBooleanValue(spName, key, value);
    }
}
