/*
 * Maps the adapter's view type to a holder built on the given row, using the row's own context,
 * and makes a new holder on each call. Both image types share one class that is told its side by a
 * flag. Every type not listed, unknown ones included, gets a tip line.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.view.View;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * The common chat item holders by the adapter's view types (AbsChattingMessageAdapter.TYPE_*).
 */
public class ChatItemHolderFactory {

    /**
     * No instances are made; only the static create is used.
     */
    private ChatItemHolderFactory() {
    }

    /** The holder of viewType on the row view; a tip line for a type without its own holder. */
    public static BaseViewHolder<TbChatMessages> create(View row, int viewType, AbsChattingMessageAdapter adapter,
                                                        ChattingUserInfo info) {
        switch (viewType) {
            case AbsChattingMessageAdapter.TYPE_LEFT_TEXT:
                return new LeftTextHolder(row.getContext(), row, adapter, info);
            case AbsChattingMessageAdapter.TYPE_RIGHT_TEXT:
                return new RightTextHolder(row.getContext(), row, adapter, info);
            case AbsChattingMessageAdapter.TYPE_LEFT_IMAGE:
                // true marks the left side; the image holder uses this flag instead of a side base
                // class.
                return new ChatImageHolder(row.getContext(), row, adapter, info, true);
            case AbsChattingMessageAdapter.TYPE_RIGHT_IMAGE:
                return new ChatImageHolder(row.getContext(), row, adapter, info, false);
            case AbsChattingMessageAdapter.TYPE_LEFT_VIDEO:
                return new LeftVideoHolder(row.getContext(), row, adapter, info);
            case AbsChattingMessageAdapter.TYPE_RIGHT_VIDEO:
                return new RightVideoHolder(row.getContext(), row, adapter, info);
            case AbsChattingMessageAdapter.TYPE_SYS_RED_PACKET:
                return new SysRedPacketHolder(row.getContext(), row, adapter, info);
            // Any type not matched above falls back to a centered tip, which shows text or a
            // not-supported notice rather than failing.
            default:
                return new ChatTipHolder(row.getContext(), row, adapter, info);
        }
    }
}
