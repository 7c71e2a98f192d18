/*
 * Builds the rows of a chat list: it picks each message's view type, wraps every type's holder in
 * one shared row layout, and on bind fills the parts all rows share. getItemViewType and
 * onCreateViewHolder ask UiFlavorsManager first and fall back to the built-in types and
 * ChatItemHolderFactory. bindRow sets the time, avatars, alignment, group sender name, failed mark
 * and listeners. Every tap goes through send to the handler from getChatClickHandler. Whether a
 * time shows comes from comparing a message's parsed datetime with the row above it.
 */
package jd.dd.waiter.ui.chat.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.AvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseChatItemHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.ChatItemHolderFactory;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * The chat adapter the screens use. Each row (dd_item_chatting_row) has the time (when five
 * minutes or more passed since the row above), the avatars, the sender's name in a group, the
 * failed mark of a message the waiter sent (a tap resends it) and the message's own holder: the
 * flavor's template cards first, then text, picture, video, red packet and tip lines.
 */
public class ChattingMessageAdapter3 extends AbsChattingMessageAdapter {
    /**
     * 5 × 60 × 1000 = 300000 ms; a row at least this long after the row above shows its time.
     */
    private static final long TIME_GAP_MS = 5 * 60 * 1000L;

    /**
     * @param showCheckBox whether the rows start with the check boxes that pick messages
     * @param messages     the first messages (oldest first), or null
     */
    public ChattingMessageAdapter3(Activity activity, ChattingUserInfo info, boolean showCheckBox,
                                   List<TbChatMessages> messages) {
        super(activity, info);
        setShowCheckBox(showCheckBox);
        if (messages != null) {
            for (TbChatMessages msg : messages) {
                // Messages are added one by one in list order, so the first message becomes
                // position 0.
                addNoNotifyUI(msg);
            }
        }
    }

    /** Whether the message shows on the waiter's side. */
    protected boolean isRight(TbChatMessages msg) {
        String myPin = mChattingUserInfo.getmMyPin();
        // When the chat info has no pin of its own, the message's mypin is used, so the side can
        // still be decided.
        return CommonUtil.isRightMsg(TextUtils.isEmpty(myPin) ? msg.mypin : myPin, msg);
    }

    @Override
    public int getItemViewType(int position) {
        TbChatMessages msg = (TbChatMessages) getItem(position);
        // A revoked message ("1") is checked first, so a revoked image or text still shows as a
        // tip line.
        if ("1".equals(msg.revokeStatus)) {
            return TYPE_TIP;
        }
        // The red packet is matched before the flavor templates, so a flavor cannot replace its
        // type.
        if (TbChatMessages.NATIVECODE_RED_PACKET.equals(msg.nativeId)) {
            return TYPE_SYS_RED_PACKET;
        }
        if (!TextUtils.isEmpty(msg.nativeId)) {
            // A value of -1 means the flavor has no template for this message, and the plain type
            // switch decides.
            int template = UiFlavorsManager.getInstance().getTemplateItem(msg);
            if (template != -1) {
                return template;
            }
        }
        boolean right = isRight(msg);
        // A switch on a null String throws NullPointerException, so null becomes "" and falls to
        // the text types like any unknown type.
        String type = msg.type == null ? "" : msg.type;
        switch (type) {
            case CommonUtil.BASE_MSG_TYPE_IMAGE:
                return right ? TYPE_RIGHT_IMAGE : TYPE_LEFT_IMAGE;
            case CommonUtil.BASE_MSG_TYPE_VIDEO:
                return right ? TYPE_RIGHT_VIDEO : TYPE_LEFT_VIDEO;
            case CommonUtil.BASE_MSG_TYPE_TIP:
            case CommonUtil.BASE_MSG_TYPE_SYS:
            case CommonUtil.GROUP_MSG_TYPE_SYS:
                return TYPE_TIP;
            default:
                return right ? TYPE_RIGHT_TEXT : TYPE_LEFT_TEXT;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<TbChatMessages> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_item_chatting_row, parent, false);
        // The flavor's holder wins, and the factory is used only when the flavor returns null.
        BaseViewHolder<TbChatMessages> holder = UiFlavorsManager.getInstance().createViewHolder(row, viewType, this,
                mChattingUserInfo);
        if (holder == null) {
            holder = ChatItemHolderFactory.create(row, viewType, this, mChattingUserInfo);
        }
        // The holder gets the row's content container to build its message view in, leaving the
        // shared row parts to bindRow.
        holder.onViewHolderCreated(row.findViewById(R.id.chatting_row_content));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TbChatMessages> holder, int position) {
        super.onBindViewHolder(holder, position);
        bindRow(holder, (TbChatMessages) getItem(position), position);
    }

