/*
 * A one-message chat is assembled by hand. A FakeChat wraps a ChatMenuDialogManager, a
 * ChattingMessageAdapter3 holds one text message from a buyer, and a ChatClickHandler is created
 * with a DefaultLongClickEvent for that chat. The test creates and binds the view holder itself in
 * a FrameLayout and long-presses the left text view. It finds the menu as the latest PopupWindow,
 * lays it out, clicks the Copy row, and reads the clipboard.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.DefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.FakeChat;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

/**
 * A long press on a customer's text opens the message menu; its Copy item puts the text on the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMenuDialogManagerTest {
    /**
     * The same pin is the chat's own pin and the message's receiver, so the message is an incoming
     * one.
     */
    private static final String MY_PIN = "menu_waiter";

    /**
     * Searches depth-first and returns the first TextView whose text equals the given string
     * exactly, or null if there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void longPressMenuCopiesText() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeChat chat = new FakeChat(activity, MY_PIN, new ChatMenuDialogManager(activity, MY_PIN));
        TbChatMessages msg = new TbChatMessages();
        msg.msgid = "t1";
        msg.mypin = MY_PIN;
        // The message goes from the buyer to MY_PIN, which is why the left-side text view is the
        // one long-pressed below.
        msg.from2 = "buyer_3";
        msg.to2 = MY_PIN;
        msg.type = "text";
        msg.content = "Order 1001 please";
        ChattingUserInfo info = new ChattingUserInfo();
        info.setmMyPin(MY_PIN);
        ChattingMessageAdapter3 adapter = new ChattingMessageAdapter3(activity, info, false, Collections.singletonList(msg));
        ChatClickHandler handler = new ChatClickHandler();
        // The handler is created with a long-click event built on the chat that holds the menu
        // manager, and is then given to the adapter.
        handler.onCreate(new DefaultLongClickEvent(chat));
        adapter.setChatClickHandler(handler);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The view type of position 0 picks the holder layout for the text message, which is then
        // bound to that position.
        BaseViewHolder<TbChatMessages> holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // The holder's view is added to a parent shown in the activity before it is long-pressed.
        parent.addView(holder.itemView);

        holder.itemView.findViewById(R.id.chat_item_left_text_content_tv).performLongClick();
        // Runs the work posted by the long press so the popup is shown.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        View content = menu.getContentView();
        // The popup content is measured and laid out by hand, at most 1080 by 600, so the
        // RecyclerView creates its rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.chat_menu_list);
        View copy = findText(list, activity.getString(R.string.copy));
        assertNotNull(copy);
        // Climbs from the matching TextView to the list's direct child, the row itself, and clicks
        // that.
        while (copy.getParent() != list) {
            copy = (View) copy.getParent();
        }
        copy.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip.
        assertEquals("Order 1001 please", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
