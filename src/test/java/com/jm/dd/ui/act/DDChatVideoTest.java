package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;

import android.view.View;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import dd.ddui.R;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.HttpManager;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;

/**
 * The chat marks a video message failed when its file fails to upload (a video can't be
 * recorded here, so the message of a file that is gone is uploaded), and lists its row failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDChatVideoTest {

    @Test
    public void failedUploadMarksTheRowFailed() throws Exception {
        DDTestApp.online();
        DDChatActivity chat = DDTestApp.openChat("buyer_v");
        String path = new File(chat.getCacheDir(), "gone.mp4").getPath();
        BaseMessage video = ChatMessageSendUtils.createVideoMessage(DDTestApp.PIN, "", path, null, 0, 0, "buyer_v",
                null, ConfigCenter.getTargetApp(), "mp4", 1, 1);

        HttpManager.uploadVideoMessage(chat, path, video.id, false, DDTestApp.PIN, false);
        await("row failed", () -> ChatDbHelper.getChatMessageByMsgId(DDTestApp.PIN, video.id).state
                == TbChatMessages.MS_FAILED);
        // The chat opened again lists it: the video row binds its picture in its box, with the failed mark.
        DDChatActivity again = DDTestApp.openChat("buyer_v");
        await("failed row shown", () -> again.findViewById(R.id.chat_item_right_video_iv) != null
                && again.findViewById(R.id.chat_item_right_video_iv).getParent() == again.findViewById(R.id.chat_item_right_video_rl)
                && again.findViewById(R.id.chatting_row_resend_iv).getVisibility() == View.VISIBLE);
    }
}
