package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

/**
 * A message row of the chat: its own layout (getLayoutId) inside the row the adapter gives, the
 * chat it belongs to, and the adapter's click handler for what its views do.
 */
public abstract class BaseChatItemHolder extends BaseViewHolder<TbChatMessages> {
    private final AbsChattingMessageAdapter mAdapter;
    private final ChattingUserInfo mChattingUserInfo;
    private TbChatMessages mItem;

    public BaseChatItemHolder(@NonNull Context context, @NonNull View itemView,
                              @NonNull AbsChattingMessageAdapter adapter,
                              @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView);
        mAdapter = adapter;
        mChattingUserInfo = chattingUserInfo;
    }

    /** The row's own layout. */
    public abstract int getLayoutId();

    /** Whether the message's text may be edited (re-sent after a change). */
    public boolean isEnableEdit() {
        return false;
    }

    /** Inflates the row's layout into an empty row container. */
    @Override
    public void onViewHolderCreated(View view) {
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), (ViewGroup) view, true);
        }
    }

    @Override
    public void onBindViewHolder(TbChatMessages item, int position) {
        mItem = item;
    }

    protected TbChatMessages getItem() {
        return mItem;
    }

    /**
     * While the adapter shows check boxes and the message may be picked, shows the box on the
     * message's side, ticked as the adapter has it; a tick goes back to the adapter. Otherwise
     * both boxes are hidden.
     */
    public void handleEditModeIfEnabled(CheckBox rightCheckBox, CheckBox leftCheckBox, final TbChatMessages data) {
        boolean show = mAdapter != null && mAdapter.isShowCheckBox() && isEnableEdit() && data != null;
        boolean right = isRightSide();
        CheckBox box = right ? rightCheckBox : leftCheckBox;
        if (rightCheckBox != null) {
            rightCheckBox.setOnCheckedChangeListener(null);
            rightCheckBox.setVisibility(show && right ? View.VISIBLE : View.GONE);
        }
        if (leftCheckBox != null) {
            leftCheckBox.setOnCheckedChangeListener(null);
            leftCheckBox.setVisibility(show && !right ? View.VISIBLE : View.GONE);
        }
        if (!show || box == null) {
            return;
        }
        box.setChecked(mAdapter.isChecked(data.msgid));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setChecked(data.msgid, isChecked);
            }
        });
    }

    /** Whether the row shows the message on the right (the waiter's side). */
    protected boolean isRightSide() {
        return this instanceof BaseRightChatItemHolder;
    }

    /** A message of a group chat carries its group's id. */
    protected boolean isGroupChat(TbChatMessages message) {
        return message != null && !TextUtils.isEmpty(message.gid);
    }

    public AbsChattingMessageAdapter getAdapter() {
        return mAdapter;
    }

    public ChattingUserInfo getChattingUserInfo() {
        return mChattingUserInfo;
    }

    /** The adapter's click handler, null while it has none. */
    public AbstractChatClickHandler getChatItemHandler() {
        return mAdapter == null ? null : mAdapter.getChatClickHandler();
    }
}
