/*
 * Answers LONG_CLICK_DEFAULT messages by building a list of menu item tags for the pressed message
 * and showing it as a dialog. The ChatMenuDialogManager comes from the chat context at
 * construction. The item type in the bundle chooses which add method fills the list, and some of
 * those methods also check the message state, the revoke time or the report switch. The list goes
 * to createDialog with a listener that opens the resend dialog, and the dialog is shown on the
 * view carried by the message.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuController;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;

public class DefaultLongClickEvent extends AbstractChatClickEvent {
    public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

    private ChatMenuDialogManager mChatMenuDialogManager;

    public DefaultLongClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = DefaultLongClickEvent.class.getSimpleName();
        // The menu manager is captured once here. A null context leaves it null, and every long
        // press then returns early.
        if (chatContext != null) {
            mChatMenuDialogManager = chatContext.getChatMenuDialog();
        }
    }

    @Override
    public int getType() {
        return ChatClickHandler.LONG_CLICK_DEFAULT;
    }

    @Override
    protected void handleClick(final TbChatMessages message, Bundle bundle, View view) {

        // Without a bundle there is no item type, so no menu is shown.
        if (bundle == null) {
            return;
        }

        if (mChatMenuDialogManager == null) {
            return;
        }

        // Read before the listener is built so that the anonymous class can capture it.
        final String myPin = bundle.getString("key_mypin");

        // A missing BUNDLE_KEY_ITEM_TYPE reads as 0, which falls to the default menu containing
        // only the copy item.
        List<Integer> chatMenuList = createMenu(bundle.getInt(BUNDLE_KEY_ITEM_TYPE), message);

        // The listener passed to createDialog opens the resend dialog for this exact message; the
        // third argument is null.
        ChatMenuController controller = mChatMenuDialogManager.createDialog(chatMenuList, getActivity(),
                null, message
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSentMessage(message, myPin);
                    }
                });

        // The view may be null when the message carried none, for example when the two-argument
        // overload forwarded here.
        mChatMenuDialogManager.show(controller, view);
    }

    private View getLongClickView(final TbChatMessages message) {
        if (getChatItemContext() == null) {
            return null;
        }
        return null;
    }

    @Override
    protected void handleClick(final TbChatMessages message, Bundle bundle) {
        handleClick(message,bundle,null);
    }

    /**
     * Examples: a failed right-side text gives the flavor's entries, then copy, resend and quote.
     * A left image with the report switch off gives an empty list. Codes 1005 and 1006 go to the
     * left and right goods-card builders.
     */
    private List<Integer> createMenu(int itemType, TbChatMessages message) {

        List<Integer> chatMenuList = new ArrayList<>();
        switch (itemType) {
            case AbsChattingMessageAdapter.TYPE_LEFT_TEXT:
                addLeftTextMenuItem(chatMenuList);
                break;
            case AbsChattingMessageAdapter.TYPE_RIGHT_TEXT:
                addRightTextMenuItem(chatMenuList, message);
                break;
            case AbsChattingMessageAdapter.TYPE_LEFT_IMAGE:
                addLeftImageMenuItem(chatMenuList);
                break;
            case AbsChattingMessageAdapter.TYPE_RIGHT_IMAGE:
                addRightImageMenuItem(chatMenuList, message);
                break;
            case AbsChattingMessageAdapter.TYPE_LEFT_VIDEO:
                addLeftVideoMenuItem(chatMenuList);
                break;
            case AbsChattingMessageAdapter.TYPE_RIGHT_VIDEO:
                addRightVideoMenuItem(chatMenuList, message);
                break;
            case 1005:
                addLeftGoodsCardMenuItem(chatMenuList);
                break;
            case 1006:
                addRightGoodsCardMenuItem(chatMenuList, message);
                break;
            default:
                addDefaultCopyMenuItem(chatMenuList, message);
                break;
        }
        return chatMenuList;
    }

    /**
     * 左侧商品卡片长按菜单
     */
    private void addLeftGoodsCardMenuItem(List<Integer> chatMenuList) {
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);

        // The report item depends on the ReportHelper switch, read again on each long press.
        if (ReportHelper.getInstance().reportSwitch()) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REPORT);
        }
    }

    /**
     * 右侧商品卡片长按菜单
     */
    private void addRightGoodsCardMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        // Copy is always listed first for right-side goods cards.
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);
        // Revoke only when state is not MS_FAILED and checkRevokeTime accepts the message time.
        if (TbChatMessages.MS_FAILED != message.state && ChatMenuDialogManager.checkRevokeTime(message.datetime)) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        }
    }

    private void addRightTextMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        // A new flavor object is created on each long press, and its entries are added before copy.
        ChattingFlavorImpl flavor = new ChattingFlavorImpl();
        flavor.addLongClickMenu(chatMenuList);
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);
        // Resend and revoke exclude each other by state. With MS_FAILED only resend is added;
        // otherwise revoke is added at most, and only within the revoke time.
        if (TbChatMessages.MS_FAILED != message.state && ChatMenuDialogManager.checkRevokeTime(message.datetime)) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        }
        if (TbChatMessages.MS_FAILED == message.state) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_RESEND);
        }
        // Quote is appended last whatever the state.
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_QUOTE);
    }

    private boolean isVideoOrAudioMsg(String con) {
        if (TextUtils.isEmpty(con)) {
            return false;
        }
        if (con.startsWith("[视频通话]") || con.startsWith("[语音通话]")) {
            return true;
        }
        return false;
    }

    /**
     * Left images and videos can only offer report, so with the switch off their menu is empty.
     */
    private void addLeftImageMenuItem(List<Integer> chatMenuList) {
        if (ReportHelper.getInstance().reportSwitch()) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REPORT);
        }
    }

    private void addLeftVideoMenuItem(List<Integer> chatMenuList) {
        if (ReportHelper.getInstance().reportSwitch()) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REPORT);
        }
    }

    private void addLeftTextMenuItem(List<Integer> chatMenuList) {
        ChattingFlavorImpl flavor = new ChattingFlavorImpl();
        flavor.addLongClickMenu(chatMenuList);
        // Copy follows the flavor's entries, then report when the switch is on, then quote.
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);

        if (ReportHelper.getInstance().reportSwitch()) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REPORT);
        }
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_QUOTE);
    }

    /**
     * Right images and videos apply the text rule without copy or quote. A failed message gets
     * resend, another gets revoke only within the revoke time, and a sent image past that time
     * gets an empty list.
     */
    private void addRightImageMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        if (TbChatMessages.MS_FAILED != message.state && ChatMenuDialogManager.checkRevokeTime(message.datetime)) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        }
        if (TbChatMessages.MS_FAILED == message.state) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_RESEND);
        }
    }

    private void addRightVideoMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        if (TbChatMessages.MS_FAILED != message.state && ChatMenuDialogManager.checkRevokeTime(message.datetime)) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        }
        if (TbChatMessages.MS_FAILED == message.state) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_RESEND);
        }
    }

    /**
     * Passes the current chat context, which may be null once the weak reference is cleared.
     */
    private void reSentMessage(TbChatMessages message, String myPin) {
        ResendUtils.showResendDialog(getChatItemContext(), message);
    }

    /**
     * The message is not consulted: every unrecognised item type gets a single copy item.
     */
    private void addDefaultCopyMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);
    }
}
