/*
 * Tests the chat message adapter without a chat screen. Messages are built by hand or parsed from
 * card JSON and a socket packet. The adapter is constructed over them, and holders are created and
 * bound directly against a plain FrameLayout. Assertions read bound views by id, the holder
 * classes, the view types getItemViewType picks, and the intents Robolectric records after a goods
 * card is touched. The two touch tests dispatch real down and up events through an activity
 * window, so a tap and a long press take the same path a finger would.
 */
package jd.dd.waiter.ui.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jm.dd.DDTestApp;
import com.jm.web.ui.JmSimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.waiter.FlavorImpl;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.flavor.GlobalViewHolderFactory;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalRightOrderCardHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.LeftTextHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.RightTextHolder;

/**
 * The chat adapter shows a customer's text on the left and the waiter's on the right; the failed
 * mark of a waiter's message sends a resend click; the flavor's order card shows its order; a
 * tap on a goods card opens its product page; an emoji code shows as its picture; a customer's
 * card keeps its template's nativeId and its data on arrival and lists as the card of the kind its
 * data names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChattingMessageAdapter3Test {
    /**
     * Serves both as the owner pin of every message and as one side of a chat. A message from this
     * pin is the waiter's own and is expected on the right; any other sender is expected on the
     * left.
     */
    private static final String MY_PIN = "items_waiter";

    /**
     * Every message built here starts as a text with the same fixed datetime. Tests that need an
     * image, order, product or card change the returned object afterwards.
     */
    private static TbChatMessages text(String msgid, String from, String to, String content, int state) {
        TbChatMessages msg = new TbChatMessages();
        msg.msgid = msgid;
        msg.mypin = MY_PIN;
        msg.from2 = from;
        msg.to2 = to;
        msg.type = "text";
        msg.content = content;
        msg.state = state;
        msg.datetime = "2026-01-02 10:00:00";
        return msg;
    }

    /**
     * Mirrors what a RecyclerView does for one row: it asks the view type for the position,
     * creates a holder of that type and binds the same position. The holder is never added to the
     * parent.
     */
    private static BaseViewHolder<TbChatMessages> bind(ChattingMessageAdapter3 adapter, FrameLayout parent, int position) {
        BaseViewHolder<TbChatMessages> holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void textRowsBindLeftAndRightAndResendClick() {
        // Each test that builds an adapter without the DDTestApp application initialises DDApp
        // with the Robolectric application first.
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        List<TbChatMessages> messages = new ArrayList<>();
        messages.add(text("m1", "buyer_1", MY_PIN, "Is it in stock?", TbChatMessages.MS_READ));
        messages.add(text("m2", MY_PIN, "buyer_1", "Yes, it ships today", TbChatMessages.MS_FAILED));
        // The third argument is false here; the check-box test passes true and expects the right
        // check box to show.
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, false, messages);
        final List<Integer> clicks = new ArrayList<>();
        ChatClickHandler handler = new ChatClickHandler();
        // The registered event reports CLICK_RESEND as its type, so a resend tap is handed to its
        // handleMessage. The null context is never touched there.
        handler.onCreate(new AbstractChatClickEvent((IChatItemContext) null) {
            @Override
            public int getType() {
                return ChatClickHandler.CLICK_RESEND;
            }

            @Override
            public void handleMessage(Message message) {
                // Records the message's what and checks that the clicked message is m2, the failed
                // one. An assertion failing inside this callback throws out of performClick below.
                clicks.add(message.what);
                assertEquals("m2", ((TbChatMessages) message.obj).msgid);
            }
        });
        adapter.setChatClickHandler(handler);
        FrameLayout parent = new FrameLayout(activity);

        // Position 0 is the customer's message, so the left holder is expected: left avatar shown,
        // right avatar and resend mark gone.
        BaseViewHolder<TbChatMessages> left = bind(adapter, parent, 0);
        assertTrue(left instanceof LeftTextHolder);
        assertEquals("Is it in stock?",
                ((TextView) left.itemView.findViewById(R.id.chat_item_left_text_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, left.itemView.findViewById(R.id.chatting_row_left_avatar).getVisibility());
        assertEquals(View.GONE, left.itemView.findViewById(R.id.chatting_row_right_avatar).getVisibility());
        assertEquals(View.GONE, left.itemView.findViewById(R.id.chatting_row_resend_iv).getVisibility());

        // Position 1 is the waiter's failed message, so its resend mark must be visible for the
        // click below to reach it.
        BaseViewHolder<TbChatMessages> right = bind(adapter, parent, 1);
        assertTrue(right instanceof RightTextHolder);
        assertEquals("Yes, it ships today",
                ((TextView) right.itemView.findViewById(R.id.chat_item_right_text_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, right.itemView.findViewById(R.id.chatting_row_right_avatar).getVisibility());
        View resend = right.itemView.findViewById(R.id.chatting_row_resend_iv);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // Exactly one click reached the handler, so a single tap on the mark produces a single
        // resend message.
        assertEquals(1, clicks.size());
    }

    /** While messages are picked, a picture the waiter sent shows its check box on the right. */
    @Test
    public void sentPictureShowsItsCheckBoxOnTheRight() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        TbChatMessages picture = text("i1", MY_PIN, "buyer_1", "", TbChatMessages.MS_SENDED);
        picture.type = "image";
        picture.url = "http://127.0.0.1:1/i1.jpg";
        List<TbChatMessages> messages = new ArrayList<>();
        messages.add(picture);
        // With the third argument true, the waiter's picture must show only the right check box
        // and never the left one.
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, true, messages);

        BaseViewHolder<TbChatMessages> row = bind(adapter, new FrameLayout(activity), 0);

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.chatting_row_right_cb).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.chatting_row_left_cb).getVisibility());
    }

    @Test
    public void emojiCodeShowsAsPicture() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        // Starts from a null list and adds the message through addChatMsg, so position 0 exists
        // only after that call.
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, false, null);
        adapter.addChatMsg(text("e1", "buyer_1", MY_PIN, "Thanks #E-s01", TbChatMessages.MS_READ));
        CharSequence shown = ((TextView) bind(adapter, new FrameLayout(activity), 0).itemView
                .findViewById(R.id.chat_item_left_text_content_tv)).getText();
        // The emoji code in the text must come back as a Spanned holding exactly one ImageSpan,
        // not as plain characters.
        assertTrue(shown instanceof Spanned && ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length == 1);
    }

    @Test
    public void orderCardOfTheFlavorBindsOrder() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        TbChatMessages card = text("c1", MY_PIN, "buyer_1", "", TbChatMessages.MS_SENDED);
        card.order = new IepOrder();
        card.order.orderId = "1001";
        card.order.orderPrice = "25.50";
        card.order.time = "2026-01-02 09:30";
        List<TbChatMessages> messages = new ArrayList<>();
        messages.add(card);
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, false, messages);

        // The view type is forced here instead of taken from getItemViewType, so the order card
        // holder is used whatever type the adapter would pick.
        BaseViewHolder<TbChatMessages> holder = adapter.createViewHolder(new FrameLayout(activity),
                GlobalViewHolderFactory.TYPE_RIGHT_ORDER_CARD);
        adapter.bindViewHolder(holder, 0);
        assertTrue(holder instanceof GlobalRightOrderCardHolder);
        assertEquals("1001", ((TextView) holder.itemView.findViewById(R.id.chat_item_right_order_id)).getText().toString());
        // The price is stored as 25.50 and expected as 25.5, so the card shows it as a number
        // without trailing zeros rather than copying the string.
        assertEquals("25.5", ((TextView) holder.itemView.findViewById(R.id.chat_item_right_order_price)).getText().toString());
    }

    /** A left goods card for "Blue mug", bound and shown in the activity; gives the product's name view. */
    private static View shownGoodsCardName(Activity activity, String id) {
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        TbChatMessages card = text(id, "buyer_1", MY_PIN, "", TbChatMessages.MS_READ);
        card.product = new TbProduct();
        card.product.name = "Blue mug";
        card.product.price = "12.00";
        card.product.url = "https://shop.example/item/42";
        List<TbChatMessages> messages = new ArrayList<>();
        messages.add(card);
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, false, messages);
        // A ChatClickHandler with no registered events is attached; the tap test still expects the
        // product page to open.
        adapter.setChatClickHandler(new ChatClickHandler());
        FrameLayout list = new FrameLayout(activity);
        // Making the FrameLayout the activity's content attaches the card to a window. This gives
        // it a location in the window and lets touch events be dispatched from the root view.
        activity.setContentView(list);
        BaseViewHolder<TbChatMessages> holder = adapter.createViewHolder(list, GlobalViewHolderFactory.TYPE_LEFT_GOOD_CARD);
        adapter.bindViewHolder(holder, 0);
        list.addView(holder.itemView);
        // Running the main looper lets layout happen, so the name view has a real size and
        // position before it is found and touched.
        shadowOf(Looper.getMainLooper()).idle();
        return DDTestApp.withText(holder.itemView, "Blue mug");
    }

    @Test
    @Config(application = DDTestApp.class)
    public void tapOnGoodsCardOpensProductPage() {
        // No DDApp.init call here; these two tests rely on the DDTestApp application named in
        // their Config.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View name = shownGoodsCardName(activity, "g1");

        // A finger on the product's name taps the card.
        int[] at = new int[2];
        // Example: a name view at window position (40, 100) with width 200 and height 30 is
        // touched at (140, 115), the centre computed in the loop below.
        name.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the same down and event time and go through the root view, so the
            // touch travels the whole hierarchy and reads as a quick tap.
            name.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap opened no page", opened);
        assertEquals(JmSimpleWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop.example/item/42", opened.getStringExtra("webopenurl"));
    }

    @Test
    @Config(application = DDTestApp.class)
    public void longPressOnGoodsCardOpensNoProductPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View name = shownGoodsCardName(activity, "g2");

        // A finger held on the product's name until the long press, then lifted.
        int[] at = new int[2];
        name.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        name.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f, 0));
        // Idling past the long press timeout plus 100 ms lets the pending long-press callback run
        // while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the original down time but carries the current uptime, so it ends the
        // same gesture after the long press.
        name.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                at[0] + name.getWidth() / 2f, at[1] + name.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, which is what a long press
        // must leave.
        assertNull("the long press also opened the product page", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void orderCardRecycledForMessageWithoutOrderShowsNoOldOrder() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        TbChatMessages card = text("c2", MY_PIN, "buyer_1", "", TbChatMessages.MS_SENDED);
        card.order = new IepOrder();
        card.order.orderId = "1002";
        card.order.orderPrice = "25.50";
        List<TbChatMessages> messages = new ArrayList<>();
        messages.add(card);
        messages.add(text("c3", MY_PIN, "buyer_1", "", TbChatMessages.MS_SENDED));
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, false, messages);

        // One holder is bound first to the message with an order and then, as a recycled holder,
        // to the message without one.
        BaseViewHolder<TbChatMessages> holder = adapter.createViewHolder(new FrameLayout(activity),
                GlobalViewHolderFactory.TYPE_RIGHT_ORDER_CARD);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // After the second bind both fields must be empty, so a rebind clears the previous order
        // rather than leaving 1002 and its price behind.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.chat_item_right_order_id)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.chat_item_right_order_price)).getText().toString());
    }

    @Test
    public void goodsCardWithOnlyAWebLinkKeepsThatLink() {
        // Needs no DDApp.init or activity: only the parsing of the card's data into a product is
        // checked.
        TbChatMessages card = text("g3", "buyer_1", MY_PIN, "", TbChatMessages.MS_READ);
        card._data = "{\"portalData\":{\"card\":{\"referenceId\":\"7\",\"mainTitle\":\"Blue mug\","
                + "\"linkAction\":{\"customer_web\":{\"content\":\"https://shop.example/item/7\"}}}}}";
        // The data's only link sits under linkAction.customer_web.content, and the parsed product
        // must carry it as its url.
        MessageUtils.parseProductMessageData(card);
        assertNotNull("the card gave no product", card.product);
        assertEquals("https://shop.example/item/7", card.product.url);
    }

    @Test
    public void customerCardsListAsTheKindTheirDataNames() {
        DDApp.init(RuntimeEnvironment.getApplication());
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        // The goods, after-sale and coupon cards name their kind by a top-level cardId, while the
        // order card names it under portalData.card.detailCard. All four must still map to their
        // card types.
        String[] data = {"{\"cardId\":" + FlavorImpl.CARD_GOODS + "}", "{\"cardId\":" + FlavorImpl.CARD_AFTER_SALE + "}",
                "{\"portalData\":{\"card\":{\"detailCard\":" + FlavorImpl.CARD_ORDER + "}}}",
                "{\"cardId\":" + FlavorImpl.CARD_COUPON + "}"};
        List<TbChatMessages> messages = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            TbChatMessages card = text("k" + i, "buyer_1", MY_PIN, "", TbChatMessages.MS_READ);
            // The first three cards get one template id and the coupon card another, so the view
            // type is checked to follow the data for both ids.
            card.nativeId = i < 3 ? "40100021" : "40300021";
            card._data = data[i];
            messages.add(card);
        }
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(Robolectric.buildActivity(Activity.class)
                .setup().get(), info, false, messages);
        assertEquals(GlobalViewHolderFactory.TYPE_LEFT_GOOD_CARD, adapter.getItemViewType(0));
        assertEquals(GlobalViewHolderFactory.TYPE_LEFT_AFTERSALE_CARD, adapter.getItemViewType(1));
        assertEquals(GlobalViewHolderFactory.TYPE_LEFT_ORDER_CARD, adapter.getItemViewType(2));
        assertEquals(GlobalViewHolderFactory.TYPE_LEFT_COUPON_CARD, adapter.getItemViewType(3));
    }

    @Test
    public void customerCardArrivesWithItsNativeIdAndData() {
        DDApp.init(RuntimeEnvironment.getApplication());
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        // Builds a socket message from a raw chat packet and converts it for the waiter's pin. Its
        // template nativeId and its data's cardId arrive in the stored message through that
        // conversion.
        TbChatMessages card = TbChatMessages.convertToTbChatMsg(MY_PIN, MessageFactory.toSocketMessage(
                "{\"type\":\"chat_message\",\"id\":\"t1\",\"from\":{\"pin\":\"buyer_1\",\"app\":\"dd\"},"
                        + "\"to\":{\"pin\":\"" + MY_PIN + "\",\"app\":\"dd\"},\"body\":{\"type\":\"template2\","
                        + "\"content\":\"Blue shirt\",\"template\":{\"nativeId\":\"40100021\"},\"data\":{\"cardId\":"
                        + FlavorImpl.CARD_GOODS + "}}}"));
        // Checks that the conversion kept the template's nativeId; the view type test below
        // depends on the data arriving as well.
        assertEquals("40100021", card.nativeId);
        List<TbChatMessages> messages = new ArrayList<>();
        messages.add(card);
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(Robolectric.buildActivity(Activity.class)
                .setup().get(), info, false, messages);
        assertEquals(GlobalViewHolderFactory.TYPE_LEFT_GOOD_CARD, adapter.getItemViewType(0));
    }
}
