/*
 * Tests the feedback screen end to end on Robolectric with a paused main looper. A config pulled
 * from a local server restyles the title, and typing content enables submit. A picture picked
 * through the album becomes a second cell and is uploaded, and the submitted form reaches the
 * server with its content, type, phone and image path. A second test checks that a stored config
 * without navigation still gives its button text.
 */
package com.jd.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melredor.activity.JMHelpAndFeedBackActivity;
import com.meltatix.application.AppOnJvm;
import com.obdanor.standin.FeedbackServer;
import com.yu.bundles.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnJvm.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackActivityTest {

    /**
     * Each round sleeps 25 ms for background work, then idles the paused main looper so that
     * callbacks posted by that work run. It does up to 200 rounds, about 5 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pulledConfigStylesThePageAndASubmittedFeedbackReachesTheServer() throws Exception {
        FeedbackServer server = new FeedbackServer();
        System.setProperty("standin.feedback.url", "http://127.0.0.1:" + server.start(0));
        // The served config is edited before the screen opens, so the first pull already sees the
        // new title.
        server.getConfig().getJSONObject("navigation").put("title", "Tell the shop team");
        // The app opens this screen from help and feedback, which sets the SDK up first.
        JMHelpAndFeedBackActivity help = Robolectric.buildActivity(JMHelpAndFeedBackActivity.class).setup().get();
        // Clicking the help page's feedback row gives the intent the app itself would use to open
        // the screen.
        help.findViewById(com.jm.memodule.R.id.rl_feedback).performClick();
        Intent open = shadowOf(help).getNextStartedActivityForResult().intent;

        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, open).setup();
        FeedbackActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.text_title);
        waitFor(() -> "Tell the shop team".equals(title.getText().toString()));

        Button submit = activity.findViewById(R.id.feedback_submit_button);
        // With the content empty, submit starts disabled.
        assertFalse(submit.isEnabled());
        EditText content = activity.findViewById(R.id.feedback_edit_content);
        content.setText("The order list does not refresh");
        // Idling runs whatever the text change posted before the button state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());

        ((EditText) activity.findViewById(R.id.feedback_personal_phone)).setText("13800000000");

        // A picture picked through the album's add cell is uploaded before the form is sent.
        File picture = new File(activity.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView images = activity.findViewById(R.id.feedback_dragView);
        // Position 0 is the add cell, and clicking it starts the album activity.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        // Answers the album's own picker request with RESULT_OK and the PNG's file URI, as a
        // picker would.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        // After the pick there are two cells: the add cell and the picture.
        assertEquals(2, images.getAdapter().getItemCount());

        submit.performClick();
        waitFor(() -> server.getFeedbacks().size() == 1);
        JSONObject sent = server.getFeedbacks().get(0);
        assertEquals("The order list does not refresh", sent.getString("content"));
        // No type was chosen in the form, so "Bug" is the value it sends by default.
        assertEquals("Bug", sent.getString("type"));
        assertEquals("13800000000", sent.getString("phone"));
        // The images field holds the path the server gave the uploaded picture, not the local file
        // name.
        assertTrue(sent.getString("images").contains("/images/1.jpg"));
        server.stop();
    }

    @Test
    public void aStoredConfigWithoutNavigationStillAppliesItsButtonText() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a config under the preference file and key named b that has button and background
        // settings but no navigation block.
        app.getSharedPreferences("b", Context.MODE_PRIVATE).edit()
                .putString("b", "{\"code\":\"200\",\"button\":{\"text\":\"Send it\",\"fontColor\":\"#FFFFFF\","
                        + "\"backgroundColor\":\"#448AFF\"},\"backgroundColor\":\"#F5F7F9\"}").commit();
        // init reads the stored config, and the button text must come through even though
        // navigation is missing.
        FeedbackConfig.init(app);
        assertEquals("Send it", FeedbackConfig.getButtonText());
    }
}
