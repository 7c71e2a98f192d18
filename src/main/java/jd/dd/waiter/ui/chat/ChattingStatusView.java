package jd.dd.waiter.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.StatusUtils;

/**
 * The title bar of a chat screen: the chat's name (with the member count of a group), and under
 * it one line of state. The line shows, first that matters: the peer is typing, messages are
 * still loading, the peer's online status, the customer's order payment status.
 */
public class ChattingStatusView {

    private final View mRoot;
    private final TextView mTitleView;
    private final TextView mStateView;

    private String mTitle;
    private long mMemberCount;
    private boolean mLoading;
    private boolean mWriting;
    /** The peer's State code; -1 while unknown. */
    private int mTitleState = -1;
    private String mOrderPaymentStatus;

    public ChattingStatusView(View root) {
        mRoot = root;
        mTitleView = root.findViewById(R.id.layout_chatting_title_name);
        mStateView = root.findViewById(R.id.layout_chatting_title_state);
    }

    /** The back and more buttons of the title go to listener. */
    public ChattingStatusView listener(View.OnClickListener listener) {
        View back = mRoot.findViewById(R.id.ivBack);
        if (back != null) {
            back.setOnClickListener(listener);
        }
        View more = mRoot.findViewById(R.id.ivMore);
        if (more != null) {
            more.setOnClickListener(listener);
        }
        return this;
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        mTitleView.setOnLongClickListener(listener);
    }

    /**
     * A null title keeps the one shown, so a group's member count can change alone. A count of 0
     * shows the name only.
     */
    public void setTitle(String title, long memberCount) {
        if (title != null) {
            mTitle = title;
        }
        mMemberCount = memberCount;
        String text = mTitle == null ? "" : mTitle;
        if (mMemberCount > 0) {
            text = text + "(" + mMemberCount + ")";
        }
        mTitleView.setText(text);
    }

    /** A group's stored info: its name and member count. */
    public void notifyGroupInfo(TbGroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        String name = TextUtils.isEmpty(groupInfo.groupName) ? groupInfo.name : groupInfo.groupName;
        setTitle(name, groupInfo.user_count > 0 ? groupInfo.user_count : mMemberCount);
    }

    public void startLoading() {
        mLoading = true;
        refreshState();
    }

    public void hideLoaingTitle() {
        mLoading = false;
        refreshState();
    }

    public void showWrittingTitle() {
        mWriting = true;
        refreshState();
    }

    public void hideWrittingTitle() {
        mWriting = false;
        refreshState();
    }

    public boolean isShowWritting() {
        return mWriting;
    }

    /** The peer's State code (online, offline, ...). */
    public void setTitleState(int status) {
        mTitleState = status;
        refreshState();
    }

    /**
     * A customer's status as the waiter's user cache holds it. A group chat has no single peer,
     * so nothing changes there; an unknown customer leaves the line as it is.
     */
    public void setCustomerStatus(String appPin, ChattingUserInfo info) {
        if (info == null || !TextUtils.isEmpty(info.getGroup())) {
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
        UserEntity user = waiter == null ? null : waiter.getCacheUser(appPin);
        if (user != null) {
            setTitleState(user.getStatus());
        }
    }

    public void setOrderPaymentStatus(String status) {
        mOrderPaymentStatus = status;
        refreshState();
    }

    private void refreshState() {
        if (mStateView == null) {
            return;
        }
        String text = null;
        if (mWriting) {
            text = mStateView.getContext().getString(R.string.dd_chatting_typing);
        } else if (mLoading) {
            text = mStateView.getContext().getString(R.string.dd_chatting_receiving);
        } else if (mTitleState >= 0) {
            text = mStateView.getContext().getString(StatusUtils.getStatusLabel(mTitleState));
        } else if (!TextUtils.isEmpty(mOrderPaymentStatus)) {
            text = mOrderPaymentStatus;
        }
        mStateView.setText(text);
        mStateView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
