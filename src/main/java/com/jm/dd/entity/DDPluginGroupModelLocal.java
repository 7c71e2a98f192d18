package com.jm.dd.entity;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import jd.dd.waiter.DDPluginGroupModel;

/**
 * A chat plugin of this app: the fixed local ones (album, camera, transfer) and those the server
 * lists, ordered by {@link #sortIndex}.
 */
public class DDPluginGroupModelLocal extends DDPluginGroupModel {

    /**
     * Place in the plugin panel, smallest first.
     */
    public int sortIndex;

    /**
     * True for the plugins built into the app.
     */
    public boolean isLocal;

    /**
     * The developer service this plugin opens, when it comes from the mutual link centre.
     */
    public MutualLink.DeveloperInfo mDefaultPlugin;
}
