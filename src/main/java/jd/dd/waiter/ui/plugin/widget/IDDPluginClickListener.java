package jd.dd.waiter.ui.plugin.widget;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * Told when a chat plugin entry of the dashboard is tapped.
 */
public interface IDDPluginClickListener {
    void onPluginClicked(DDPluginGroupModel item);
}
