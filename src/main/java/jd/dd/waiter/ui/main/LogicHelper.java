package jd.dd.waiter.ui.main;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import dd.ddui.R;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.CursorUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * The IM UI's small rules: who a pin or app is (customer, workmate, system notice), which side a
 * message is on, the names, marks and avatars shown for users, and opening a chat from a search.
 */
public class LogicHelper {
    private static final String TAG = "LogicHelper";

    /** Conversation type of a group chat (0 is a single chat). */
    public static final int CONVERSATION_TYPE_GROUP = 1;

    /** Marks a quick reply's text that carries pictures. */
    private static final String QR_IMG_SUFFIX = "[Image]";

    /** True when the waiter is not logged in or not online, so nothing can be sent. */
    public static boolean isOfflineByPin(String myPin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        return waiter == null || waiter.getState() == null || !waiter.getState().isOnline();
    }

    /** Whether the app (or app pin) is the waiter side's: a chat with a colleague. */
    public static boolean isWorkmate(String app) {
        if (TextUtils.isEmpty(app)) {
            return false;
        }
        String clientApp = ConfigCenter.getClientApp();
        return TextUtils.equals(app, clientApp) || app.endsWith("_" + clientApp);
    }

    /** Whether the app is the customer side's. */
    public static boolean isCustomer(String app) {
        return !TextUtils.isEmpty(app) && TextUtils.equals(app, ConfigCenter.getTargetApp(null));
    }

    /** Whether the pin is the server's own: the system notice conversation. */
    public static boolean isSystemNotice(String pin) {
        return !TextUtils.isEmpty(pin) && TextUtils.equals(pin.toLowerCase(), ConfigCenter.getServer().toLowerCase());
    }

    /** The app pin of the system notice conversation as the waiter's chat list stores it. */
    public static String getServerAppPin(String myPin) {
        return CommonUtil.formatAppPin(ConfigCenter.getServer(), ConfigCenter.getClientApp(myPin));
    }

    /** 1 is true, anything else false (the database's flags). */
    public static boolean booleanInt(int value) {
        return value == 1;
    }

    public static boolean isGroupChat(int conversationType) {
        return conversationType == CONVERSATION_TYPE_GROUP;
    }

    /** Whether the waiter may use group chats (on unless the waiter turned it off). */
    public static boolean isGroupChatSwitchOpen(String myPin) {
        Context context = DDUniversalUI.getInstance() == null ? null : DDUniversalUI.getInstance().getApplication();
        return context == null || AppPreference.getBoolean(context, myPin + "_group_chat_switch", true);
    }

    /** Only waiters with the team permission edit the team's quick replies. */
    public static boolean hasPermissionEditTeamQR(String myPin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        return waiter != null && waiter.isHaveWaiterPermission();
    }

    /** Whether a sent packet is a chat message. */
    public static boolean isChatMessage(BaseMessage msg) {
        return msg instanceof chat_message;
    }

    /** Whether the message is shown on the right: sent by the waiter it belongs to. */
    public static boolean isRightMsg(TbChatMessages msg) {
        return msg != null && CommonUtil.isRightMsg(msg.mypin, msg);
    }

    /** Marks a quick reply text as one that also sends pictures. */
    public static String appendQRImgSuffix(String text) {
        if (text == null) {
            return QR_IMG_SUFFIX;
        }
        return text.endsWith(QR_IMG_SUFFIX) ? text : text + QR_IMG_SUFFIX;
    }

    /** The name of a contact: the remark, else the nickname, else (not for customers) the account, else the pin. */
    public static String getNameByAppType(String app, String note, String nickname, String ddAccount, String pin) {
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        if (!isCustomer(app) && !TextUtils.isEmpty(ddAccount)) {
            return ddAccount;
        }
        return pin;
    }

    public static String getNameByUserEntity(UserEntity entity) {
        if (entity == null) {
            return "";
        }
        String pin = TextUtils.isEmpty(entity.getUserPin()) ? entity.getPin() : entity.getUserPin();
        return getNameByAppType(entity.getAppType(), entity.getNote(), entity.getNickname(), entity.getDdAccount(), pin);
    }

    /** The name of a chat list row joined with its contact's columns. */
    public static String getNameByCursor(Cursor cursor, String app, String pin) {
        String note = CursorUtils.getString(cursor, cursor.getColumnIndex("contact_user_remarks_note"));
        String nickname = CursorUtils.getString(cursor, cursor.getColumnIndex("contact_user_nickname"));
        String ddAccount = CursorUtils.getString(cursor, cursor.getColumnIndex("contact_user_dd_account"));
        return getNameByAppType(app, note, nickname, ddAccount, pin);
    }

