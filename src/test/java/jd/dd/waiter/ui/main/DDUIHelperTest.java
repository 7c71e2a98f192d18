/*
 * Two notice types, 2 and 3, are registered in AppConfig, and one notice of each is saved for the
 * same receiver through NoticeDbHelper. The test then calls the UI helper and reads the type it
 * put in the started intent. The two notices differ only in number and creation time, so the
 * result pins down which notice the helper treats as newest.
 */
package jd.dd.waiter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.NoticeDbHelper;

/**
 * The chat list's system notice row opens the list of the newest notice's type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DDUIHelperTest {

    @Test
    public void systemNoticeOpensTheNewestNoticesType() {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        // t takes the values 2 and 3. Notice 2 is created 2000 ms after the epoch and notice 3 at
        // 3000 ms, so type 3 is the newest.
        for (int t = 2; t <= 3; t++) {
            TbNoticeType type = new TbNoticeType();
            type.type = t;
            AppConfig.getInst().mNoticeTypes.put(t, type);
            TbNotice notice = new TbNotice();
            notice.receiver = "waiter_n";
            notice.messageId = t;
            notice.type = t;
            notice.createTime = new Date(t * 1000L);
            NoticeDbHelper.saveNotice("waiter_n", notice);
        }

        DDUIHelper.openSystemNoticeActivity(app, "waiter_n");

        // Robolectric records started activities instead of launching them. The "MessageType"
        // extra holds the serialized TbNoticeType of the opened list.
        TbNoticeType opened = (TbNoticeType) shadowOf(app).getNextStartedActivity().getSerializableExtra("MessageType");
        assertEquals(3, opened.type);
    }
}
