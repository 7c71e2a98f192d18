/*
 * Supplies the chat plugin list to the chat library through the DDRepository service. Both
 * getImPluginList overloads ignore key. Listener clearing, plugin start and API-list fetching are
 * no-ops, and mutual link is reported closed.
 */
package com.jm.dd.provider;

import android.content.Context;

import com.jm.dd.model.DDRepository;
import com.meltatix.application.JmApp;

import jd.dd.waiter.dependency.IFetchApiListResultListener;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener;

public class JMChatPluginProvider implements IJMChatPluginProvider {
    @Override
    public void getImPluginList(String key, IDDChatPluginListener IDDChatPluginListener) {
        // Same as the three-argument overload with force set to false.
        JmApp.getService(DDRepository.class).getImPluginList(IDDChatPluginListener,false);
    }

    @Override
    public void getImPluginList(String key, IDDChatPluginListener IDDChatPluginListener, boolean force) {
        JmApp.getService(DDRepository.class).getImPluginList(IDDChatPluginListener, force);
    }

    @Override
    public void clearDDPluginListener(IDDChatPluginListener IDDChatPluginListener) {
    }

    @Override
    public boolean isMutualLinkOpen(Context context, String key) {
        // Returns false for every context and key.
        return false;
    }

    @Override
    public void startImPlugin(Context context, String source, String sCode, String pluginId, String extra) {
    }

    @Override
    public void fetchApiList(Context context, String source, IFetchApiListResultListener listener) {

    }
}
