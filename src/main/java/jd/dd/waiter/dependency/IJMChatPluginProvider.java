/*
 * Hooks the host app gives the chat UI for plugins: loading a key's plugin list into a listener,
 * optionally forced, removing that listener, checking a key's link switch, starting a plugin and
 * fetching an api list.
 */
package jd.dd.waiter.dependency;

import android.content.Context;

import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener;

/**
 * Chat plugins the host app supplies: their list and how to start one.
 */
public interface IJMChatPluginProvider {
    void getImPluginList(String key, IDDChatPluginListener listener);

    void getImPluginList(String key, IDDChatPluginListener listener, boolean force);

    void clearDDPluginListener(IDDChatPluginListener listener);

    boolean isMutualLinkOpen(Context context, String key);

    void startImPlugin(Context context, String source, String sCode, String pluginId, String extra);

    void fetchApiList(Context context, String source, IFetchApiListResultListener listener);
}
