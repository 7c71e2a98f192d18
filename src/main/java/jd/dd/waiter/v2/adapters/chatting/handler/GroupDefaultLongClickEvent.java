/*
 * Answers GROUP_LONG_CLICK_DEFAULT messages the same way as the one-to-one long-click event. It
 * builds a list of menu tags from the bundle's item type and the message state. The list is shown
 * through the ChatMenuDialogManager captured from the chat context in the constructor, with a
 * listener that opens the resend dialog. The group rules differ: right-side items get revoke and
 * delete with no time check, and left images and videos get delete only when the group
 * revoke-and-delete switch is on. Unknown item types get an empty menu.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuController;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;

public class GroupDefaultLongClickEvent extends AbstractChatClickEvent {

    public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

    private ChatMenuDialogManager mChatMenuDialogManager;

    public GroupDefaultLongClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = GroupDefaultLongClickEvent.class.getSimpleName();
        // A null context leaves the manager null, and every long press then returns before a menu
        // is built.
        if (chatContext != null) {
            mChatMenuDialogManager = chatContext.getChatMenuDialog();
        }
    }

    @Override
    public int getType() {
        return ChatClickHandler.GROUP_LONG_CLICK_DEFAULT;
    }

    @Override
    protected void handleClick(TbChatMessages message, Bundle bundle) {
        // Forwards with a null view, which is passed on unchanged to show.
        handleClick(message,bundle,null);

    }

    @Override
    protected void handleClick(final TbChatMessages message, Bundle bundle, View view) {

        if (bundle == null) {
            return;
        }

        if (mChatMenuDialogManager == null) {
            return;
        }
        final String myPin = bundle.getString("key_mypin");
        // getInt yields 0 when the item type key is absent.
        List<Integer> chatMenuList = createMenu(bundle.getInt(BUNDLE_KEY_ITEM_TYPE), message);
        // An empty list is still passed to createDialog; its size is not checked here.
        ChatMenuController controller = mChatMenuDialogManager.createDialog(chatMenuList, getActivity(),null, message
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reSentMessage(message, myPin);
                    }
                });

        mChatMenuDialogManager.show(controller, view);
    }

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
            // Both goods-card codes share one builder that gives copy only, with no revoke or
            // state check.
            case 1005:
            case 1006:
                addGoodsCardMenuItem(chatMenuList);
                break;
            // Unmatched types add nothing, while the one-to-one event falls back to copy.
            default:
                break;
        }
        return chatMenuList;
    }

    // 商品卡片长按菜单
    private void addGoodsCardMenuItem(List<Integer> chatMenuList) {
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);
    }

    /**
     * Copy, revoke and delete are always added for right-side text, with no time check. Resend is
     * added only for MS_FAILED.
     */
    private void addRightTextMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_DELETE);
        if (TbChatMessages.MS_FAILED == message.state) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_RESEND);
        }
    }

    private void addLeftImageMenuItem(List<Integer> chatMenuList) {
        // The switch is read again on each long press. It receives getActivity, which may be null
        // once the context is collected.
        if (SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(getActivity())) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_DELETE);
        }
    }

    private void addLeftVideoMenuItem(List<Integer> chatMenuList) {
        if (SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(getActivity())) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_DELETE);
        }
    }

    /**
     * For text from others, delete is always listed before copy.
     */
    private void addLeftTextMenuItem(List<Integer> chatMenuList) {
        // 左侧文字消息长按菜单项
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_DELETE);
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_COPY);
    }

    /**
     * Right-side images and videos follow the same rule: revoke and delete always, then resend only
     * for MS_FAILED.
     */
    private void addRightImageMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_DELETE);
        if (TbChatMessages.MS_FAILED == message.state) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_RESEND);
        }
    }

    private void addRightVideoMenuItem(List<Integer> chatMenuList, TbChatMessages message) {
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_REVOKE);
        chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_DELETE);
        if (TbChatMessages.MS_FAILED == message.state) {
            chatMenuList.add(ChatMenuDialogManager.ITEM_TAG_RESEND);
        }
    }

    /**
     * Opens the resend dialog with the current chat context, which may be null once the weak
     * reference is cleared.
     */
    private void reSentMessage(TbChatMessages message, String myPin) {
        ResendUtils.showResendDialog(getChatItemContext(), message);
    }
}
