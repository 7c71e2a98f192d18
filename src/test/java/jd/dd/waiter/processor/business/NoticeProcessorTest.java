/*
 * Calls the notice processor directly, without the dispatcher, passing the same hand-built
 * single_notice packet twice. It then checks that the notice is found by receiver, server sender
 * and mid, with its title. It also checks that only one notice of type 3 exists, which is what
 * shows the repeated packet was not stored again.
 */
package jd.dd.waiter.processor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.waiter.db.NoticeDbHelper;

/**
 * A system notice packet is stored once in the waiter's notice table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeProcessorTest {

    @Test
    public void noticePacketIsStoredOnce() {
        DDApp.init(RuntimeEnvironment.getApplication());
        String pin = "notice_waiter";
        single_notice packet = new single_notice();
        packet.type = "single_notice";
        // The mid 77 and the server pin as sender are the keys findNotice uses below.
        packet.mid = 77;
        packet.from = new BaseMessage.Uid();
        packet.from.pin = ConfigCenter.getServer();
        packet.from.app = "im.notice";
        packet.to = new BaseMessage.Uid();
        packet.to.pin = pin;
        packet.body = new single_notice.Body();
        packet.body.id = "n-1";
        packet.body.title = "Order shipped";
        packet.body.content = "Order 1001 left the store";
        packet.body.createTime = "2026-12-01 10:00:00";
        // Type 3 is the key for the count query at the end.
        packet.body.nType = 3;

        NoticeProcessor processor = new NoticeProcessor();
        processor.process(packet);
        processor.process(packet);

        TbNotice stored = NoticeDbHelper.findNotice(pin, ConfigCenter.getServer(), 77, pin);
        assertNotNull(stored);
        assertEquals("Order shipped", stored.title);
        assertEquals(1, NoticeDbHelper.queryAllNoticeByType(pin, pin, 3).size());
    }
}
