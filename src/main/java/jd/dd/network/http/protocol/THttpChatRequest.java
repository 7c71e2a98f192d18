/*
 * Builds and sends the chat and group HTTP requests for a logged-in account, all through one
 * shared singleton built on BaseHttpRequest. Almost every method follows the same order: look up a
 * key for the account pin in ConfigCenter, pack the arguments into a JSON body, pass a command
 * name and that body to setUrlSubjoin, then call execute with a callback, a host, the pin and the
 * key. The two methods that rebuild the inherited mUrlSubjoin field through FlavorsManager replace
 * the setUrlSubjoin step. The command is set on the single shared instance, so it must come right
 * before execute. Methods that take a NetCallBack wrap it in an HttpCallBack; its onParseBody
 * checks for code "0" and writes the parsed data into local stores, and its onSucceed then reports
 * to the caller. Exceptions from execute, and in some methods from building the body, are caught
 * and printed rather than thrown.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.database.entities.GroupGetDisturb;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.entities.GroupSessionLogInfoResult;
import jd.dd.database.entities.GroupSetDisturb;
import jd.dd.database.entities.GroupUserInfoList;
import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.database.framework.dbtable.TbGroupClassify;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.HttpConstant;
import jd.dd.network.http.entities.GroupClassifyListResult;
import jd.dd.network.http.entities.GroupSessionLogResult;
import jd.dd.network.http.entities.SubGroupListResult;
import jd.dd.network.http.okhttp.BaseHttpRequest;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.db.GroupHelper;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONObject;

/**
 * Singleton request builder: each public method prepares one server command on this instance and
 * sends it, and callers get the shared instance from getInstance.
 */
public class THttpChatRequest extends BaseHttpRequest {
    private static final String TAG = THttpChatRequest.class.getSimpleName();
    /**
     * Holds the lazily created shared instance; it is volatile so that a thread passing the
     * unsynchronized null check in getInstance sees a fully constructed object.
     */
    private static volatile THttpChatRequest tHttpChatRequest;
    //目前域名
    private final String mUrl = ConfigCenter.HttpGateway.HOST_HTTP();
    /**
     * Every wrapped callback compares the response code against this value; any other code,
     * including null, counts as a failed reply and nothing is stored.
     */
    public final static String CODE_SUCCESS = "0";


    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner check stops two threads that both saw null from creating two instances.
     */
    public static THttpChatRequest getInstance() {
        if (null == tHttpChatRequest) {
            synchronized (THttpChatRequest.class) {
                if (null == tHttpChatRequest) {
                    tHttpChatRequest = new THttpChatRequest();
                }
            }
        }
        return tHttpChatRequest;
    }

