/*
 * Opens the remark screen and confirms a remark made only of spaces, then checks the screen stays
 * open. It then sets "VIP #1 buyer!" and checks the field drops the # and the ! as the text is
 * set, giving "VIP 1 buyer". Confirming must then finish the screen with RESULT_OK and that text
 * in the REMARK extra.
 */
package jd.dd.waiter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import dd.ddui.R;
import jd.dd.DDApp;

/**
 * The remark screen cleans the typed remark, refuses a blank one and returns the remark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityContactRemarksTest {

    @Test
    public void blankRemarkIsRefusedAndTypedRemarkReturned() {
        DDApp.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContactRemarks.class);
        ActivityContactRemarks activity = Robolectric.buildActivity(ActivityContactRemarks.class, intent).setup().get();
        EditText remarks = activity.findViewById(R.id.contact_remarks);

        remarks.setText("   ");
        activity.findViewById(R.id.contact_remarks_navigation_confirm).performClick();
        // A blank remark leaves the screen open, with no result set.
        assertFalse(activity.isFinishing());

        remarks.setText("VIP #1 buyer!");
        // The cleaning happens while the text is set, so the field already holds the cleaned text
        // before confirm is pressed.
        assertEquals("VIP 1 buyer", remarks.getText().toString());
        activity.findViewById(R.id.contact_remarks_navigation_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("VIP 1 buyer", shadow.getResultIntent().getStringExtra(ActivityContactRemarks.REMARK));
    }
}
