package jd.dd.waiter.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.unification.album.entity.AlbumParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IWebHelper;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.ActivityNoticeList;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.chat.SearchActivity;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;

/**
 * Opens the IM UI's screens: the library's own activities, its fragments in the host app's
 * fragment screen, and the host's camera, gallery and web pages.
 */
public class DDUIHelper {
    private static final String TAG = "DDUIHelper";

    private static final String UNINTERCEPT_SETTING = "jd.dd.waiter.ui.setting.ActivityUninterceptSetting";
    private static final String V2 = "jd.dd.waiter.v2.";
    private static final String QUICK_REPLY_SETTING = V2 + "quickReply.setting.QuickReplySettingActivity";
    private static final String QUICK_REPLY_ADD = V2 + "quickReply.add.QuickReplyAddAndEditActivity";
    private static final String ADDRESS_BOOK = V2 + "gui.activities.AddressBookActivity";
    private static final String SEARCH_CHAT_FRAGMENT = V2 + "gui.fragments.SearchChatFragment";
    private static final String ORGANIZATION_FRAGMENT = V2 + "gui.fragments.OrganizationFragment";
    private static final String CONTACTS_FRAGMENT = V2 + "gui.fragments.ContactsFragment";

    private static IJMContextProvider provider() {
        return DDUniversalUI.getInstance() == null ? null : DDUniversalUI.getInstance().getContextProvider();
    }

    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** Shows the IM fragment in the host's fragment screen; false when the host has none. */
    private static boolean startFragment(Context context, String fragment, String title, Bundle args, int requestCode) {
        IJMContextProvider provider = provider();
        if (context == null || provider == null) {
            LogUtils.e(TAG, "no host screen for " + fragment);
            return false;
        }
        Intent intent = provider.getFragmentIntent(context, fragment, title);
        if (intent == null) {
            return false;
        }
        intent.putExtras(args);
        start(context, intent, requestCode);
        return true;
    }

    /**
     * The system notices of the waiter: the notice list of the newest notice's type (the one the
     * chat list's row shows), else of the first notice type the server sent.
     */
    public static void openSystemNoticeActivity(Context context, String myPin) {
        TbNoticeType type = null;
        for (TbNoticeType t : AppConfig.getInst().mNoticeTypes.values()) {
            if (type == null || t.type < type.type) {
                type = t;
            }
        }
        TbNotice newest = NoticeDbHelper.findNewestNotice(myPin);
        if (newest != null && AppConfig.getInst().mNoticeTypes.containsKey(newest.type)) {
            type = AppConfig.getInst().mNoticeTypes.get(newest.type);
        }
        if (type == null) {
            type = new TbNoticeType();
            type.msgName = StringUtils.string(context, R.string.dd_system_notice);
        }
        start(context, ActivityNoticeList.getIntent(context, type, myPin), 0);
    }

    public static void openUninterceptSettingActivity(Context context, String myPin) {
        Intent intent = new Intent().setClassName(context, UNINTERCEPT_SETTING);
        intent.putExtra("key_mypin", myPin);
        start(context, intent, 0);
    }

    /** The quick reply settings of the waiter. */
    public static void openEditQuickReplayActivity(Context context, String myPin) {
        QuickReplyParams params = new QuickReplyParams();
        params.myPin = myPin;
        openEditQuickReplayActivity(context, params);
    }

    public static void openEditQuickReplayActivity(Context context, QuickReplyParams params) {
        Intent intent = new Intent().setClassName(context, QUICK_REPLY_SETTING);
        intent.putExtra("params", params);
        start(context, intent, 0);
    }

    /** Adds (replyId -1) or edits a quick reply of the group (-1 for the first group). */
    public static void openAddQuickReplayActivity(Context context, String myPin, int mode, int groupId, int replyId) {
        Intent intent = new Intent().setClassName(context, QUICK_REPLY_ADD);
        intent.putExtra("myPin", myPin);
        intent.putExtra("mode", mode);
        intent.putExtra("groupId", groupId);
        intent.putExtra("replyId", replyId);
        start(context, intent, 0);
    }

