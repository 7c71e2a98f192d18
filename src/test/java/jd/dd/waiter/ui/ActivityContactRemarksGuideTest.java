/*
 * Opens the remarks guide for buyer1 and checks that its button reads confirm_add. It then sends
 * the local add_contact broadcast and drains the main looper. Last, it checks that the screen is
 * finishing and that the latest toast is add_success. No IM login or server is involved; the
 * broadcast alone drives the close.
 */
package jd.dd.waiter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import dd.ddui.R;
import jd.dd.DDApp;

/**
 * Adding a contact: the screen offers the add button, and closes with "Added" once the IM service
 * reports the contact added (no remark change to send).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityContactRemarksGuideTest {

    @Test
    public void addModeClosesWhenContactAdded() {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        Intent intent = new Intent(app, ActivityContactRemarksGuide.class);
        intent.putExtra(ActivityContactRemarksGuide.USER_PIN, "buyer1");
        intent.putExtra(ActivityContactRemarksGuide.APP_ID, "im.customer");
        intent.putExtra("key_mypin", "waiter1");
        ActivityContactRemarksGuide activity =
                Robolectric.buildActivity(ActivityContactRemarksGuide.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.guideButton);
        assertEquals(app.getString(R.string.confirm_add), button.getText().toString());

        // Action local.notify with key add_contact is the notice the screen treats as the contact
        // having been added.
        Intent added = new Intent("local.notify");
        added.putExtra("key", "add_contact");
        LocalBroadcastManager.getInstance(app).sendBroadcast(added);
        // Local broadcast delivery runs through the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
    }
}
