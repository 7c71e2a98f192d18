package jd.dd.waiter.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

/**
 * The single chat of the waiter with a contact, from the host activity's extras (myPin, UID, APP,
 * GID, isworkmate, pendingMessage, and a search result's message to open at). The chat's
 * ChatSingleMsgPresenter loads the stored messages and roams the server's history, shows the
 * messages that arrive and sends the text typed in the box; this fragment is its view.
 */
public class ChattingFragment extends BaseNavBarFragment implements ViewCallback {
    /** UI message: put the text (obj) into the input box. */
    private static final int UI_FILL_INPUT = 4004;
    /** UI message: a message of the waiter went out. */
    private static final int UI_MESSAGE_SENT = 4005;
    /** UI message: the peer's typing state is over. */
    private static final int UI_HIDE_TYPING = 4006;
    private static final int UI_SCROLL_BOTTOM = 1;

    private final ChattingUserInfo mInfo = new ChattingUserInfo();
    private ChatSingleMsgPresenter mPresenter;
    private AbsChattingMessageAdapter mAdapter;
    private ChattingStatusView mStatusView;
    private RecyclerView mList;
    private EditText mInput;
    private boolean mBackground = true;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            handleUiMessage(msg);
            return true;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        Bundle extras = intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String uid = extras.getString("UID");
        String app = extras.getString("APP");
        if (TextUtils.isEmpty(app)) {
            app = ConfigCenter.getTargetApp(extras.getString("myPin"));
        }
        mInfo.setmMyPin(extras.getString("myPin"));
        mInfo.setmCurrentChattingUID(uid);
        mInfo.setmTo(uid);
        mInfo.setmCurrentChattingApp(app);
        mInfo.setmCurrentChattingGID(extras.getString("GID"));
        mInfo.setmIsWorkmate(extras.getBoolean("isworkmate"));
        mInfo.setmAppPin(CommonUtil.formatAppPin(uid, app));
        Bundle params = extras.getBundle("start_chatting_param_bundle");
        if (params != null) {
            mInfo.setAnchor(params.getString("bundle_key_msg_id"));
            mInfo.setSearchKeyword(params.getString("bundle_key_search_keyword"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_fragment_chatting_single, container, false);
        mStatusView = new ChattingStatusView(view);
        mStatusView.setTitle(mInfo.getmCurrentChattingUID(), 0);
        mList = view.findViewById(R.id.chatting_list);
        mList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mInput = view.findViewById(R.id.chatting_input);
        view.findViewById(R.id.chatting_send).setOnClickListener(v -> {
            String text = mInput.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                sendText(text);
                mInput.setText("");
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean workmate = mInfo.ismIsWorkmate();
        IChattingFlavor flavor = UiFlavorsManager.getInstance().createChattingFlavor();
        mAdapter = new ChattingMessageAdapter3(requireActivity(), mInfo, false, null);
        mPresenter = new ChatSingleMsgPresenter(requireActivity(), mInfo,
                new ChatMenuDialogManager(requireActivity(), mInfo.getmMyPin()), flavor);
        mPresenter.setMsgAdatper(mAdapter);
        mPresenter.setViewCallback(this, flavor);
        mPresenter.setStateViewHolder(mStatusView);
        mPresenter.setIsWorkmate(workmate);
        mPresenter.registReceiver();
        mPresenter.initChattingList(workmate, mInfo.getAnchor());
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        String pending = intent == null ? null : intent.getStringExtra("pendingMessage");
        if (!TextUtils.isEmpty(pending)) {
            sendText(pending);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBackground = false;
        if (mPresenter != null) {
            mPresenter.sendPendingMsgRead();
        }
    }

    @Override
    public void onPause() {
        mBackground = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.unregisterReceiver();
        }
        mUiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public ChattingUserInfo getChattingUserInfo() {
        return mInfo;
    }

    public ChatSingleMsgPresenter getPresenter() {
        return mPresenter;
    }

    /** Sends the text to the contact (a colleague's chat goes as a workmate message). */
    private void sendText(String text) {
        if (mInfo.ismIsWorkmate()) {
            mPresenter.sendWorkmateTxtMessage(text);
        } else {
            mPresenter.sendTxtMessage(text, false);
        }
    }

    private void handleUiMessage(Message msg) {
        switch (msg.what) {
            case UI_FILL_INPUT:
                if (mInput != null && msg.obj instanceof String) {
                    mInput.setText((String) msg.obj);
                    mInput.setSelection(mInput.getText().length());
                }
                break;
            case UI_MESSAGE_SENT:
            case UI_SCROLL_BOTTOM:
                scrollToBottom();
                break;
            case UI_HIDE_TYPING:
                if (mStatusView != null) {
                    mStatusView.hideWrittingTitle();
                }
                break;
            default:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void scrollToBottom() {
        if (mList != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView getListView() {
        return mList;
    }

    @Override
    public void showDraft(TbChatMessages draft) {
        if (mInput != null && draft != null && TextUtils.isEmpty(mInput.getText())) {
            mInput.setText(draft.content);
        }
    }

    @Override
    public void processUiMsg(Message msg, long delayMillis) {
        mUiHandler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void removeUiMsg(int what) {
        mUiHandler.removeMessages(what);
    }

    @Override
    public void scrollToBottomByMessager() {
        mUiHandler.sendEmptyMessage(UI_SCROLL_BOTTOM);
    }

    @Override
    public void scrollToPosition(int position) {
        if (mList != null) {
            mList.scrollToPosition(position);
        }
    }

    @Override
    public void setShowName(String name) {
        if (mStatusView != null && !TextUtils.isEmpty(name)) {
            mStatusView.setTitle(name, 0);
        }
    }

    @Override
    public void setUserMark(int drawableResId) {
    }

    @Override
    public void resetLoadingData() {
        if (mStatusView != null) {
            mStatusView.hideLoaingTitle();
        }
    }

    @Override
    public void dismissLoading() {
        dismissRequestDialog();
    }

    @Override
    public void showRedPacketDialog(RedPacketDialog.RedPacketPojo pojo) {
        if (getActivity() != null) {
            new RedPacketDialog(getActivity(), pojo).show();
        }
    }

    @Override
    public boolean isBackground() {
        return mBackground;
    }
}
