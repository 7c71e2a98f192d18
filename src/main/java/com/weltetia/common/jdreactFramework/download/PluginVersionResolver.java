/*
 * Picks which stored version of a named plugin to use by asking PluginVersionManager to compare
 * the local copy with the asset copy: result 0 returns getLocalPluginVersion, 1 returns
 * getAssetPluginVersion, and any other result, or any exception, which is logged, returns null.
 */
package com.weltetia.common.jdreactFramework.download;

import android.content.Context;
import android.util.Log;

import com.weltetia.common.jdreactFramework.utils.PluginVersionManager;

public class PluginVersionResolver {

    public static PluginVersion resolveVersion(Context context, String name) {
        PluginVersion result = null;
        int target = -1;

        try {
            target = PluginVersionManager.compareLocalAndAsset(context, name);

            switch (target) {
                case 0:
                    result = PluginVersionManager.getLocalPluginVersion(name);
                    break;
                case 1:
                    result = PluginVersionManager.getAssetPluginVersion(context, name);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("PluginVersionResolver", "resolveVersion failed for " + name, e);
        }

        return result;
    }
}
