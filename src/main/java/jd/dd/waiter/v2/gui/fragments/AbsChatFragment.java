package jd.dd.waiter.v2.gui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;

/**
 * A chat screen: the title with the peer's state, the message list (pull down for earlier ones)
 * and the input panel. The screen fills these in initData, initStateView, initChatList,
 * initBottomView and initListener, in that order, then loads its messages in loadData.
 */
public abstract class AbsChatFragment<P extends IPresenter> extends AbstractFragment<P> {
    protected PullToTopLoadListView mHostPanelView;
    protected RecyclerView mChatMsgListView;
    protected ChattingStatusView chattingStatusView;
    protected IChattingView iChattingView;

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chatting;
    }

    /** Reads what the chat is about (pins, group) and readies the presenter. */
    protected abstract void initData();

    protected abstract ChattingStatusView initStateView();

    /** Sets up mHostPanelView, mChatMsgListView and the message adapter. */
    protected abstract void initChatList();

    protected abstract IChattingView initBottomView();

    protected abstract void initListener();

    @Override
    protected void initView() {
        initData();
        chattingStatusView = initStateView();
        initChatList();
        iChattingView = initBottomView();
        initListener();
    }
}
