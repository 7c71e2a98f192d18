package com.jm.message.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The message categories of one category response, split the ways the screens show them.
 */
public class SystemMessageRespInfo implements Serializable {

    /**
     * Every category, in server order.
     */
    public List<SMessageCategory> srcDatas;

    /**
     * Important categories, shown as the message box's tabs.
     */
    public List<SMessageCategory> msgHeaderCategoryList;

    /**
     * The other (not important) categories.
     */
    public List<SMessageCategory> othterCategoryList;

    public List<SMessageCategory> subscribeList;

    public List<SMessageCategory> unSubscribeList;

    public int categoryVersion;

    /**
     * The load was asked for by a settings change.
     */
    public boolean isFromSetting;
}
