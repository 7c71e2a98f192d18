/*
 * Renders a capped list of linked-account chat rows inside an ExpandLinearLayout, one row per
 * ChatListPojo. The constructor hands the base manager a limit of two, and the base manager drives
 * the two overridden hooks. bindViewHolder looks up a row's views once into a Holder, and
 * bindDataAndView fills them through setupChat. setupChat sets the name, avatar tint, time, unread
 * badge and send-state icon. It then picks the preview text: a revoke notice if the message was
 * withdrawn, otherwise text derived from the message kind, and finally the target-name line.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;

public class AttachAccountLayoutManager extends ExpandLinearLayoutManager<ChatListPojo, AttachAccountLayoutManager.Holder> {

    private static final int DEFAULT_LIMIT_COUNT = 2;

    public AttachAccountLayoutManager(Context context, ExpandLinearLayout layout) {
        super(context, layout, DEFAULT_LIMIT_COUNT);
    }

    @Override
    protected Holder bindViewHolder(View customView) {
        Holder holder = new Holder();
        holder.name = (TextView) customView.findViewById(R.id.name);
        holder.content = (TextView) customView.findViewById(R.id.last_msg);
        holder.avatar = (ImageView) customView.findViewById(R.id.contact_avatar);
        holder.unreadCount = (TextView) customView.findViewById(R.id.new_msg_count);
        holder.msgTime = (TextView) customView.findViewById(R.id.last_msg_time);
        holder.msgStatus = (ImageView) customView.findViewById(R.id.msg_state_icon);
        holder.leaveIcon = (TextView) customView.findViewById(R.id.item_chat_list_leave_icon);
        holder.targetShowName = (TextView) customView.findViewById(R.id.target_show_name);
        // These three visibilities are set once per holder, and no binding code in this class sets
        // the draft or corner visibility again, so rows show the corner badge and never the draft
        // hint.
        holder.targetShowName.setVisibility(View.VISIBLE);
        holder.draft = (TextView) customView.findViewById(R.id.draft_hit);
        holder.draft.setVisibility(View.GONE);
        holder.accountCornor = (ImageView) customView.findViewById(R.id.ic_account_contact);
        holder.accountCornor.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    protected void bindDataAndView(Holder holder, ChatListPojo data) {
        // Debug log only; it resolves the status label separately from the one setupChat builds
        // for display.
        LogUtils.d("switchstatus","status更新pin=" + data.getMyPin() + "---status=" + data.getOnlineStatus() + "--状态=" + getString(StatusUtils.getStatusLabel(data.getOnlineStatus())));
        setupChat(holder, data);
    }

    private void setupChat(final Holder holder, ChatListPojo pojo) {
        // The name line is the account's own pin followed by its localized online-status label in
        // parentheses.
        String showname = pojo.getMyPin() + "(" + getString(StatusUtils.getStatusLabel(pojo.getOnlineStatus()))+ ")";
        holder.name.setText(showname);
        // The same status colour filter tints both the avatar and the account corner badge, and it
        // stays on whatever image is loaded into the avatar next.
        holder.avatar.setColorFilter(StatusUtils.getStatusColorFitler(pojo.getOnlineStatus()));
        holder.accountCornor.setColorFilter(StatusUtils.getStatusColorFitler(pojo.getOnlineStatus()));
        // The avatar is loaded into the already tinted view with a placeholder drawable and a 25dp
        // corner radius converted to pixels for the screen density.
        ImageLoader.getInstance().displayRoundCornersImage(holder.avatar, pojo.getAvatar(), R.drawable.animation_audio_play_right, DensityUtil.dip2px(mContext, 25.0F));
        String msgTime = pojo.getMsgDatetime();
        // An empty or null time string clears the label instead of being passed to the date
        // formatter.
        holder.msgTime.setText(TextUtils.isEmpty(msgTime) ? "" : DateUtils.formatLastMsgChatDateTime(msgTime));
        int num = pojo.getMsgUnreadCount();
        // Any nonzero count shows the badge, and counts above 999 are capped, so 42 shows "42" and
        // 1500 shows "999+".
        if (0 != num) {
            holder.unreadCount.setVisibility(View.VISIBLE);
            // 消息数九百多的情况处理
            holder.unreadCount.setText(num > 999 ? "999+" : String.valueOf(num));
        } else {
            holder.unreadCount.setVisibility(View.GONE);
        }
        int sendStatus = pojo.getMsgSendStatus();
        handleMessageStatus(sendStatus, holder);
        // handleRevoke returns false after writing a revoke notice, which skips the kind-based
        // preview so the notice is not overwritten.
        if (handleRevoke(pojo, holder)) {
            handleContentByKind(pojo, holder);
        }
        handleShowName(holder, pojo);

        holder.leaveIcon.setVisibility(LogicHelper.booleanInt(pojo.getIsLeave()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the line above the preview in three steps, each later step overriding the earlier
     * one. First comes the formatted target name, or empty if there is none. Group conversations
     * then wrap it in the group-chat label. An @ mention flag replaces it entirely with the
     * highlighted at-me text.
     */
    private void handleShowName(Holder holder, ChatListPojo pojo) {
        String atr = "";

        if (!TextUtils.isEmpty(pojo.getTargetUserShowName())) {
            atr = getString(R.string.dd_attach_accounts_content, pojo.getTargetUserShowName());

        }
        CharSequence showContent = atr;
        boolean isGroupChat = LogicHelper.isGroupChat(pojo.getConversationType());

        if (isGroupChat) {
            showContent = getString(R.string.dd_group_chat_label, showContent);
        }

        if (LogicHelper.booleanInt(pojo.getIsAtMe())) {
            showContent = processAtMeString(pojo.getTargetUserShowName());
        }

        ViewUtils.setText(holder.targetShowName, showContent);

    }

    /**
     * Concatenates the group message prefix, the at-me label, the target name and a full-width
     * colon, and colours only the at-me label. With a 4-character prefix and a 3-character label,
     * the span covers indexes 4 to 7. A null targetName is appended as the text "null".
     */
    private SpannableString processAtMeString(String targetName) {
        String aTme = getString(R.string.dd_msg_list_at_me);
        String groupChatMes = getString(R.string.dd_group_chat_message);

        SpannableString spannableString = new SpannableString(groupChatMes + aTme + targetName + "：");

        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.pattern_wrong)), groupChatMes.length(), groupChatMes.length() + aTme.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * When the revoke flag is set, this writes a revoke notice into the preview and returns false;
     * otherwise it leaves the view alone and returns true. The group notice uses only the sent
     * flag and sender pin, while the one-to-one notice also uses the target pin.
     */
    private boolean handleRevoke(ChatListPojo pojo, Holder holder) {
        if (LogicHelper.booleanInt(pojo.getRevokeStatus())) {
            int sent = pojo.getIsSent();
            String targetPin = pojo.getTargetUserPin();
            String fromPin = pojo.getMsgFromPin();

            // 判断是否为群聊撤回
            boolean isGroupChat = LogicHelper.CONVERSATION_TYPE_GROUP == pojo.getConversationType();

            if (isGroupChat) {
                holder.content.setText(LogicHelper.getGroupRevokeContent(mContext, sent, fromPin));
            } else {
                holder.content.setText(LogicHelper.getRevokeContent(mContext, sent, targetPin, fromPin));
            }
            return false;
        }
        return true;
    }

    /**
     * Picks the preview text. An empty kind clears the preview to null. Image, video and link
     * kinds show fixed labels, and template2 shows a card name looked up from the native id. Any
     * other kind, including text, keeps the raw message content.
     */
    private void handleContentByKind(ChatListPojo pojo, Holder holder) {
        String kind = pojo.getMsgKind();
        CharSequence content = pojo.getMsgContent();
        if (!TextUtils.isEmpty(kind)) {
            switch (kind) {
                case "image":
                    content = StringUtils.string(mContext, R.string.dd_chat_list_kind_image);
                    break;
                case "video":
                    content = StringUtils.string(mContext, R.string.dd_chat_list_kind_video);
                    break;
                case "link":
                    content = StringUtils.string(mContext, R.string.dd_chat_list_kind_link);
                    break;
                case "template2":
                    String nativeId = pojo.getMsgNativeId();
                    content = LogicHelper.getCardNameByNativeId(mContext, nativeId);
                    break;
            }
        } else {
            content = null;
        }

        // 处理文本消息：通话记录、链接与 emoji 表情
        if (TextUtils.equals(kind, "text") && !TextUtils.isEmpty(content)) {
            String strContent = content.toString();
            if (strContent.contains("[视频通话]") || strContent.contains("[语音通话]")) {
                content = content.toString().replaceAll("#", "");
            } else if (StringUtils.isHasLink(mContext, strContent) || StringUtils.isHasLink(mContext, CommonUtil.getContentFromJSONString(strContent))) {
                content = TextViewUtils.getLintText(mContext, strContent);
            } else {
                CharSequence str = StringUtils.parseSmily(content.toString());
                if (!TextUtils.isEmpty(str)) {
                    content = str;
                }
            }
        }
        holder.content.setText(content);
    }

    /**
     * Status 2 shows the sending icon and 4 the failure icon; every other value hides the icon, so
     * a recycled row never keeps a stale one.
     */
    private void handleMessageStatus(int status, Holder holder) {
        switch (status) {
            case 2:
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(R.drawable.ic_message_sending);
                break;
            case 4:
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(R.drawable.icon_dd_send_msg_fail);
                break;
            default:
                holder.msgStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Caches the views found once per row, so binding data needs no further lookups.
     */
    static class Holder extends ExpandLinearLayoutManager.ViewHolder {
        TextView name;
        TextView content;
        ImageView avatar;
        TextView unreadCount;
        TextView msgTime;
        ImageView msgStatus;
        TextView leaveIcon;
        TextView targetShowName;
        TextView draft;
        ImageView accountCornor;
    }
}