    /** The name of a message's sender as the chat shows it (the waiter's cached user, else the pin). */
    public static String getNameWithChatList(Context context, TbChatMessages message) {
        if (message == null) {
            return "";
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(message.mypin);
        UserEntity user = waiter == null ? null : waiter.getCacheUser(CommonUtil.formatAppPin(message.from2, message.app));
        if (user != null) {
            return getNameByUserEntity(user);
        }
        return message.from2;
    }

    /** The line a revoked single chat message leaves: by the waiter, or by the contact. */
    public static String getRevokeContent(Context context, int sent, String targetPin, String fromPin) {
        if (booleanInt(sent)) {
            return StringUtils.string(context, R.string.dd_revoke_by_you);
        }
        return StringUtils.stringWithFormat(context, R.string.dd_revoke_by_other, TextUtils.isEmpty(fromPin) ? targetPin : fromPin);
    }

    public static String getGroupRevokeContent(Context context, int sent, String fromPin) {
        if (booleanInt(sent)) {
            return StringUtils.string(context, R.string.dd_revoke_by_you);
        }
        return StringUtils.stringWithFormat(context, R.string.dd_revoke_by_other, fromPin);
    }

    /** The chat list's text for a template card message, by its card kind. */
    public static String getCardNameByNativeId(Context context, String nativeId) {
        if ("00020020".equals(nativeId)) {
            return StringUtils.string(context, R.string.dd_card_kind_answer);
        } else if ("40100021".equals(nativeId)) {
            return StringUtils.string(context, R.string.dd_card_kind_goods);
        } else if ("40300021".equals(nativeId)) {
            return StringUtils.string(context, R.string.dd_card_kind_coupon);
        }
        return StringUtils.string(context, R.string.dd_card_kind_other);
    }

    /** The mark beside a customer's name: exclusive customer first, then PLUS member; 0 for none. */
    public static int getUserMarkDrawableResId(int plus, int exclusive) {
        if (exclusive == 1) {
            return R.drawable.dd_ic_user_mark_exclusive;
        }
        if (plus == 1) {
            return R.drawable.dd_ic_user_mark_plus;
        }
        return 0;
    }

    /** The avatar shown while a contact has none: a waiter's for colleagues, else a customer's. */
    public static int getDefaultAvatarResId(String myPin, String pin, String app) {
        return isWorkmate(app) ? R.drawable.ic_dd_default_waiter_avatar : R.drawable.ic_dd_default_avatar;
    }

    /**
     * Opens the chat with a search result's contact; a found message is the one the chat opens at.
     */
    public static void searchToChatting(Context context, String myPin, String keyword, SearchResultPojo pojo) {
        if (context == null || pojo == null || TextUtils.isEmpty(pojo.getContactsPin())) {
            LogUtils.e(TAG, "searchToChatting without a contact");
            return;
        }
        IJMContextProvider provider = DDUniversalUI.getInstance() == null ? null : DDUniversalUI.getInstance().getContextProvider();
        if (provider == null) {
            return;
        }
        String app = TextUtils.isEmpty(pojo.getContactsApp()) ? ConfigCenter.getTargetApp(myPin) : pojo.getContactsApp();
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putString("UID", pojo.getContactsPin());
        bundle.putString("APP", app);
        bundle.putBoolean("isworkmate", isWorkmate(app));
        Bundle params = new Bundle();
        params.putString("bundle_key_msg_id", pojo.getMsgId());
        params.putString("bundle_key_search_keyword", keyword);
        bundle.putBundle("start_chatting_param_bundle", params);
        provider.startChatting(context, bundle);
    }

    /**
     * The line over search results: how many chats (isChat) or contacts were found for the
     * keyword, with the keyword highlighted.
     */
    public static SpannableString getSearchResultTips(Context context, int count, String keyword, boolean isChat) {
        String text = context.getString(isChat ? R.string.dd_search_result_tips_chat
                : R.string.dd_search_result_tips_contacts, count, keyword);
        SpannableString tips = new SpannableString(text);
        int start = TextUtils.isEmpty(keyword) ? -1 : text.lastIndexOf(keyword);
        if (start >= 0) {
            tips.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dd_search_hight_light)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return tips;
    }
}
