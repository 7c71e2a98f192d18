/*
 * Exercises the chat item click pipeline. A ChatClickHandler is created with the head of a chain
 * of click events, and a message is obtained from it with a click code, the clicked TbChatMessages
 * and a Bundle. After the main looper is idled, the test reads the Intent started from the
 * FakeChat's activity. The resend test instead calls ResendUtils directly and checks that three
 * places agree on the new state: the message object, FakeChat's shown list and the database row.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.ActivityImagePreview;

/**
 * Click handlers of chat items: a tap on a picture opens the picture preview at that picture (which
 * pages through the chat's pictures), and
 * a resend sends a failed message again and moves it to the end of the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatClickEventsTest {
    /**
     * This pin is both the account and the sender, so every built message is one this account
     * sent.
     */
    private static final String MY_PIN = "click_waiter";

    /**
     * Builds an outgoing message from MY_PIN to one buyer. Content and url are derived from msgid,
     * so each message built here is distinct.
     */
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
        // The avatar event heads the chain and the image event is linked behind it with setNext. A
        // CLICK_IMAGE_ITEM message has to be passed on by the avatar event to reach the image
        // event.
        AbstractChatClickEvent head = new AvatarClickEvent(new FakeChat(activity, MY_PIN, null));
        head.setNext(new ImageItemClickEvent(new FakeChat(activity, MY_PIN, null)));
        handler.onCreate(head);

        ArrayList<TbChatMessages> images = new ArrayList<>();
        images.add(message("p1", "image", TbChatMessages.MS_SENDED));
        images.add(message("p2", "image", TbChatMessages.MS_SENDED));
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImageItemClickEvent.BUNDLE_KEY_IMAGE_LIST, images);
        // Index 1 is the second picture, the same object passed as the clicked message.
        bundle.putInt(ImageItemClickEvent.BUNDLE_KEY_SHOW_INDEX, 1);
        bundle.putString("key_mypin", MY_PIN);
        handler.sendMessage(handler.obtain(ChatClickHandler.CLICK_IMAGE_ITEM, images.get(1), bundle));
        // Handler messages are delivered on the main looper. Idling it runs them before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("jd.dd.waiter.ui.ActivityImagePreview", started.getComponent().getClassName());
        // The preview receives the clicked index and the whole two-picture list, so it can page
        // through both.
        assertEquals(1, started.getIntExtra("index", -1));
        assertEquals(2, ((List<?>) started.getSerializableExtra("images")).size());
        assertEquals(MY_PIN, started.getStringExtra("myPin"));

        Activity preview = Robolectric.buildActivity(ActivityImagePreview.class, started).setup().get();
        ViewPager pager = preview.findViewById(R.id.image_preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The preview opens at the given index, and its counter shows the position counted from
        // one over the total: index 1 of 2 gives "2/2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.image_preview_index_tv)).getText().toString());
    }

    /** A tap on a video with a local file opens a player on the file provider's address, readable by the player. */
    @Test
    public void videoClickOpensLocalFileThroughTheProvider() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatClickHandler handler = new ChatClickHandler();
        handler.onCreate(new VideoItemClickEvent(new FakeChat(activity, MY_PIN, null)));
        TbChatMessages video = message("v1", "video", TbChatMessages.MS_SENDED);
        // With localFilePath set, the test expects a content address rather than the message's
        // http url.
        video.localFilePath = new File(activity.getExternalCacheDir(), "v1.mp4").getAbsolutePath();

        handler.sendMessage(handler.obtain(ChatClickHandler.CLICK_VIDEO_ITEM, video, new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", started.getData().getScheme());
        assertEquals("video/*", started.getType());
        // The bit test passes whenever the read-grant flag is among the flags set.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void resendSendsFailedMessageAgainAtTheEnd() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeChat chat = new FakeChat(activity, MY_PIN, null);
        TbChatMessages failed = message("r1", "text", TbChatMessages.MS_FAILED);
        TbChatMessages later = message("r2", "text", TbChatMessages.MS_SENDED);
        // Only the failed message is saved, since only it is read back from the database at the
        // end.
        ChatDbHelper.saveChatMessageList(MY_PIN, Collections.singletonList(failed));
        // shown starts with the failed message followed by the later one. After the resend, the
        // failed message must come after it.
        chat.shown.add(failed);
        chat.shown.add(later);

        ResendUtils.resend(chat, failed);

        assertEquals(TbChatMessages.MS_SENDING, failed.state);
        // The last entry is r1, so the failed message was appended after r2.
        assertEquals("r1", chat.shown.get(chat.shown.size() - 1).msgid);
        assertEquals(TbChatMessages.MS_SENDING, ChatDbHelper.getChatMessageByMsgId(MY_PIN, "r1").state);
    }
}
