package jd.dd.waiter.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * The single chat of the waiter with a contact, from the host activity's extras (myPin, UID, APP,
 * GID, isworkmate, pendingMessage): the conversation's messages from the database, refreshed as
 * packets arrive, and a box that sends text messages.
 */
public class ChattingFragment extends BaseFragment {
    private static final String TAG = "ChattingFragment";

    private final ChattingUserInfo mInfo = new ChattingUserInfo();
    private final List<String> mLines = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mInput;

    private final BroadcastReceiver mPacketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getSerializableExtra("obj1") instanceof BaseMessage) {
                reload();
            }
        }
    };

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
        ((TextView) view.findViewById(R.id.chatting_title)).setText(mInfo.getmCurrentChattingUID());
        mAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, mLines);
        ((ListView) view.findViewById(R.id.chatting_list)).setAdapter(mAdapter);
        mInput = view.findViewById(R.id.chatting_input);
        view.findViewById(R.id.chatting_send).setOnClickListener(v -> {
            String text = mInput.getText().toString();
            if (sendText(text)) {
                mInput.setText("");
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        String pending = intent == null ? null : intent.getStringExtra("pendingMessage");
        if (!TextUtils.isEmpty(pending)) {
            sendText(pending);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("service.notify");
        filter.addAction("packet.received");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mPacketReceiver, filter);
        reload();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mPacketReceiver);
        super.onStop();
    }

    public ChattingUserInfo getChattingUserInfo() {
        return mInfo;
    }

    /** Shows the conversation's stored messages, "me:" for the waiter's, the sender's pin else. */
    private void reload() {
        if (mAdapter == null || TextUtils.isEmpty(mInfo.getmMyPin())) {
            return;
        }
        mLines.clear();
        for (TbChatMessages msg : ChatDbHelper.queryChatMessages(mInfo.getmMyPin(), mInfo.getmAppPin())) {
            String who = LogicHelper.isRightMsg(msg) ? getString(R.string.dd_chatting_me) : msg.from2;
            mLines.add(who + ": " + msg.content);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores and sends a text message to the contact; refused while the waiter is offline.
     *
     * @return whether it was sent
     */
    private boolean sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String myPin = mInfo.getmMyPin();
        if (LogicHelper.isOfflineByPin(myPin)) {
            showMyMsg(false, getString(R.string.tip_dd_offline));
            return false;
        }
        BaseMessage msg = MessageFactory.createMessageChat(myPin, "text", null, mInfo.getmTo(), myPin,
                ConfigCenter.getClientApp(myPin), mInfo.getmCurrentChattingGID(), mInfo.getmTo(),
                mInfo.getmCurrentChattingApp(), null, System.currentTimeMillis(), 0, text, 0, null, null, null,
                null, null, null, null, 0, null, null, 0, null, null, null, null, null);
        LogUtils.d(TAG, "send text to " + mInfo.getmAppPin());
        ServiceManager.getInstance().sendPacket(msg);
        reload();
        return true;
    }
}
