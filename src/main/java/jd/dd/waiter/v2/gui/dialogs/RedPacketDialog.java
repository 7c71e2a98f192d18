package jd.dd.waiter.v2.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import dd.ddui.R;

import jd.dd.network.tcp.protocol.down.TcpDownEvent;

/**
 * The result of opening a red packet: who sent it, the wish, and the amount grabbed, or that it
 * was already grabbed or has expired.
 */
public class RedPacketDialog extends Dialog {
    private final RedPacketPojo mPojo;

    public RedPacketDialog(Context context, RedPacketPojo pojo) {
        super(context);
        mPojo = pojo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(text(mPojo.sendUserId));
        root.addView(text(mPojo.wishing));
        switch (mPojo.state) {
            case RedPacketPojo.STATE_SUCCEED:
            case RedPacketPojo.STATE_RECEIVED:
                root.addView(text(mPojo.amount));
                break;
            case RedPacketPojo.STATE_EXPIRED:
            default:
                root.addView(text(getContext().getString(R.string.dd_red_packet_expired)));
                break;
        }
        setContentView(root);
    }

    private TextView text(CharSequence value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** What the dialog shows of a red packet. */
    public static class RedPacketPojo implements Serializable {
        public static final int STATE_SUCCEED = 0;
        public static final int STATE_RECEIVED = 1;
        public static final int STATE_EXPIRED = 2;

        public int state;
        public String sendUserId;
        public String wishing;
        public String amount;
        public String imageUrl;

        /** Just grabbed: the packet's data with the amount grabbed. */
        public static RedPacketPojo convertSucceed(TcpDownEvent.RedPackDataBean data) {
            if (data == null) {
                return null;
            }
            RedPacketPojo pojo = new RedPacketPojo();
            pojo.state = STATE_SUCCEED;
            pojo.sendUserId = data.sendUserId;
            pojo.wishing = data.wishing;
            pojo.amount = data.grabRedPackAmount;
            pojo.imageUrl = data.imageUrl;
            return pojo;
        }

        /** Grabbed before: the amount this waiter had grabbed. */
        public static RedPacketPojo convertReceived(TcpDownEvent.ResultDataBean data) {
            RedPacketPojo pojo = fromResult(data);
            if (pojo != null) {
                pojo.state = STATE_RECEIVED;
                pojo.amount = data.grabAmount;
            }
            return pojo;
        }

        public static RedPacketPojo convertExpired(TcpDownEvent.ResultDataBean data) {
            RedPacketPojo pojo = fromResult(data);
            if (pojo != null) {
                pojo.state = STATE_EXPIRED;
            }
            return pojo;
        }

        private static RedPacketPojo fromResult(TcpDownEvent.ResultDataBean data) {
            if (data == null) {
                return null;
            }
            RedPacketPojo pojo = new RedPacketPojo();
            pojo.sendUserId = data.sendUserId;
            pojo.wishing = data.wishing;
            pojo.imageUrl = data.imageUrl;
            return pojo;
        }
    }
}
