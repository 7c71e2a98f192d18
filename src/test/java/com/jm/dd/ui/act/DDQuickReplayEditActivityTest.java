/*
 * Checks that the quick reply edit route opens the quick reply settings for the test account, and
 * that those settings list a stored group. The test stores one group holding one reply, follows
 * the route to its activity, then follows that activity to the next screen it starts. It builds
 * that screen from the started intent's component name and lays out its list until the group's
 * name can be read.
 */
package com.jm.dd.ui.act;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.DDTestApp;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.v2.quickReply.QuickReplyParams;

/**
 * The quick reply edit route opens the chat's quick reply settings for the signed-in account,
 * which list that account's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class DDQuickReplayEditActivityTest {

    @Test
    public void routeOpensTheAccountsQuickReplies() throws Exception {
        // Stores one group holding one reply under the test PIN, so the settings screen has a
        // known group name to show later.
        DDMallShortCutsChild reply = new DDMallShortCutsChild();
        reply.phaseid = 21;
        reply.content = "Thanks for your order";
        DDMallShortCutsGroup group = new DDMallShortCutsGroup();
        group.groupid = 2;
        group.groupName = "After sale";
        group.sps = new ArrayList<>(Collections.singletonList(reply));
        QuickReplyDBHelper.saveAllPhases(DDTestApp.PIN, 0, Collections.singletonList(group));

        Application app = RuntimeEnvironment.getApplication();
        // Navigating from the application starts an activity on it, so the started intent is read
        // from the application's shadow, not from an activity.
        Router.build(app, "/ddmodule/DDQuickReplayEditActivity").navigate();
        Intent route = shadowOf(app).getNextStartedActivity();
        // Creating the edit activity with the routed intent is what makes it start the settings
        // screen, so the next started intent is read from the edit activity's own shadow.
        Activity edit = Robolectric.buildActivity(DDQuickReplayEditActivity.class, route).setup().get();
        Intent settings = shadowOf(edit).getNextStartedActivity();
        assertEquals(DDTestApp.PIN, ((QuickReplyParams) settings.getSerializableExtra("params")).myPin);

        // The settings class is taken from the started intent's component name and built with that
        // same intent, so the test follows whatever screen the edit activity chose.
        Activity screen = Robolectric.buildActivity(
                Class.forName(settings.getComponent().getClassName()).asSubclass(Activity.class), settings).setup().get();
        RecyclerView list = screen.findViewById(dd.ddui.R.id.quick_reply_rv);
        // The replies load after setup, so the test polls until the adapter exists and has at
        // least one item.
        await("replies loaded", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates and binds no rows until it is measured and laid out, so it gets
        // an exact 480 by 800 pixel size before its texts are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(DDTestApp.texts(list).contains("After sale"));
    }
}
