/*
 * Supplies the layout for a right-side after-sale card row in the chat list and looks up the
 * card's views once, when the holder is created. Each bind first passes the message to the base
 * holder and then keeps it. The looked-up views are not filled here. The click handler does
 * nothing, and the long-click handler reports the press as not consumed.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * 售后卡片
 */
public class GlobalRightAfterSaleCardHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private View mAftersaleLayout;

    /**
     * Message from the most recent bind; it is replaced on each bind because the holder is reused
     * across rows.
     */
    private TbChatMessages mTbChatMessages;

    private ProgressBar mPb;
    private ImageView mAftersalePicImageView;
    private TextView mAftersaleNameTextView;
    private TextView mAftersaleIdTextView;
    private TextView mAftersalePriceTextView;
    private TextView mAftersaleTimeTextView;
    private TextView mAftersaleStatusTextView;

    private Context context;

    private final static int CORNER_MSG_AFTERSALE_IMAGE_DP = 4;

    public GlobalRightAfterSaleCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter chatAdapter
            , @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, chatAdapter, userInfo);
        this.TAG = GlobalRightAfterSaleCardHolder.class.getSimpleName();
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_aftersale_card;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        // These lookups depend on the layout returned by getLayoutId. An id missing from that
        // layout makes findViewById return null, and the casts below then simply hold null.
        mAftersaleLayout = itemView.findViewById(R.id.chat_item_aftersale_card_root);
        mPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_aftersale_card_pb);
        mAftersalePicImageView = (ImageView) itemView.findViewById(R.id.chat_item_right_aftersale_img_iv);
        mAftersaleNameTextView = (TextView) itemView.findViewById(R.id.chat_item_right_aftersale_name);
        mAftersaleIdTextView = (TextView) itemView.findViewById(R.id.chat_item_right_aftersale_id);
        mAftersalePriceTextView = (TextView) itemView.findViewById(R.id.chat_item_right_aftersale_price);
        mAftersaleTimeTextView = (TextView) itemView.findViewById(R.id.chat_item_right_aftersale_time);
        mAftersaleStatusTextView = (TextView) itemView.findViewById(R.id.chat_item_right_aftersale_status);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);

        this.mTbChatMessages = chatMessage;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
