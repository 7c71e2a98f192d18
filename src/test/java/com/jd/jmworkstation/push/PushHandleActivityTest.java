/*
 * Opens the push handling activity with a notification type and checks which system message
 * category it starts. The module is created on the application first. The activity is only
 * created, which is enough for it to start its target.
 */
package com.jd.jmworkstation.push;

import android.app.Application;
import android.content.Intent;

import com.meltatix.login.LoginTestSupport;
import com.obdanor.ObdaNorModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped order notification (type -991) opens the system messages of its category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class PushHandleActivityTest {

    @Test
    public void orderNotificationOpensItsSystemMessages() {
        Application app = RuntimeEnvironment.getApplication();
        new ObdaNorModule().onCreate(app);
        Intent push = new Intent(app, PushHandleActivity.class).putExtra("key_source_type", -991);
        PushHandleActivity activity = Robolectric.buildActivity(PushHandleActivity.class, push).create().get();
        // The category extra on the next started intent shows which message list the notification
        // opens.
        assertEquals("jd_order", shadowOf(activity).getNextStartedActivity().getStringExtra("JM_SYS_MSG_CATEGORY"));
    }
}