    /** The waiter's address book to pick a contact (transfer type) for the chat with app/uid. */
    public static void openAddressBookActivity(Activity activity, int type, String myPin, String app, String uid) {
        Intent intent = new Intent().setClassName(activity, ADDRESS_BOOK);
        intent.putExtra("tab", 0);
        intent.putExtra("TransType", type);
        intent.putExtra("myPin", myPin);
        intent.putExtra("mCurrentChattingApp", app);
        intent.putExtra("mCurrentChattingUID", uid);
        start(activity, intent, type);
    }

    /** The waiter's contact groups, to pick one (type) for a contact; the pick is the result. */
    public static void openManageGroupActivity(Activity activity, int requestCode, int type, String myPin) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("myPin", myPin);
        args.putString("key_mypin", myPin);
        startFragment(activity, CONTACTS_FRAGMENT, StringUtils.string(activity, R.string.dd_my_contact), args, requestCode);
    }

    /** The search over chats and contacts. */
    public static void openChatListSearchActivity(Activity activity, String myPin) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("key_mypin", myPin);
        start(activity, intent, 0);
    }

    /** The chats a search found for the keyword. */
    public static void showChatSearch(Context context, String myPin, String keyword, ArrayList<? extends Serializable> results) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putString("keyword", keyword);
        args.putSerializable("list", results);
        startFragment(context, SEARCH_CHAT_FRAGMENT, keyword, args, 0);
    }

    /** The contacts found for the keyword, searched in the address book. */
    public static void showOrganizationSearch(Context context, boolean checkable, String myPin, String keyword) {
        Intent intent = new Intent().setClassName(context, ADDRESS_BOOK);
        intent.putExtra("myPin", myPin);
        intent.putExtra("keyword", keyword);
        start(context, intent, 0);
    }

    /** The shop's POP centre: its organization of colleagues. */
    public static void showPOPCenter(Activity activity, String myPin) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putBoolean("isCheckable", false);
        startFragment(activity, ORGANIZATION_FRAGMENT, null, args, 0);
    }

    public static void openGroupSettingActivity(Activity activity, String myPin, String gid) {
        LogUtils.e(TAG, "group settings are not part of this app: " + gid);
    }

    public static void openGroupMembersListActivity(Activity activity, int requestCode, String myPin, String gid) {
        LogUtils.e(TAG, "group member lists are not part of this app: " + gid);
    }

    /** A web page in the host's browser screen. */
    public static void openSafeWebViewActivity(Context context, String key, String url) {
        IWebHelper helper = DDUniversalUI.getInstance() == null ? null : DDUniversalUI.getInstance().getWebHelper();
        if (helper != null && !TextUtils.isEmpty(url)) {
            helper.openWeb(context, key, url);
        }
    }

    /** The host's album to pick pictures and videos; the picks are the result. */
    public static void showPictureAndVideoGallery(Context context, int requestCode, AlbumParam albumParam) {
        IJMContextProvider provider = provider();
        if (provider != null) {
            provider.startPicAndVideoGalleryActivity(context, requestCode, albumParam == null ? new AlbumParam() : albumParam);
        }
    }

    public static void showVideoTakeActivity(Context context, int requestCode) {
        IJMContextProvider provider = provider();
        if (provider != null) {
            provider.startVideoTakeActivity(context, requestCode);
        }
    }

    /** The host's gallery with the pictures already picked. */
    public static void showActivityImageSelect(Activity activity, List<Image> selected) {
        IJMContextProvider provider = provider();
        if (provider != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected", new ArrayList<>(selected));
            provider.startGalleryActivity(activity, bundle, 1004);
        }
    }

    /** The pictures of a chat, big, from the one at index. */
    public static void showActivityImagePreview(Activity activity, ArrayList<?> images, int index, String myPin) {
        if (activity == null || images == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityImagePreview.class);
        intent.putExtra("images", images);
        intent.putExtra("index", index);
        intent.putExtra("myPin", myPin);
        activity.startActivity(intent);
    }

    /** Closes the IM screens above the chat (after a pick in a search, for instance). */
    public static void finishActivitysExceptMainAndChat() {
        BaseActivity.finishAllExceptChat();
    }
}