    private void bindRow(BaseViewHolder<TbChatMessages> holder, final TbChatMessages msg, int position) {
        View row = holder.itemView;
        TextView time = row.findViewById(R.id.chatting_row_time_tv);
        boolean showTime = isTimeShown(position);
        time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is cleared even when hidden, so a recycled row keeps no earlier message's time.
        time.setText(showTime ? msg.datetime : "");

        int viewType = holder.getItemViewType();
        // Tip and red packet rows are centred, and forcing right to false hides both avatars and
        // the failed mark for them.
        boolean tip = viewType == TYPE_TIP || viewType == TYPE_SYS_RED_PACKET;
        final boolean right = !tip && isRight(msg);
        boolean group = !TextUtils.isEmpty(msg.gid);

        View leftAvatar = row.findViewById(R.id.chatting_row_left_avatar);
        View rightAvatar = row.findViewById(R.id.chatting_row_right_avatar);
        leftAvatar.setVisibility(!tip && !right ? View.VISIBLE : View.GONE);
        rightAvatar.setVisibility(right ? View.VISIBLE : View.GONE);
        LinearLayout body = row.findViewById(R.id.chatting_row_body);
        body.setGravity(tip ? Gravity.CENTER_HORIZONTAL : (right ? Gravity.END : Gravity.START));

        TextView name = row.findViewById(R.id.chatting_row_name_tv);
        // Only incoming messages of a group show a name, and senderName falls back to the pin, so
        // the name is hidden only when from2 is empty.
        String sender = group && !tip && !right ? senderName(msg.from2) : null;
        name.setVisibility(TextUtils.isEmpty(sender) ? View.GONE : View.VISIBLE);
        name.setText(sender);

        View resend = row.findViewById(R.id.chatting_row_resend_iv);
        // The listener is set on every bind, but a GONE view takes no taps, so only a failed
        // outgoing message can be resent.
        resend.setVisibility(right && msg.state == TbChatMessages.MS_FAILED ? View.VISIBLE : View.GONE);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(ChatClickHandler.CLICK_RESEND, msg, "RESEND_CLICK", null, v);
            }
        });

        // The listener captures this bind's message, so each bind replaces the listener of
        // whatever message the recycled row held before.
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(AvatarClickEvent.BUNDLE_KEY_UID, msg.from2);
                bundle.putString(AvatarClickEvent.BUNDLE_KEY_USER_APP, msg.app);
                // A message with a gid sends the group avatar event; otherwise it sends the single
                // chat one.
                send(TextUtils.isEmpty(msg.gid) ? ChatClickHandler.CLICK_AVATAR : ChatClickHandler.CLICK_GROUP_AVATAR,
                        msg, right ? "RIGHT_AVATAR_CLICK" : "LEFT_AVATAR_CLICK", bundle, v);
            }
        };
        leftAvatar.setOnClickListener(avatarClick);
        rightAvatar.setOnClickListener(avatarClick);
        // Outside a group the long click listener is set to null, which clears one left by an
        // earlier group row.
        leftAvatar.setOnLongClickListener(group ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TbGroupUserInfo member = getGroupMember(msg.from2);
                if (member == null) {
                    // Returning false leaves a long press on an unknown member unconsumed, and no
                    // event is sent.
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(GroupAvatarLongClickEvent.BUNDLE_KEY_GROUP_USER, member);
                send(ChatClickHandler.GROUP_LONG_CLICK_AVATAR, msg, "GROUP_AVATAR_LONG_CLICK", bundle, v);
                return true;
            }
        } : null);

        CheckBox leftBox = row.findViewById(R.id.chatting_row_left_cb);
        CheckBox rightBox = row.findViewById(R.id.chatting_row_right_cb);
        // Only BaseChatItemHolder rows handle the check boxes of edit mode; other holders always
        // hide both.
        if (holder instanceof BaseChatItemHolder) {
            ((BaseChatItemHolder) holder).handleEditModeIfEnabled(rightBox, leftBox, msg);
        } else {
            leftBox.setVisibility(View.GONE);
            rightBox.setVisibility(View.GONE);
        }
    }

    /**
     * Without a click handler the event is dropped.
     */
    private void send(int what, TbChatMessages msg, String from, Bundle bundle, View view) {
        AbstractChatClickHandler handler = getChatClickHandler();
        if (handler != null) {
            handler.sendMessage(handler.obtain(what, msg, from, bundle, view));
        }
    }

    /** The name of a group member: the remark, else the nickname, else the pin. */
    private String senderName(String pin) {
        // Worked order: a member with a note shows the note, one with only a nickname shows that,
        // and an unknown member shows the pin itself.
        TbGroupUserInfo member = getGroupMember(pin);
        if (member != null && member.userEntity != null) {
            if (!TextUtils.isEmpty(member.userEntity.getNote())) {
                return member.userEntity.getNote();
            }
            if (!TextUtils.isEmpty(member.userEntity.getNickname())) {
                return member.userEntity.getNickname();
            }
        }
        return pin;
    }

    /** The first row, and each row five minutes or more after the row above, shows its time. */
    private boolean isTimeShown(int position) {
        TbChatMessages msg = (TbChatMessages) getItem(position);
        // A message with no datetime never shows a time, even at position 0.
        if (msg == null || TextUtils.isEmpty(msg.datetime)) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        TbChatMessages previous = (TbChatMessages) getItem(position - 1);
        long now = parseTime(msg.datetime);
        long before = previous == null ? -1 : parseTime(previous.datetime);
        // When either time cannot be parsed, the time shows only if the two datetime strings
        // differ, so equal text is never repeated.
        if (now < 0 || before < 0) {
            return previous == null || !TextUtils.equals(msg.datetime, previous.datetime);
        }
        // Example: a row above at 12:00:00 and this one at 12:04:59 on the same day are 299000 ms
        // apart, so the time is hidden; at 12:05:00 they are 300000 ms apart, so it is shown.
        return now - before >= TIME_GAP_MS;
    }

    private static long parseTime(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return -1;
        }
        try {
            // Locale.ROOT keeps the digits and fields readable whatever the device language is.
            // Text that does not fit the pattern throws ParseException and gives -1.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(datetime).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
