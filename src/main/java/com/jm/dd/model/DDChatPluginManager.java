/*
 * Builds the chat plugin list by merging three built-in entries with entries parsed from a JSON
 * array returned by a language request. queryPlugins rebuilds the built-in list and starts the
 * request. On the response it posts to the main thread, where formatchPluginList parses the array,
 * merges it with the built-in entries, sorts everything by sortIndex and hands the result to the
 * listener. If parsing or merging throws, the listener gets a snapshot of the built-in entries
 * alone. The built-in entries live in mLocalPlugins and are rebuilt on each query.
 */
package com.jm.dd.model;

import android.os.Handler;
import android.os.Looper;

import com.jm.dd.R;
import com.jm.dd.entity.DDPluginGroupModelLocal;
import com.jm.th.sdk.language.LanguageRequestHelper;
import com.jm.th.sdk.language.ResponseCallback;
import com.meltatix.scheme.SchemeBuilder;
import com.meltatix.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener;

import org.json.JSONArray;

public class DDChatPluginManager {
    /**
     * Main-looper handler, so onPluginFetched runs on the main thread whichever thread delivers
     * the language response.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built-in entries: cleared in place when non-empty, otherwise replaced by a new list.
     */
    List<DDPluginGroupModelLocal> mLocalPlugins;

    /**
     * Fills mLocalPlugins with three entries, each with an icon resource, a localized title and a
     * scheme of "plugin" plus a numeric path segment. Their sortIndex values are 1, 2 and 7, and
     * these fix where network entries fall among them after sorting.
     */
    private void initLocalPlugin() {
        if (CollectionUtils.isListNotEmpty(mLocalPlugins)) {
            mLocalPlugins.clear();
        } else {
            mLocalPlugins = new ArrayList<>();
        }
        DDPluginGroupModelLocal plugin = new DDPluginGroupModelLocal();
        plugin.mIconRes = R.drawable.icon_chatting_ext_image_dd;
        plugin.mTitle = AppUtils.getString(R.string.dd_default_plugin_album);
        plugin.sortIndex = 1;
        plugin.isLocal = true;
        plugin.mSchema = SchemeBuilder.create().appendPath("plugin").appendPath(String.valueOf(5003)).build();
        mLocalPlugins.add(plugin);
        plugin = new DDPluginGroupModelLocal();
        plugin.mIconRes = R.drawable.icon_chatting_ext_camera_dd;
        plugin.mTitle = AppUtils.getString(R.string.dd_default_plugin_photo);
        plugin.sortIndex = 2;
        plugin.isLocal = true;
        plugin.mSchema = SchemeBuilder.create().appendPath("plugin").appendPath(String.valueOf(5004)).build();
        mLocalPlugins.add(plugin);
        plugin = new DDPluginGroupModelLocal();
        plugin.mIconRes = R.drawable.icon_chatting_ext_transfer;
        plugin.mTitle = AppUtils.getString(R.string.dd_default_plugin_transfer);
        // Network entries are shifted by 2 in formatchPluginList, so a network sortIndex from 1 to
        // 4 becomes 3 to 6 and lands between the camera entry (2) and this one (7).
        plugin.sortIndex = 7;
        plugin.isLocal = true;
        plugin.mSchema = SchemeBuilder.create().appendPath("plugin").appendPath(String.valueOf(5006)).build();
        mLocalPlugins.add(plugin);
    }

    public void queryPlugins(IDDChatPluginListener listener) {
        if (listener == null) {
            return;
        }
        // Rebuilt before the request, so each query starts from fresh built-in entries with
        // current titles.
        initLocalPlugin();
        LanguageRequestHelper.requestDefaultLanguage(new ResponseCallback() {
            @Override
            public void onResponse(final String result) {
                // Snapshot taken on the callback thread and used only as the fallback result when
                // the code in the posted task throws.
                final List<DDPluginGroupModelLocal> local = new ArrayList<>(mLocalPlugins);
                mHandler.post(() -> {
                    try {
                        // A response that does not parse as a JSON array throws here, so the
                        // listener gets the snapshot instead.
                        JSONArray ja = new JSONArray(result);

                        listener.onPluginFetched(formatchPluginList(mLocalPlugins, ja));
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onPluginFetched(local);
                    }
                });

            }
        });
    }

    /**
     * Each array element becomes an entry with title from "pluginName", icon URL from "iconUrl",
     * jumpUrl as the string form of the nested "jumpUrl" object, and sortIndex plus 2.
     * localPlugins is then appended and the whole list is sorted ascending by sortIndex. A missing
     * key or wrong type throws to the caller. Example: an element with sortIndex 3 gets 5 and
     * sorts after camera (2) but before transfer (7).
     */
    final List<DDPluginGroupModel> formatchPluginList(final List<DDPluginGroupModelLocal> localPlugins, final JSONArray dataArray) throws Exception {
        List<DDPluginGroupModelLocal> ddPlugins = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            DDPluginGroupModelLocal netPlugin = new DDPluginGroupModelLocal();
            netPlugin.mTitle = dataArray.getJSONObject(i).getString("pluginName");
            netPlugin.mIcon = dataArray.getJSONObject(i).getString("iconUrl");
            netPlugin.sortIndex = 2 + dataArray.getJSONObject(i).getInt("sortIndex");
            netPlugin.jumpUrl = dataArray.getJSONObject(i).getJSONObject("jumpUrl").toString();
            ddPlugins.add(netPlugin);
        }
        ddPlugins.addAll(localPlugins);
        // Collections.sort is stable. On equal sortIndex, network entries stay ahead of built-in
        // ones because they were added first.
        Collections.sort(ddPlugins, new Comparator<DDPluginGroupModelLocal>() {
            @Override
            public int compare(DDPluginGroupModelLocal o1, DDPluginGroupModelLocal o2) {
                return o1.sortIndex - o2.sortIndex;
            }
        });
        // Copied into a list of the base type DDPluginGroupModel, which the listener receives.
        return new ArrayList<>(ddPlugins);
    }

}
