/*
 * Renders a red-packet system message and, on tap, reads the packet id and sender out of the
 * message's JSON payload. If parsing succeeds, it sends a handler message with code 2 carrying the
 * user's pin, the id and a sender bean. Editing is turned off, and the edit-mode hook does nothing
 * for this row.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class SysRedPacketHolder extends BaseChatItemHolder {

    private TextView mRedPacket;

    SysRedPacketHolder(@NonNull Context context,
                       @NonNull View itemView,
                       @NonNull AbsChattingMessageAdapter chattingMessageAdapter,
                       @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, chattingMessageAdapter, chattingUserInfo);
        TAG = SysRedPacketHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_sys_red_packet;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        mRedPacket = view.findViewById(R.id.chat_item_sys_red_packet);
    }

    @Override
    public void onBindViewHolder(@NonNull final TbChatMessages data, int position) {
        super.onBindViewHolder(data, position);
        // A new listener is created on each bind and captures that bind's message, so a recycled
        // row always acts on the message it is showing.
        mRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redPacketClick(data);
            }
        });
    }

    private void redPacketClick(TbChatMessages data) {
        if (data != null && !TextUtils.isEmpty(data._data)) {
            try {
                JSONObject jsonObject = new JSONObject(data._data);
                // getString throws when "id", "sender" or "app" is missing, so nothing is sent.
                // optString gives an empty pin instead of failing.
                String  id = jsonObject.getString("id");
                JSONObject senderJsonObj = jsonObject.getJSONObject("sender");
                String  app = senderJsonObj.getString("app");
                String  pin = senderJsonObj.optString("pin");

                RedPacketData.RedpacketBean.SenderBean senderBean = new RedPacketData.RedpacketBean.SenderBean();
                senderBean.setApp(app);
                senderBean.setPin(pin);
                sendMessage(data,id,senderBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessage(TbChatMessages data, String red_packet_id, RedPacketData.RedpacketBean.SenderBean SenderBean) {
        // Without a handler the click is dropped after parsing.
        if (getChatItemHandler() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putString("bundle_key_red_packet_id", red_packet_id);
        bundle.putSerializable("bundle_key_red_packet_sender", SenderBean);
        Message msg = getChatItemHandler().obtain(2, data, "红包系统消息", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox rightCheckBox, CheckBox leftCheckBox, TbChatMessages data) {
    }
}
