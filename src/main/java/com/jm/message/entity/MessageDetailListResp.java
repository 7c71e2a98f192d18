package com.jm.message.entity;

import java.util.ArrayList;

/**
 * One page of a category's messages.
 */
public class MessageDetailListResp {

    public String title;

    /**
     * The page is the first one (the list restarts).
     */
    public boolean isRefresh;

    /**
     * No page follows.
     */
    public boolean complete;

    public ArrayList<JMMultiItem<SysMsgNewBuf.SysMessage>> datas;

    public MessageDetailListResp(String title, boolean isRefresh, boolean complete,
                                 ArrayList<JMMultiItem<SysMsgNewBuf.SysMessage>> datas) {
        this.title = title;
        this.isRefresh = isRefresh;
        this.complete = complete;
        this.datas = datas;
    }
}
