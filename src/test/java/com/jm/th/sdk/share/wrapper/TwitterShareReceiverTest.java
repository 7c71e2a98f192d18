/*
 * Drives Twitter's own composer screen and checks that pressing its cancel button leads to the
 * app's cancel toast. The path from the composer to the share receiver is exercised end to end
 * under Robolectric.
 */
package com.jm.th.sdk.share.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.obdanor.R;
import com.meltatix.login.LoginTestSupport;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * A Twitter share's outcome: the composer's cancel reaches the receiver, which tells the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class TwitterShareReceiverTest {

    @Test
    public void cancelledTweetShowsCancelToast() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The composer's launch intent needs a session and text; the token, secret, id and name
        // are the values this test chooses.
        Intent intent = new ComposerActivity.Builder(page).session(new TwitterSession("tk", "ts", 1, "seller"))
                .text("Item 1").createIntent();
        ComposerActivity composer = Robolectric.buildActivity(ComposerActivity.class, intent).setup().get();

        ArrayList<View> cancel = new ArrayList<>();
        // Finds the cancel control by its visible text; get(0) assumes the composer shows at least
        // one such view.
        composer.getWindow().getDecorView().findViewsWithText(cancel, "Cancel", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        // Running the main looper lets the cancel result reach the receiver before the toast is
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals(page.getString(R.string.bundle_share_cancel), ShadowToast.getTextOfLatestToast());
    }
}
