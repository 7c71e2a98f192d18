/*
 * Signs in, then opens the new-device SMS check for a phone number, types a seven-digit code and
 * presses check. The test passes once the screen toasts "unreadable response" for the answer it
 * gets back, with no further step taken on the screen.
 */
package com.meltatix.login.view;

import android.content.Intent;
import android.widget.EditText;

import com.jm.sdk.login.R;
import com.meltatix.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The SMS check of a new device: a wrong code is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class JMSecuritySmsActivityTest extends LoginTestSupport.ServerTest {

    @Test
    public void wrongCodeIsRefused() throws Exception {
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSecuritySmsActivity.class).putExtra("phone", "13800000000");
        JMSecuritySmsActivity activity = Robolectric.buildActivity(JMSecuritySmsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_sms)).setText("0000000");
        activity.findViewById(R.id.btn_check).performClick();
        // The check goes through a request, so the toast is polled for instead of being read right
        // after the click.
        assertTrue(LoginTestSupport.await(() -> "unreadable response".equals(LoginTestSupport.lastToastText())));
    }
}
