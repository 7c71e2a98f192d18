package jd.dd.waiter.v2.adapters.chatting.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;

/**
 * Click handlers of chat items: a tap on a picture opens the picture preview at that picture (which
 * pages through the chat's pictures), and
 * a resend sends a failed message again and moves it to the end of the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatClickEventsTest {
    private static final String MY_PIN = "click_waiter";

    /** A chat screen as the handlers see it, keeping its list of messages. */
    static class FakeChat implements IChatItemContext, ChatMsgContracts.View {
        final Activity activity;
        final List<TbChatMessages> shown = new ArrayList<>();

        FakeChat(Activity activity) {
            this.activity = activity;
        }

        public Activity obtainActivity() { return activity; }
        public Fragment obtainFragment() { return null; }
        public String getMyPin() { return MY_PIN; }
        public boolean isWorkmate() { return false; }
        public boolean isBackground() { return false; }
        public IChattingTask getChattingTask() { return null; }
        public ChatMenuDialogManager getChatMenuDialog() { return null; }
        public void notifyDataSetChanged() { }
        public void addChatMsg(TbChatMessages message) { shown.add(message); }
        public void remove(TbChatMessages message) { shown.remove(message); }
        public void scrollToPosition(int position) { }
        public void scrollToBottom() { }
        public void stopScroll() { }
        public void refreshGroupMemberInfo(List<TbGroupUserInfo> members) { }
        public void showLoading(String text, long duration, String key) { }
        public void dismissLoading() { }
        public FragmentActivity getFragmentActivity() { return null; }
        public Fragment getFragment() { return null; }
        public void showBlankLayout() { }
        public void hideBlankLayout() { }
    }

    private static TbChatMessages message(String msgid, String type, int state) {
        TbChatMessages msg = new TbChatMessages();
        msg.msgid = msgid;
        msg.mypin = MY_PIN;
        msg.from2 = MY_PIN;
        msg.to2 = "buyer_2";
        msg.app_pin = "buyer_2";
        msg.type = type;
        msg.content = "text of " + msgid;
        msg.url = "http://127.0.0.1/" + msgid + ".jpg";
        msg.state = state;
        return msg;
    }

    @Test
    public void imageClickOpensPreviewAtThatPicture() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatClickHandler handler = new ChatClickHandler();
        AbstractChatClickEvent head = new AvatarClickEvent(new FakeChat(activity));
        head.setNext(new ImageItemClickEvent(new FakeChat(activity)));
        handler.onCreate(head);

        ArrayList<TbChatMessages> images = new ArrayList<>();
        images.add(message("p1", "image", TbChatMessages.MS_SENDED));
        images.add(message("p2", "image", TbChatMessages.MS_SENDED));
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImageItemClickEvent.BUNDLE_KEY_IMAGE_LIST, images);
        bundle.putInt(ImageItemClickEvent.BUNDLE_KEY_SHOW_INDEX, 1);
        bundle.putString("key_mypin", MY_PIN);
        handler.sendMessage(handler.obtain(ChatClickHandler.CLICK_IMAGE_ITEM, images.get(1), bundle));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("jd.dd.waiter.ui.ActivityImagePreview", started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index", -1));
        assertEquals(2, ((List<?>) started.getSerializableExtra("images")).size());
        assertEquals(MY_PIN, started.getStringExtra("myPin"));

        Activity preview = Robolectric.buildActivity(ActivityImagePreview.class, started).setup().get();
        ViewPager pager = preview.findViewById(R.id.image_preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.image_preview_index_tv)).getText().toString());
    }

    @Test
    public void resendSendsFailedMessageAgainAtTheEnd() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeChat chat = new FakeChat(activity);
        TbChatMessages failed = message("r1", "text", TbChatMessages.MS_FAILED);
        TbChatMessages later = message("r2", "text", TbChatMessages.MS_SENDED);
        ChatDbHelper.saveChatMessageList(MY_PIN, Collections.singletonList(failed));
        chat.shown.add(failed);
        chat.shown.add(later);

        ResendUtils.resend(chat, failed);

        assertEquals(TbChatMessages.MS_SENDING, failed.state);
        assertEquals("r1", chat.shown.get(chat.shown.size() - 1).msgid);
        assertEquals(TbChatMessages.MS_SENDING, ChatDbHelper.getChatMessageByMsgId(MY_PIN, "r1").state);
    }
}
