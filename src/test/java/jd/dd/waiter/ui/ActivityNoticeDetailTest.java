/*
 * Registers a waiter, puts notice type 5 in the app's in-memory type map and saves one notice of
 * that type. It opens the notice list for the type and taps the preference item to start the
 * detail screen. That screen must show the type's name with the switch on. The test turns the
 * switch off, clears the notices through the confirm dialog and waits until none of type 5 remain.
 * Only after pause, stop and destroy does it read the stored type row and expect notify false.
 */
package jd.dd.waiter.ui;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.database.framework.sqlite.DbManager;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.widget.WiperSwitch;
import me.tangke.navigationbar.NavigationBarItem;

/**
 * The notice type screen, opened from the notice list, shows the type with its reminder switch;
 * turning the switch off is stored when it closes, and clearing deletes the type's notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityNoticeDetailTest {

    @Test
    public void showsTypeStoresSwitchAndClearsNotices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        String pin = "detail_waiter";
        WaiterManager.getInstance().addWaiter(pin);
        TbNoticeType type = new TbNoticeType();
        type.type = 5;
        type.msgName = "Shipping";
        type.subMsgName = "Parcels on their way";
        // The type is put only in the in-memory map; the test saves no type row itself, so the row
        // read at the end is written by the app.
        AppConfig.getInst().mNoticeTypes.put(5, type);
        TbNotice notice = new TbNotice();
        notice.sender = "server";
        notice.receiver = pin;
        notice.messageId = 1;
        notice.type = 5;
        notice.title = "Parcel left";
        notice.createTime = new Date();
        NoticeDbHelper.saveNotice(pin, notice);

        ActivityNoticeList list = Robolectric.buildActivity(ActivityNoticeList.class,
                ActivityNoticeList.getIntent(app, type, pin)).setup().get();
        // A navigation item with the noticePreference id imitates the tap that starts the detail
        // screen; the started intent is taken from the list's shadow.
        list.onNavigationItemClick(new NavigationBarItem(R.id.noticePreference, null, 0, 5));
        Intent open = shadowOf(list).getNextStartedActivity();
        ActivityController<ActivityNoticeDetail> controller =
                Robolectric.buildActivity(ActivityNoticeDetail.class, open).setup();
        ActivityNoticeDetail detail = controller.get();
        assertEquals("Shipping", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        WiperSwitch toggle = detail.findViewById(R.id.messageToggle);
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);

        detail.findViewById(R.id.clearMessages).performClick();
        // Clearing asks for confirmation first; the dialog's OK button runs the delete, which is
        // then checked by polling.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_ok).performClick();
        await("notices cleared", () -> NoticeDbHelper.queryAllNoticeByType(pin, pin, 5).isEmpty());

        // The flag is read after destroy, so the screen's closing steps are what must store the
        // switch state.
        controller.pause().stop().destroy();
        TbNoticeType stored = DbManager.ofWaiter(app, pin).findFirst(TbNoticeType.class, "type=?",
                new String[]{"5"}, null);
        assertFalse(stored.notify);
    }
}
