/*
 * Holds only string constants, with no logic. Each value is the exact text a request sends as its
 * command, so the value decides which server call is made, not the Java name. The values are
 * unique camel-case strings, and some pairs differ only by a trailing s or by a get or set prefix.
 */
package jd.dd.network.http;

/**
 * Commands of the IM HTTP gateway (the "cmd" parameter of {@link jd.dd.network.http.okhttp.BaseHttpRequest}).
 */
public class HttpConstant {
    public static final String ADD_CHAT_GROUP = "addChatGroup";
    public static final String CANCEL_GROUP_ADMIN = "cancelGroupAdmin";
    /**
     * The value splits the words as "HotsPot"; copy that spelling exactly when adding related
     * commands.
     */
    public static final String CREATE_HOTS_POT = "createHotsPot";
    public static final String CREATE_HOTS_POT_EXTEND = "createHotsPotExtend";
    public static final String DELETE_HOTS_POT = "deleteHotsPot";
    public static final String FOLLOW_BY_PIN_AND_VID = "followByPinAndVid";
    public static final String GET_CHAT_GROUPS = "getChatGroups";
    public static final String GET_GROUPS_DISTURB = "getGroupsDisturb";
    public static final String GET_GROUPS_SESSION_LOG = "getGroupsSessionLog";
    public static final String GET_GROUP_ADMIN = "getGroupAdmin";
    public static final String GET_GROUP_CHAT_MEMBERS = "getGroupChatMembers";
    public static final String GET_GROUP_ERANCE_INFO = "getGroupEranceInfo";
    public static final String GET_GROUP_HAS_GROUP = "getGroupHasGroup";
    /**
     * Differs from GET_GROUP_HOTS_POTS only by the final s, so picking the wrong one sends a
     * different command.
     */
    public static final String GET_GROUP_HOTS_POT = "getGroupHotsPot";
    public static final String GET_GROUP_HOTS_POTS = "getGroupHotsPots";
    public static final String GET_GROUP_MATERIAL = "getGroupMaterial";
    public static final String GET_GROUP_MEMBER_INFO_BY_PIN = "getGroupMemberInfoByPin";
    public static final String GET_GROUP_MULTI_DETAILS = "getGroupMultiDetails";
    public static final String GET_GROUP_NEWS_TOPICALITY = "getGroupNewsTopicality";
    public static final String GET_GROUP_QA_DETAILS = "getGroupQaDetails";
    public static final String GET_GROUP_SHOP_DETAIL = "getGroupShopDetail";
    public static final String KICK_CHAT_GROUP = "kickChatGroup";
    public static final String QUERY_EXCLUSIVE_USERS = "queryExclusiveUsers";
    public static final String QUIT_CHAT_GROUP = "quitChatGroup";
    public static final String QUIT_CHAT_GROUPS_INFO_BATCH = "quitChatGroupsInfoBatch";
    public static final String SET_GROUPS_DISTURB = "setGroupsDisturb";
    /**
     * Same text as GET_GROUP_ADMIN apart from the set prefix; the two are distinct commands.
     */
    public static final String SET_GROUP_ADMIN = "setGroupAdmin";
    /**
     * Its value ends in lowercase "entry", unlike the camel case elsewhere; keep it as written.
     */
    public static final String SHOW_INVITEENTRY = "showInviteentry";
    public static final String UPDATE_MEMBER_INFO = "updateMemberInfo";
}
