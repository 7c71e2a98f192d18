/*
 * Shows a two-button dialog from DialogFactory2 on a live activity and checks its views, the
 * handler's record of the showing dialog, and that a button dismisses it. It also checks that an
 * empty message is refused and that the shared whitespace input filter lets a leading plus sign
 * through.
 */
package com.weltetia.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.SpannedString;
import android.view.View;

import com.jd.lib.un.basewidget.widget.dialog.DialogShowHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogFactory2Test {

    @Test
    public void doubleButtonDialogShowsMessageAndButtonsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = DialogFactory2.getInstance().createDoubleButtonDialog(activity, "Delete the draft?", "Keep", "Delete");
        dialog.show();
        // Idling the looper lets any work posted by show run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // DialogShowHandler tracks the dialog currently on screen, so after show it must be this
        // one.
        assertEquals(dialog, DialogShowHandler.getShowingDialog());
        assertEquals("Delete the draft?", dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.messageView.getVisibility());
        // The third argument becomes the positive button and the fourth the negative one, so Keep
        // is positive and Delete is negative.
        assertEquals("Keep", dialog.positiveButton.getText().toString());
        assertEquals("Delete", dialog.negativeButton.getText().toString());

        // Clicking the negative button dismisses the dialog.
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyMessageIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty message makes the factory throw IllegalArgumentException before any dialog
        // exists.
        DialogFactory2.getInstance().createDoubleButtonDialog(activity, "", "Keep", "Delete");
    }

    @Test
    public void whitespaceFilterKeepsPlusSign() {
        // An InputFilter returning null accepts the source unchanged: all 12 characters of the
        // number, plus sign included, pass into an empty dest.
        assertNull(DialogFactory2.whitespaceFilter.filter("+66812345678", 0, 12, new SpannedString(""), 0, 0));
    }
}
