package jd.dd.waiter.ui.plugin.widget;

import java.util.List;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * Receives the chat plugin entries, local and from the server, in panel order.
 */
public interface IDDChatPluginListener {
    void onPluginFetched(List<? extends DDPluginGroupModel> plugins);
}
