/*
 * Turns the rows of a chat list cursor into list rows, and shows an optional empty view as the
 * only row while the cursor has none. Each bind reads the row into a ChatListPojo. For a group
 * chat, the name and avatar come from the model's cached group info. The unread badge and reply
 * timing are filled in, and each click sends that pojo to the listener. The model, listener,
 * timing manager and empty view may each be null, and the code checks for null before using any of
 * them.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;

/**
 * Rows of the chat list from the chat_list_user cursor: name (a group's cached name for group
 * chats), last message, time, unread count, reply timing, and the actions top, mark and delete.
 */
public class ChatListAdapter extends CursorAdapter {
    /** Columns a chat list query returns: every column of the view. */
    public static final String[] PROJECTION = null;
    /** Unread counts above this show as "99+". */
    private static final int MAX_UNREAD = 99;

    /**
     * When null, group rows keep the name and avatar read from the cursor.
     */
    private final ChatListModel mChatListModel;
    private OnChatListClickListener mListener;
    /**
     * When null, no row shows a reply timing.
     */
    private ReplyTimingManager mReplyTimingManager;
    private View mEmptyView;

    /**
     * Flag 0 means the adapter itself neither requeries nor watches the cursor, so new rows arrive
     * only through whatever cursor it is given.
     */
    public ChatListAdapter(Context context, Cursor cursor, ChatListModel chatListModel) {
        super(context, cursor, 0);
        mChatListModel = chatListModel;
    }

    public void setOnChatListClickListener(OnChatListClickListener listener) {
        mListener = listener;
    }

    public void setReplyTimingManager(ReplyTimingManager replyTimingManager) {
        mReplyTimingManager = replyTimingManager;
    }

    /** A view shown as the list's only row while the cursor is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * This calls super.getCount(), the real cursor rows, because the overridden getCount() calls
     * this method and would recurse.
     */
    private boolean showsEmpty() {
        return mEmptyView != null && super.getCount() == 0;
    }

    @Override
    public int getCount() {
        // For example, with an empty view set and 0 rows this returns 1, with 5 rows it returns 5,
        // and with no empty view and 0 rows it returns 0.
        return showsEmpty() ? 1 : super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, 0 for conversation rows and 1 for the empty view, so the list never
        // hands the empty view back as a convertView for a cursor row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This returns before super.getView, which would fail to move an empty cursor to position
        // 0.
        if (showsEmpty()) {
            return mEmptyView;
        }
        return super.getView(position, convertView, parent);
    }

    /** The row's conversation, or null when the position has none. */
    public ChatListPojo getPojo(int position) {
        Cursor cursor = getCursor();
        // The empty row sits at position 0 but has no cursor row behind it, and moveToPosition is
        // false for any position outside the cursor.
        if (cursor == null || showsEmpty() || !cursor.moveToPosition(position)) {
            return null;
        }
        return ChatListPojo.fromCursor(null, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.dd_item_chat_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A new pojo is made on each bind and captured by the click listeners below, so a click
        // reports the conversation bound at that moment.
        final ChatListPojo pojo = ChatListPojo.fromCursor(null, cursor);
        ImageView avatar = view.findViewById(R.id.chat_list_item_avatar);
        TextView name = view.findViewById(R.id.chat_list_item_name);
        TextView content = view.findViewById(R.id.chat_list_item_content);
        TextView time = view.findViewById(R.id.chat_list_item_time);
        TextView unread = view.findViewById(R.id.chat_list_item_unread);
        TextView timing = view.findViewById(R.id.chat_list_item_timing);
        TextView top = view.findViewById(R.id.chat_list_item_top);
        TextView mark = view.findViewById(R.id.chat_list_item_mark);
        View delete = view.findViewById(R.id.chat_list_item_delete);

        String showName = pojo.getTargetUserShowName();
        String avatarUrl = pojo.getAvatar();
        if (pojo.getConversationType() == ChatListPojo.CONVERSATION_GROUP && mChatListModel != null) {
            TbGroupInfo group = mChatListModel.getGroupInfo(pojo.getTargetConversationId());
            if (group != null) {
                // The group's own name wins; an empty name falls back to groupName. A group with
                // no cached info keeps the cursor's name.
                showName = TextUtils.isEmpty(group.name) ? group.groupName : group.name;
                avatarUrl = group.avatar;
            }
        }
        name.setText(showName);
        ImageLoader.getInstance().displayCircleImage(avatar, avatarUrl, R.drawable.ic_dd_default_avatar);
        // A recalled message is shown as recalled by you when this side sent it, and otherwise
        // with the target's pin. Any other message shows its content.
        if (pojo.getRevokeStatus() == 1 && pojo.getIsSent() == 1) {
            content.setText(R.string.dd_revoke_by_you);
        } else if (pojo.getRevokeStatus() == 1) {
            content.setText(context.getString(R.string.dd_revoke_by_other, pojo.getTargetUserPin()));
        } else {
            content.setText(pojo.getMsgContent());
        }
        time.setText(pojo.getMsgDatetime());

        int count = pojo.getMsgUnreadCount();
        if (count > 0) {
            unread.setVisibility(View.VISIBLE);
            // For example, 150 shows "99+", 99 shows "99", and 0 or below hides the badge.
            unread.setText(count > MAX_UNREAD ? MAX_UNREAD + "+" : String.valueOf(count));
        } else {
            unread.setVisibility(View.GONE);
        }

        // Timings are keyed by the target's app pin. The view is hidden when there is no manager,
        // no entry, or empty text.
        TimingPojo timingPojo = mReplyTimingManager == null ? null
                : mReplyTimingManager.getTimePojo(pojo.getTargetUserAppPin());
        if (timingPojo != null && !TextUtils.isEmpty(timingPojo.getTimeStr())) {
            timing.setVisibility(View.VISIBLE);
            timing.setText(timingPojo.getTimeStr());
        } else {
            timing.setVisibility(View.GONE);
        }

        // A sort value above SORT_DEFAULT means topped, so the row is marked selected and its
        // button offers to untop.
        boolean topped = pojo.getSort() > ChatListService.SORT_DEFAULT;
        view.setSelected(topped);
        top.setText(topped ? R.string.dd_chat_list_untop : R.string.dd_chat_list_top);
        // A filter above 0 means the conversation is marked, so the button offers to unmark.
        mark.setText(pojo.getFilter() > 0 ? R.string.dd_chat_list_unmark : R.string.dd_chat_list_mark);

        // Rows are recycled, so each listener is set again on every bind; otherwise a reused row
        // would report its previous conversation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pojo);
                }
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The stored conversation decides: topping a topped one takes it down.
                    mListener.onTopping(pojo);
                }
            }
        });
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMark(pojo);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(pojo);
                }
            }
        });
    }

    /** What a row's clicks ask of the list. */
    public interface OnChatListClickListener {
        void onItemClick(ChatListPojo cell);

        void onDelete(ChatListPojo cell);

        void onMark(ChatListPojo pojo);

        void onTopping(ChatListPojo pojo);
    }
}
