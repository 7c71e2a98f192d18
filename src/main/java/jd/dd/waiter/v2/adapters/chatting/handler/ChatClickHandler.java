/*
 * Builds Message objects and hands them to the event chain given to onCreate. The three obtain
 * overloads all end in the five-argument one, which fills clickFrom with unknown and view with
 * null when they are omitted. The click and long-click constants are the what codes that each
 * event's getType returns, so a message reaches the event whose getType matches.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.view.View;

import jd.dd.database.framework.dbtable.TbChatMessages;

public class ChatClickHandler extends AbstractChatClickHandler {

    public static final int CLICK_AVATAR = 1;
    public static final int CLICK_RED_PACKET = 2;
    public static final int CLICK_IMAGE_ITEM = 3;


    public static final int CLICK_RESEND = 4;
    public static final int CLICK_VIDEO_ITEM = 5;
    public static final int CLICK_SEND_GOODS_CARD = 6;
    public static final int CLICK_GOODS_CARD_ITEM = 7;
    public static final int CLICK_ORDER_CARD_ITEM = 8;  // 点击订单卡片

    public static final int CLICK_GROUP_AVATAR = 9;

    public static final int LONG_CLICK_DEFAULT = 100;
    public static final int GROUP_LONG_CLICK_DEFAULT = 101;
    public static final int GROUP_LONG_CLICK_AVATAR = 102;

    @Override
    public void sendMessage(Message msg) {
        // Null messages are dropped silently, and so is every message before onCreate has supplied
        // a chain.
        if (msg == null) {
            return;
        }
        if (getChatClickEvent() == null) {
            return;
        }
        getChatClickEvent().handleMessage(msg);

    }

    @Override
    public Message obtain(int what, TbChatMessages msg, Bundle bundle) {
        String clickFrom = "unknown";
        return obtain(what,msg,clickFrom,bundle);
    }

    @Override
    public Message obtain(int what, TbChatMessages msg, String clickFrom,Bundle bundle) {
        return obtain(what,msg,clickFrom,bundle,null);
    }

    @Override
    public Message obtain(int what, TbChatMessages msg, String clickFrom,Bundle bundle,View view) {
        Message message = new Message();
        message.what = what;
        message.obj = msg;
        // A caller's bundle is reused and gains the click-from key. A null bundle is replaced, so
        // events always receive a non-null bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(AbstractChatClickEvent.BUNDLE_KEY_CLICK_FROM, clickFrom);
        message.bundle = bundle;

        // A null view is still wrapped, so getView returns null and the event takes its
        // two-argument handleClick path.
        message.putView(view);
        return message;
    }

}
