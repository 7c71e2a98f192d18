/*
 * Holds the views of an after-sale card message in the chat list. onViewHolderCreated looks up the
 * card's image, name, id, price, time and status views once, and onBindViewHolder stores the
 * message after the base holder has bound it. Its click and long-click methods do nothing, and the
 * long click returns false so the press is not consumed.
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
 * 售后卡片 global
 */
public class GlobalLeftAfterSaleCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private static final int CORNER_MSG_AFTERSALE_IMAGE_DP = 4;

    /**
     * Keeps the constructor's context in its own field, in addition to what the base holder
     * receives.
     */
    private Context context;
    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;

    private ImageView mAftersalePicImageView;
    private TextView mAftersaleNameTextView;
    private View mAftersaleLayout;
    private TextView mAftersaleIdTextView;
    private TextView mAftersalePriceTextView;
    private TextView mAftersaleTimeTextView;
    private TextView mAftersaleStatusTextView;

    public GlobalLeftAfterSaleCardHolder(@NonNull Context context, @NonNull View view, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, view, adapter, chattingUserInfo);
        // Overwrites the inherited TAG so it carries this holder's simple class name rather than
        // the base class's.
        TAG = GlobalLeftAfterSaleCardHolder.class.getSimpleName();
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_aftersale_card;
    }

    @Override
    public void onViewHolderCreated(View view) {
        // The base holder's view setup runs first; the lookups below then fill only this card's
        // own fields.
        super.onViewHolderCreated(view);

        mAftersaleLayout = view.findViewById(R.id.chat_item_left_aftersale_rl);
        mPb = (ProgressBar) view.findViewById(R.id.chat_item_left_aftersale_pb);
        mAftersalePicImageView = (ImageView) view.findViewById(R.id.chat_item_left_aftersale_pic);
        mAftersaleNameTextView = (TextView) view.findViewById(R.id.chat_item_left_aftersale_name);
        mAftersaleIdTextView = (TextView) view.findViewById(R.id.chat_item_left_aftersale_id);
        mAftersalePriceTextView = (TextView) view.findViewById(R.id.chat_item_left_aftersale_price);
        mAftersaleTimeTextView = (TextView) view.findViewById(R.id.chat_item_left_aftersale_time);
        mAftersaleStatusTextView = (TextView) view.findViewById(R.id.chat_item_left_aftersale_status);
    }


    @Override
    public void onBindViewHolder(@NonNull TbChatMessages messages, int position) {
        super.onBindViewHolder(messages, position);

        // Stored so that later callbacks can read the message. It is replaced on each bind, so it
        // always refers to the message bound last.
        mTbChatMessages = messages;


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