    /**
     * 请求url信息
     *
     * @param okHttpcallBack http请求回调
     * @param pin            当前登录帐号
     * @param venderId       店铺id
     */
    public void executeUrlInfoRequest(HttpCallBack okHttpcallBack, final String pin, String venderId) {
        // Starts from the current subjoin value and passes it through FlavorsManager, whose result
        // becomes the new subjoin, instead of replacing it through setUrlSubjoin as the group
        // commands do.
        mUrlSubjoin = getUrlSubjoin();

        try {
            // The value from getClientApp goes in as the last argument of execute; the same lookup
            // comes before every request in this class.
            String key = ConfigCenter.getClientApp(pin);
            //在cmd里添加参数
            mUrlSubjoin = FlavorsManager.getInstance().addUrlInfoParams(pin, mUrlSubjoin, venderId);
            // Sent to the SOA domain from the environment config, not to the mUrl gateway that the
            // group commands use.
            execute(okHttpcallBack, ConfigCenter.mEnvConfig.domain().DOMAIN_SOA(), pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求一个大smile聊天表情
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     */
    public void getBigJoySmileMsg(HttpCallBack okHttpCallBack, String pin) {
        mUrlSubjoin = getUrlSubjoin();
        try {
            String key = ConfigCenter.getClientApp(pin);
            // Same pattern as executeUrlInfoRequest, but the subjoin comes from
            // addBigSmilyUrlSubjoin and the request goes to the HOST_TAB domain.
            mUrlSubjoin = FlavorsManager.getInstance().addBigSmilyUrlSubjoin(mUrlSubjoin, pin);
            execute(okHttpCallBack, ConfigCenter.mEnvConfig.domain().HOST_TAB(), pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否展示邀请工单入口
     *
     * @param httpCallBack http请求回调
     * @param pin          当前登录帐号
     * @param venderId     店铺id
     */
    public void setInviteEntryParam(HttpCallBack httpCallBack, final String pin, final String userPin
            , final String venderId, final String appId) {
        // The key lookup and the body building sit outside the try, so only exceptions thrown by
        // execute are caught and printed here.
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userPin", userPin);
        jsonObject.addProperty("venderId", venderId);
        jsonObject.addProperty("appId", appId);

        // SHOW_INVITEENTRY with a body such as {"userPin":"u","venderId":"v","appId":"a"}; it is
        // set right before execute because the subjoin lives on the shared instance.
        setUrlSubjoin(HttpConstant.SHOW_INVITEENTRY, jsonObject.toString());

        try {
            execute(httpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为专属客服
     *
     * @param httpCallBack okhttp回调
     * @param pin          当前登录帐号
     * @param userList     被查询客户列表
     * @param venderId     店铺id
     */
    public void setQueryExclusivesParam(HttpCallBack httpCallBack, final String pin, final List<ChatListEntity> userList, final String venderId) {
        String key = ConfigCenter.getClientApp(pin);
        List<String> userListPin = new ArrayList<>();

        // Collects only the target pin of each chat entry, in list order; a null userList throws
        // here, outside the try.
        for (int i = 0; i < userList.size(); i++) {
            userListPin.add(userList.get(i).getTargetUserPin());
        }

        JsonObject jsonObject = new JsonObject();

        Gson gson = new Gson();
        // Gson serializes the pin list and JsonParser turns it back into a JsonArray, because
        // JsonObject.add needs a JsonElement. For pins a and b the body becomes
        // {"userPins":["a","b"],"venderId":"v"}, and an empty list gives "userPins":[].
        String s = gson.toJson(userListPin);

        jsonObject.add("userPins", new JsonParser().parse(s).getAsJsonArray());
        jsonObject.addProperty("venderId", venderId);

        setUrlSubjoin(HttpConstant.QUERY_EXCLUSIVE_USERS, jsonObject.toString());

        try {
            execute(httpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求群组信息。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        组id
     */
    public void getGroupEranceInfo(HttpCallBack okHttpCallBack, String pin, String groupId) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        // groupId is the only body field; the group-entrance and shop-detail requests differ only
        // in their command constant.
        setUrlSubjoin(HttpConstant.GET_GROUP_ERANCE_INFO, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求群店铺详情。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        组id
     */
    public void getGroupShopDetail(HttpCallBack okHttpCallBack, String pin, String groupId) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_SHOP_DETAIL, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过pin和vid关注店铺
     *
     * @param callBack okhttp回调
     * @param pin      当前的账号pin
     * @param shopId   要关注的店铺id
     */
    public void followByPinAndVid(HttpCallBack callBack, String pin, int shopId) {
        String key = ConfigCenter.getClientApp(pin);

        JsonObject jsonObject = new JsonObject();
        // shopId is an int, so it is written as a JSON number, for example {"shopId":123}, not as
        // a string.
        jsonObject.addProperty("shopId", shopId);
        setUrlSubjoin(HttpConstant.FOLLOW_BY_PIN_AND_VID, jsonObject.toString());

        try {
            execute(callBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群素材
     *
     * @param okHttpCallBack okhttp回调
     * @param pin            当前登录帐号
     * @param type           素材类型
     * @param gId            素材id
     */
    public void getMaterial(HttpCallBack okHttpCallBack, String pin, String type, String gId) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        // The gId argument goes out under the key "id", next to the material type.
        jsonObject.addProperty("id", gId);
        setUrlSubjoin(HttpConstant.GET_GROUP_MATERIAL, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改群内头像
     *
     * @param okHttpCallBack okhttp回调
     * @param pin            用户pin号
     * @param groupId        群组id
     * @param avatarUrl      头像链接
     */
    public void updategGroupMemberAvatar(HttpCallBack okHttpCallBack, String pin, String groupId, String avatarUrl) {
        String key = ConfigCenter.getClientApp(pin);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("avatar", avatarUrl);

        // Shares the UPDATE_MEMBER_INFO command with updateGroupMemberName and
        // updateUserMemberInfo; only the body fields differ, here gid plus avatar.
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO, jsonObject.toString());

        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改群内名称
     *
     * @param okHttpCallBack okhttp回调
     * @param pin            用户pin号
     * @param groupId        群组id
     * @param newName        新的群内名称
     */
    public void updateGroupMemberName(HttpCallBack okHttpCallBack, String pin, String groupId, String newName) {
        String key = ConfigCenter.getClientApp(pin);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("name", newName);

        // Same command as the avatar update, but the body carries gid plus name.
        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO, jsonObject.toString());

        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户信息
     *
     * @param okHttpCallBack okhttp回调
     * @param pin            用户pin号
     * @param newNick        新的昵称
     * @param newAvatar      新的头像链接
     */
    public void updateUserMemberInfo(HttpCallBack okHttpCallBack, String pin, String newNick, String newAvatar) {
        String key = ConfigCenter.getClientApp(pin);

        JsonObject jsonObject = new JsonObject();
        // Unlike the two group variants, no gid is sent, only nick and avatar under the same
        // UPDATE_MEMBER_INFO command.
        jsonObject.addProperty("nick", newNick);
        jsonObject.addProperty("avatar", newAvatar);

        setUrlSubjoin(HttpConstant.UPDATE_MEMBER_INFO, jsonObject.toString());

        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群成员列表
     * 表结构---->TbGroupUserInfo
     *
     * @param callBack net数据回调
     * @param myPin    用户pin
     * @param gid      群id
     */
    public void getChatMembers(final NetCallBack<List<TbGroupUserInfo>> callBack
            , final String myPin, final String gid) {
        String key = ConfigCenter.getClientApp(myPin);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        // ver carries the installed app's version code, read from the application context.
        jsonObject.addProperty("ver", TelephoneUtils.getVersionCode(DDApp.getApplication()));

        setUrlSubjoin(HttpConstant.GET_GROUP_CHAT_MEMBERS, jsonObject.toString());

        try {
            execute(new HttpCallBack<GroupUserInfoList>() {
                // Filled by onParseBody and handed to the NetCallBack in onSucceed; it stays empty
                // whenever parsing returns early, so a later success call then delivers an empty
                // list.
                private List<TbGroupUserInfo> list = new ArrayList<>();

                @Override
                public void onParseBody(GroupUserInfoList cmd) {
                    // A null body or a code other than "0" is only logged, and the stored member
                    // tables are left untouched.
                    if (cmd == null) {
                        LogUtils.d(TAG, "getChatMembers error = 服务端返回对象为null");
                        return;
                    }
                    if (!CODE_SUCCESS.equals(cmd.code)) {
                        LogUtils.d(TAG, "getChatMembers errorCode = " + cmd.code + cmd.msg + " " + cmd.toString());
                        return;
                    }

                    // chat_users arrives in encrypted form; it is decrypted to a string first and
                    // then converted into TbGroupUserInfo rows.
                    String userInfoStr = MessageUtil.decryptGroupUserInfo(cmd.chat_users);
                    List<TbGroupUserInfo> userInfoList = MessageUtil.transitToGroupUserInfo(userInfoStr);

                    List<TbGroupUserInfo> userInfoListCopy = new ArrayList<>(userInfoList);

                    // An empty membership stops here, before anything is cleared, so an empty
                    // reply never wipes the stored members of the group.
                    if (userInfoListCopy.isEmpty()) {
                        LogUtils.d(TAG, "getChatMembers error = 群成员为0");
                        return;
                    }

                    // fillGroupUserInfo completes the rows for this pin and gid; the HashSet then
                    // drops entries that are equal under TbGroupUserInfo's equals and hashCode,
                    // which also loses their order.
                    Set<TbGroupUserInfo> set = new HashSet<>(TbGroupUserInfo.fillGroupUserInfo(myPin, userInfoListCopy, gid));
                    list.addAll(set);

                    List<UserEntity> users = new ArrayList<>();

                    // Each member also yields a UserEntity for the pin, and these are saved to the
                    // user store after the group rows.
                    for (TbGroupUserInfo userInfo : list) {
                        users.add(userInfo.getUserEntity(myPin));
                    }

                    // Sorting with GroupUserComparator gives a fixed order again after the set, so
                    // the stored rows and the list given to onSucceed share that order.
                    Collections.sort(list, new GroupUserComparator());
                    // Replaces the group's stored members with the sorted list, then saves the
                    // derived user entities for the same pin.
                    GroupUserService.clearAndSaveGroupUsers(myPin, gid, list);
                    GroupUserService.saveUsers(myPin, users);
                }

                @Override
                public void onSucceed(GroupUserInfoList result) {
                    if (callBack != null) {
                        callBack.success(list);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Any exception passed to onFailure goes to the caller's fail unchanged, and
                    // only when a callback was given.
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }

            }, mUrl, myPin, key);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求最新话题。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        组id
     * @param where          群id
     */
    public void getNewestTopicality(HttpCallBack okHttpCallBack, String pin, String groupId, String where) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        // The where argument is sent as gid, next to groupId.
        jsonObject.addProperty("gid", where);
        setUrlSubjoin(HttpConstant.GET_GROUP_NEWS_TOPICALITY, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求成员信息。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param pins           请求的成员pin列表
     */
    public void getMemberDetail(HttpCallBack okHttpCallBack, String pin, List<String> pins) {
        try {
            String key = ConfigCenter.getClientApp(pin);
            JSONObject jsonObject = new JSONObject();
            // org.json's put throws a checked JSONException, which is why the key lookup, the body
            // and execute all sit inside the try here.
            jsonObject.put("pins", pins);
            setUrlSubjoin(HttpConstant.GET_GROUP_MEMBER_INFO_BY_PIN, jsonObject.toString());
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求热点扩展
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        群id
     * @param where          消息id列表
     * @param whom           扩展字段
     */
    public void createHotspotExtend(HttpCallBack okHttpCallBack, String pin, String groupId
            , List<String> where, Map<String, String> whom) {
        try {
            String key = ConfigCenter.getClientApp(pin);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", groupId);
            // The where list becomes "mids" and the whom map becomes "extras", next to gid.
            jsonObject.put("mids", where);
            jsonObject.put("extras", whom);
            setUrlSubjoin(HttpConstant.CREATE_HOTS_POT_EXTEND, jsonObject.toString());
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建热点
     *
     * @param okHttpCallBack      okhttp回调
     * @param pin                 当前用户pin
     * @param groupId             群id
     * @param mids                消息id列表
     * @param setHotSpotResource  会话id
     * @param modifySessionResult 应用id
     */
    public void createHotspot(HttpCallBack okHttpCallBack, String pin, String groupId
            , List<String> mids, String setHotSpotResource, String modifySessionResult) {
        try {
            String key = ConfigCenter.getClientApp(pin);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", groupId);
            jsonObject.put("mids", mids);
            // setHotSpotResource is sent as sessionId and modifySessionResult as appid, next to
            // gid and mids.
            jsonObject.put("sessionId", setHotSpotResource);
            jsonObject.put("appid", modifySessionResult);
            setUrlSubjoin(HttpConstant.CREATE_HOTS_POT, jsonObject.toString());
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求热点详情。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        组id
     * @param where          群id
     * @param id             热点id
     */
    public void getMultiDetail(HttpCallBack okHttpCallBack, String pin, String groupId, String where, String id) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("gid", where);
        // Three identifiers are sent: groupId, where as gid, and id for the hotspot itself.
        jsonObject.addProperty("id", id);
        setUrlSubjoin(HttpConstant.GET_GROUP_MULTI_DETAILS, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求热点列表。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        组id
     * @param where          群id
     * @param pageNo         翻页参数
     * @param pageSize       翻页条目数量
     * @param indexKey       详情参数
     */
    public void getListHotspots(HttpCallBack okHttpCallBack, String pin, String groupId, String where
            , int pageNo, int pageSize, String indexKey) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("gid", where);
        // pageNo and pageSize are ints, so they are written as JSON numbers; indexKey is sent as
        // given.
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("indexKey", indexKey);

        setUrlSubjoin(HttpConstant.GET_GROUP_HOTS_POTS, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求最新的热点。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param where          群id
     */
    public void getNewestHotspot(HttpCallBack okHttpCallBack, String pin, String where) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        // Only gid is sent, and it is taken from the where argument.
        jsonObject.addProperty("gid", where);
        setUrlSubjoin(HttpConstant.GET_GROUP_HOTS_POT, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在server删除热点
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        群id
     * @param where          热点id
     * @param id             索引key
     */
    public void deleteHotspot(HttpCallBack okHttpCallBack, String pin, String groupId, String where, String id) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        // The field mapping differs from the getters: groupId is sent as gid, where as id, and id
        // as indexKey.
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("id", where);
        jsonObject.addProperty("indexKey", id);
        setUrlSubjoin(HttpConstant.DELETE_HOTS_POT, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向server端请求QA问题列表信息。
     *
     * @param okHttpCallBack http请求回调
     * @param pin            当前登录帐号
     * @param groupId        组id
     * @param where          群id
     * @param pageNo         翻页偏移量
     * @param pageSize       翻页条目数量
     */
    public void getQADetails(HttpCallBack okHttpCallBack, String pin
            , String groupId, String where, Integer pageNo, Integer pageSize) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("gid", where);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);
        setUrlSubjoin(HttpConstant.GET_GROUP_QA_DETAILS, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否存在该群.
     *
     * @param callback okhttp回调
     * @param pin      用户pin
     * @param groupId  群组id
     */
    public void isHasGroup(HttpCallBack callback, String pin, String groupId) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_HAS_GROUP, jsonObject.toString());
        try {
            execute(callback, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求加群
     *
     * @param callback    okhttp回调
     * @param pin         用户pin
     * @param groupId     群组id
     * @param toGroupNick 群组昵称
     */
    public void addChatGroup(HttpCallBack callback, String pin, String groupId, String toGroupNick) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        // toGroupNick is sent as nick, next to groupId.
        jsonObject.addProperty("nick", toGroupNick);
        setUrlSubjoin(HttpConstant.ADD_CHAT_GROUP, jsonObject.toString());
        try {
            execute(callback, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 踢出用户
     *
     * @param okHttpcallBack okhttp回调
     * @param myPin          当前用户pin
     * @param gId            群组id
     * @param whom           踢出用户
     * @param where          踢出用户所属组id
     */
    public void kickChatGroup(HttpCallBack okHttpcallBack, String myPin, String gId, String whom, String where) {
        String key = ConfigCenter.getClientApp(myPin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gId);
        setUrlSubjoin(HttpConstant.KICK_CHAT_GROUP, jsonObject.toString());
        try {
            execute(okHttpcallBack, mUrl, myPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群组信息
     *
     * @param callBack okhttp回调数据
     * @param myPin    当前用户pin
     * @param gid      群组id
     */
    public void getChatGroups(final NetCallBack<TbGroupInfo> callBack
            , final String myPin, final String gid) {
        String key = ConfigCenter.getClientApp(myPin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        setUrlSubjoin(HttpConstant.GET_CHAT_GROUPS, jsonObject.toString());
        try {
            // Wrapped callback: onParseBody decrypts and stores the group info, then the caller's
            // NetCallBack hears the outcome through onSucceed or onFailure.
            execute(new HttpCallBack<TbGroupInfo>() {

                @Override
                public void onParseBody(TbGroupInfo cmd) {
                    if (cmd == null) {
                        LogUtils.d(TAG, "getChatGroups error = 服务端返回对象为空");
                        return;
                    }
                    // A code other than "0" is sent to onFailure with an IllegalArgumentException,
                    // so the caller's fail runs with that exception and nothing is stored.
                    if (!CODE_SUCCESS.equals(cmd.code)) {
                        LogUtils.d(TAG, "getChatGroups error = " + cmd.toString());
                        onFailure(new IllegalArgumentException());
                        return;
                    }
                    // The decrypted member text replaces chat_users on the parsed object before
                    // the save, so the stored row holds the decrypted value.
                    cmd.chat_users = MessageUtil.decryptGroupUserInfo(cmd.chat_users);
                    GroupInfoService.saveOrUpdateGroupInfoByColumn(myPin, cmd);
                }

                @Override
                public void onSucceed(TbGroupInfo result) {
                    if (callBack != null) {
                        callBack.success(result);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }
            }, mUrl, myPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出群组
     *
     * @param okHttpcallBack 接口回调
     * @param pin            当前用户pin
     * @param where          要退出的组id
     * @param whom           用户昵称
     */
    public void quitChatGroup(HttpCallBack okHttpcallBack, String pin, String where, String whom) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gid", where);
        // whom is sent as nick, the nickname of the leaving user, together with the group id from
        // where.
        jsonObject.addProperty("nick", whom);

        setUrlSubjoin(HttpConstant.QUIT_CHAT_GROUP, jsonObject.toString());
        try {
            execute(okHttpcallBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置群屏蔽
     *
     * @param myPin       本地用户pin号
     * @param gid         群组id
     * @param doNotDistur 是否屏蔽
     */
    public void setChatGroupsDisturb(final NetCallBack<GroupSetDisturb> callBack
            , final String myPin, final String gid, final String doNotDistur) {
        String key = ConfigCenter.getClientApp(myPin);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        // flag carries doNotDistur as a JSON string, exactly as passed in.
        jsonObject.addProperty("flag", doNotDistur);
        setUrlSubjoin(HttpConstant.SET_GROUPS_DISTURB, jsonObject.toString());
        try {
            execute(new HttpCallBack<GroupSetDisturb>() {
                @Override
                public void onParseBody(GroupSetDisturb cmd) {
                    if (cmd == null) {
                        LogUtils.d(TAG, "setChatGroupsDisturb error = 服务端返回对象为空");
                        return;
                    }
                    if (!CODE_SUCCESS.equals(cmd.code)) {
                        LogUtils.d(TAG, "setChatGroupsDisturb error = " + cmd.toString());
                        return;
                    }
                    // Only after a "0" reply is the passed flag written locally; notifyChatDnd is
                    // then broadcast for this pin and gid.
                    GroupInfoService.updateGroupInfoByFlag(myPin, gid, doNotDistur);
                    BCLocaLightweight.notifyChatDnd(myPin, gid);
                }

                @Override
                public void onSucceed(GroupSetDisturb result) {
                    // callBack may be null, as queryGroupDisturb passes for the query variant, so
                    // each callback method checks it before use.
                    if (callBack != null) {
                        callBack.success(result);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }
            }, mUrl, myPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询群是否屏蔽
     *
     * @param myPin 本地用户pin号
     * @param gid   群组id
     */
    public void getChatGroupsDisturb(final NetCallBack<GroupGetDisturb> callBack
            , final String myPin, final String gid) {
        String key = ConfigCenter.getClientApp(myPin);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        // Unlike the setter, the query body also carries the account pin.
        jsonObject.addProperty("pin", myPin);
        setUrlSubjoin(HttpConstant.GET_GROUPS_DISTURB, jsonObject.toString());
        try {
            execute(new HttpCallBack<GroupGetDisturb>() {
                @Override
                public void onParseBody(GroupGetDisturb cmd) {
                    if (cmd == null) {
                        LogUtils.d(TAG, "setChatGroupsDisturb error = 服务端返回对象为空");
                        return;
                    }
                    if (!CODE_SUCCESS.equals(cmd.code)) {
                        LogUtils.d(TAG, "setChatGroupsDisturb error = " + cmd.toString());
                        return;
                    }
                    // The flag from the server's data overwrites the stored flag for this pin and
                    // gid.
                    GroupInfoService.updateGroupInfoByFlag(myPin, gid, cmd.data.flag);
                }

                @Override
                public void onSucceed(GroupGetDisturb result) {
                    if (callBack != null) {
                        callBack.success(result);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }
            }, mUrl, myPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量查询群组信息
     *
     * @param callBack okhttp回调
     * @param pin      用户pin
     * @param gIds     群组id列表
     */
    public void getChatGroupsInfoBatch(HttpCallBack callBack, String pin, List<String> gIds) {
        try {
            String key = ConfigCenter.getClientApp(pin);
            JSONObject jsonObject = new JSONObject();
            // put can throw JSONException, so the whole body is built inside the try.
            jsonObject.put("gids", gIds);
            setUrlSubjoin(HttpConstant.QUIT_CHAT_GROUPS_INFO_BATCH, jsonObject.toString());
            execute(callBack, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群聊sessionlog 返回结果中包含sessionlog、群列表、聊天记录列表。
     *
     * @param callBack                     okhttp回调
     * @param pin                          用户pin
     * @param expectedAppId                应用id
     * @param isShouldGroupChatListGroupId 是否包含最后一条消息
     * @param expectedType                 种类
     */
    public void getGroupSessionLog(final NetCallBack<GroupSessionLogResult> callBack
            , final String pin, int expectedAppId, boolean isShouldGroupChatListGroupId, int expectedType) {
        String key = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", expectedAppId);
        // isShouldGroupChatListGroupId is sent as includeLastMsg, a JSON boolean; appid and type
        // go out as ints.
        jsonObject.addProperty("includeLastMsg", isShouldGroupChatListGroupId);
        jsonObject.addProperty("type", expectedType);
        setUrlSubjoin(HttpConstant.GET_GROUPS_SESSION_LOG, jsonObject.toString());
        try {
            execute(new HttpCallBack<GroupSessionLogInfoResult>() {
                // Assembled in onParseBody and handed to callBack.success; if parsing stops early,
                // the caller gets this object with none of its lists set.
                private GroupSessionLogResult mSessionLogResult = new GroupSessionLogResult();

                @Override
                public void onParseBody(GroupSessionLogInfoResult cmd) {
                    if (cmd == null) {
                        LogUtils.d(TAG, "getGroupSessionLog error = 服务端返回对象为空");
                        return;
                    }
                    if (!CODE_SUCCESS.equals(cmd.code)) {
                        LogUtils.d(TAG, "getGroupSessionLog error = " + cmd.toString());
                        return;
                    }
                    // res holds the session log as a JSON string; a null or empty list ends
                    // processing with only a log line.
                    List<GroupSessionLogInfo> list = convertGroupSessionLog(cmd);
                    if (list == null || list.size() == 0) {
                        LogUtils.d(TAG, "getGroupSessionLog error = sessionlog列表数据为0");
                        return;
                    }
                    // Chat messages are built from the log entries for this pin; if none come out,
                    // nothing is stored and the result stays empty.
                    List<GroupChatListPojo> groupChatListPojoList = MessageUtil.transitToGroupChatMessage(pin, list);
                    if (groupChatListPojoList.isEmpty()) {
                        LogUtils.d(TAG, "getGroupSessionLog error = sessionlog列表数据为0");
                        return;
                    }
                    // Each log entry is mapped to a TbGroupInfo carrying its name, avatar and
                    // shield flag, used both for saving and for the disturb queries.
                    List<TbGroupInfo> groupInfos = convertGroupInfo(pin, list);

                    //保存群组信息
                    saveGroupInfo(pin, groupInfos);
                    //查询群是否屏蔽
                    queryGroupDisturb(pin, groupInfos);
                    //处理群聊天消息
                    MessageUtil.processGroupChatMessage(pin, groupChatListPojoList);
                    //处理群会话列表
                    MessageUtil.processGroupChatList(pin, groupChatListPojoList);

                    // The three lists are set only after the store and message-processing calls
                    // have run, so a filled result means those calls were made.
                    mSessionLogResult.setGroupChatMessages(groupChatListPojoList);
                    mSessionLogResult.setGroupSessionLogInfos(list);
                    mSessionLogResult.setGroupInfos(groupInfos);
                }

                @Override
                public void onSucceed(GroupSessionLogInfoResult result) {
                    if (callBack != null) {
                        // Delivers the assembled result, not the raw GroupSessionLogInfoResult
                        // passed in.
                        callBack.success(mSessionLogResult);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }
            }, mUrl, pin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for null or empty input; otherwise it names only the groupName, name, avatar
     * and flag columns for the save-or-update of each group.
     */
    private void saveGroupInfo(String pin, List<TbGroupInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        GroupInfoService.saveOrUpdateAllGroupInfoByColumn(pin, list
                , "groupName", "name", "avatar", "flag");
    }

    /**
     * Sends one disturb query per group with a null callback, and each reply's flag is written by
     * getChatGroupsDisturb's own onParseBody. Each call sets the subjoin on this shared instance
     * again right before its execute.
     */
    private void queryGroupDisturb(String pin, List<TbGroupInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (TbGroupInfo groupInfo : list) {
            getChatGroupsDisturb(null, pin, groupInfo.gid);
        }
    }

    /**
     * Returns null for a null result or empty res text; otherwise Gson reads res as a JSON array,
     * with the TypeToken supplying the generic List<GroupSessionLogInfo> type that a plain class
     * literal cannot express.
     */
    private List<GroupSessionLogInfo> convertGroupSessionLog(GroupSessionLogInfoResult cmd) {
        if (cmd == null) {
            return null;
        }
        if (TextUtils.isEmpty(cmd.res)) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<GroupSessionLogInfo>>() {
        }.getType();
        return gson.fromJson(cmd.res, type);
    }

    /**
     * Builds one TbGroupInfo per log entry, in input order; flag is the text form of shield, so a
     * shield of 1 becomes "1". The list must not be null, which the caller has already checked.
     */
    private List<TbGroupInfo> convertGroupInfo(String pin, List<GroupSessionLogInfo> list) {
        List<TbGroupInfo> groupInfos = new ArrayList<>();
        for (GroupSessionLogInfo gsli : list) {
            TbGroupInfo groupInfo = new TbGroupInfo();
            groupInfo.avatar = gsli.groupAvatar;
            groupInfo.gid = gsli.gid;
            groupInfo.groupName = gsli.groupName;
            groupInfo.name = gsli.name;
            groupInfo.flag = String.valueOf(gsli.shield);
            groupInfos.add(groupInfo);
        }
        return groupInfos;
    }

    /**
     * Requests the admins of the group; only gid is sent.
     */
    public void getGroupAdmin(HttpCallBack okHttpCallBack, String userPin, String groupId) {
        String key = ConfigCenter.getClientApp(userPin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        setUrlSubjoin(HttpConstant.GET_GROUP_ADMIN, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, userPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends operNick as oper_nick and beOperNick as pinInfo, together with the gid, under
     * SET_GROUP_ADMIN.
     */
    public void setGroupAdmin(HttpCallBack okHttpCallBack, String userPin, String groupId, String operNick, String beOperNick) {
        String key = ConfigCenter.getClientApp(userPin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("oper_nick", operNick);
        jsonObject.addProperty("pinInfo", beOperNick);
        setUrlSubjoin(HttpConstant.SET_GROUP_ADMIN, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, userPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as setGroupAdmin; only the command constant differs.
     */
    public void cancelGroupAdmin(HttpCallBack okHttpCallBack, String userPin, String groupId, String operNick, String beOperNick) {
        String key = ConfigCenter.getClientApp(userPin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", groupId);
        jsonObject.addProperty("oper_nick", operNick);
        jsonObject.addProperty("pinInfo", beOperNick);
        setUrlSubjoin(HttpConstant.CANCEL_GROUP_ADMIN, jsonObject.toString());
        try {
            execute(okHttpCallBack, mUrl, userPin, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群分类列表
     *
     * @param callBack net数据回调
     * @param pin      用户pin
     */
    public void getGroupList(final NetCallBack<GroupClassifyListResult> callBack, final String pin) {
        // Called netType here, but it is the same getClientApp value the other methods call key,
        // passed as the last argument of execute.
        String netType = ConfigCenter.getClientApp(pin);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pin", pin);
        // The command name is a string literal here rather than an HttpConstant value.
        setUrlSubjoin("getChatGroupList", jsonObject.toString());

        try {
            execute(new HttpCallBack<GroupClassifyListResult>() {

                @Override
                public void onParseBody(GroupClassifyListResult cmd) {
                    // The checks run in order (null, code, data), so a failing reply never reaches
                    // the data fields.
                    if (cmd == null) {
                        LogUtils.d("getChatGroupList error: 返回为空");
                        return;
                    }
                    if (!TextUtils.equals(CODE_SUCCESS, cmd.code)) {
                        LogUtils.d("getChatGroupList error: " + cmd.toString());
                        return;
                    }

                    // A reply without any classification is only logged and the stored group list
                    // is not touched, so the existing rows stay.
                    if (cmd.data == null || cmd.data.size() == 0) {
                        LogUtils.d("getChatGroupList 群组为空");
                        return;
                    }

                    List<TbGroupClassify> data = cmd.data;
                    List<TbGroup> groups = new ArrayList<>();
                    // Flattens the classifications into one list, giving each TbGroup the account
                    // pin and its classification title. Example: classification "A" with g1 and g2
                    // plus an empty "B" yields two rows, both titled "A".
                    for (TbGroupClassify groupClassify : data) { //组装分类数据
                        String title = groupClassify.title;
                        // A classification with a null or empty group list adds nothing and is
                        // skipped.
                        if (groupClassify.groupData == null || groupClassify.groupData.size() == 0) { //分组里面数据为空
                            continue;
                        }
                        for (TbGroup group : groupClassify.groupData) {
                            group.myPin = pin;
                            group.title = title;
                            groups.add(group);
                        }
                    }

                    // Hands the whole flattened list to GroupHelper in one call, after all
                    // classifications have been processed.
                    GroupHelper.saveOrUpdateAndDeleteGroupList(pin, groups);
                }

                @Override
                public void onSucceed(GroupClassifyListResult result) {
                    // Repeats the parse checks on the result: null, a code other than "0", or no
                    // classifications calls fail with a null exception instead of success.
                    if (result == null || !TextUtils.equals(CODE_SUCCESS, result.code) ||
                            result.data == null || result.data.size() == 0) {
                        if (callBack != null) {
                            callBack.fail(null);
                        }
                        return;
                    }

                    if (callBack != null) {
                        callBack.success(result);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }
            }, mUrl, pin, netType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取子群
     *
     * @param callBack net数据回调
     * @param pin      用户pin
     * @param groupId  组id
     * @param pageNo   页码
     * @param pageSize 每页数量
     */
    public void getSubGroupList(final NetCallBack<SubGroupListResult> callBack, final String pin
            , final String groupId, final int pageNo, final int pageSize) {
        String netType = ConfigCenter.getClientApp(pin);
        // The client type from ConfigCenter is added to the body together with the pin, the group
        // and the paging fields.
        String client = ConfigCenter.getClientType();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pin", pin);
        jsonObject.addProperty("client", client);
        jsonObject.addProperty("groupId", groupId);
        // The page number goes out under "page", not pageNo.
        jsonObject.addProperty("page", pageNo);
        jsonObject.addProperty("pageSize", pageSize);

        setUrlSubjoin("getSubGroupList", jsonObject.toString());

        try {
            execute(new HttpCallBack<SubGroupListResult>() {
                @Override
                public void onParseBody(SubGroupListResult cmd) {
                    if (cmd == null) {
                        LogUtils.d("getSubGroupList error: 返回为空");
                        return;
                    }
                    if (!TextUtils.equals(CODE_SUCCESS, cmd.code)) {
                        LogUtils.d("getSubGroupList error: " + cmd.toString());
                        return;
                    }

                    // Three levels are null-checked (data, subGroupData and its size) before the
                    // loop, so an empty page stores nothing.
                    if (cmd.data == null || cmd.data.subGroupData == null || cmd.data.subGroupData.size() == 0) {
                        LogUtils.d("getSubGroupList 数据为空");
                        return;
                    }

                    // Each sub group becomes a TbGroupInfo whose groupId is the parent group
                    // argument, with the member count, the maximum and the user's identity copied
                    // as role.
                    List<TbGroupInfo> groupInfos = new ArrayList<>();
                    List<SubGroupListResult.SubGroup> subGroups = cmd.data.subGroupData;
                    for (SubGroupListResult.SubGroup subGroup : subGroups) { //组装分类数据
                        TbGroupInfo groupInfo = new TbGroupInfo();

                        groupInfo.gid = subGroup.gid;
                        groupInfo.groupId = groupId;
                        groupInfo.name = subGroup.name;
                        groupInfo.avatar = subGroup.avatar;
                        groupInfo.user_count = subGroup.curUserNum;
                        groupInfo.max = subGroup.maxUserNum;
                        groupInfo.role = subGroup.identity;

                        groupInfos.add(groupInfo);
                    }

                    // Each page is saved as soon as it is parsed, before any next page is
                    // requested.
                    GroupInfoService.saveOrUpdateAllGroupInfoByColumn(pin, groupInfos);
                }

                @Override
                public void onSucceed(SubGroupListResult result) {
                    // An empty or failed page calls fail(null); this also ends a paging chain that
                    // an earlier page started, after the earlier pages were already saved.
                    if (result == null || !TextUtils.equals(CODE_SUCCESS, result.code) ||
                            result.data == null || result.data.subGroupData == null ||
                            result.data.subGroupData.size() == 0) {
                        if (callBack != null) {
                            callBack.fail(null);
                        }
                        return;
                    }

                    // While the server reports hasNextPage, the next page is requested with the
                    // same callback, so success reaches the caller only once, with the last page.
                    // Example: pages 1, 2 and 3 with hasNextPage true, true, false give three
                    // requests and one success carrying page 3.
                    if (result.data.hasNextPage) { //递归
                        int pageNo = result.data.page;
                        // Uses the page number from the reply, not the local pageNo, so the chain
                        // follows the server's numbering.
                        getSubGroupList(callBack, pin, groupId, pageNo + 1, pageSize);
                    } else {
                        if (callBack != null) {
                            callBack.success(result);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (callBack != null) {
                        callBack.fail(e);
                    }
                }
            }, mUrl, pin, netType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
