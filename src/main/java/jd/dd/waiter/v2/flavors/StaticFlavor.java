package jd.dd.waiter.v2.flavors;

/**
 * The statistics event ids and page ids the chat UI reports, set once per app flavor
 * (StaticFlavorImpl.init) before any screen reads them.
 */
public class StaticFlavor {
    public static String ACTIVITY_USERINFO_SENDMESSAGE;
    public static String ADDRESS_ACTIVITY_PID;
    public static String ADDRESS_CLICK_ASSIGN_GROUP;
    public static String ADDRESS_CLICK_CONTACT;
    public static String ADDRESS_CLICK_CREATE_GROUP;
    public static String ADDRESS_CLICK_ORGCHAT;
    public static String ADDRESS_HOME_PID;
    public static String CHAT_MESSAGE_PID;
    public static String CLICK_FILTER;
    public static String CLICK_FILTER_PID;
    public static String COPY_USER_NAME;
    public static String OPEN_ORDER_LIST;
    public static String OPEN_ORGANIZATION_SEARCH;
    public static String OPEN_QUICK_REPLY_ACTIVITY;
}
