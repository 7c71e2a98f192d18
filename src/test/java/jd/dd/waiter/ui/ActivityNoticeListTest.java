/*
 * Saves three notices for one waiter, two of type 3 and one of type 4, then opens the notice list
 * for type 3. It polls until the adapter fills and expects the two type-3 notices, the newer on
 * top. It then saves a fourth type-3 notice and sends service.notify broadcasts for a
 * single_notice packet, first as sent and then as received. The list must stay at 2 after the
 * first and reach 3 after the second.
 */
package jd.dd.waiter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Date;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * The notice list shows the waiter's notices of its type, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityNoticeListTest {

    /**
     * Builds a notice from "server" whose content is the title plus " text"; createTime comes from
     * the given milliseconds and sets the list order.
     */
    private static TbNotice notice(String pin, long mid, int type, String title, long time) {
        TbNotice notice = new TbNotice();
        notice.sender = "server";
        notice.receiver = pin;
        notice.messageId = mid;
        notice.type = type;
        notice.title = title;
        notice.content = title + " text";
        notice.createTime = new Date(time);
        return notice;
    }

    @Test
    public void listShowsNoticesOfItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        String pin = "list_waiter";
        NoticeDbHelper.saveNotice(pin, notice(pin, 1, 3, "Older", 1000L));
        NoticeDbHelper.saveNotice(pin, notice(pin, 2, 3, "Newer", 2000L));
        NoticeDbHelper.saveNotice(pin, notice(pin, 3, 4, "Other type", 3000L));
        TbNoticeType type = new TbNoticeType();
        type.type = 3;
        type.msgName = "Orders";

        ActivityController<ActivityNoticeList> controller = Robolectric.buildActivity(ActivityNoticeList.class,
                ActivityNoticeList.getIntent(app, type, pin)).setup();
        ListView list = controller.get().findViewById(R.id.list);
        // Rows appear only after loading finishes, so this polls up to 50 times, 100 ms apart,
        // idling the main looper until the adapter has rows.
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // "Newer" has time 2000 against 1000, so it comes first. "Other type" is the newest of all
        // but is type 4, so it is left out.
        assertEquals("Newer", ((TbNotice) list.getAdapter().getItem(0)).title);

        // A notice packet reloads the list when the service received it, not when it only sent one.
        NoticeDbHelper.saveNotice(pin, notice(pin, 4, 3, "Newest", 4000L));
        BaseMessage packet = new BaseMessage();
        packet.type = "single_notice";
        // The sent case goes first on purpose. Had the received case come first, the list would
        // already show 3, and a reload on the sent case could not be detected.
        for (int what : new int[]{BaseMessageProcessor.NOTIFY_PACKET_SENT, BaseMessageProcessor.NOTIFY_PACKET_RECEIVED}) {
            // sendBroadcastSync delivers at once; the following 1 s of idling gives any reload
            // time to finish.
            LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("service.notify")
                    .putExtra("what", what).putExtra("obj1", packet));
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The expected count is 2 after the sent notice and 3 after the received one, which
            // picks up the "Newest" row saved above.
            assertEquals(what == BaseMessageProcessor.NOTIFY_PACKET_SENT ? 2 : 3, list.getAdapter().getCount());
        }
    }
}
