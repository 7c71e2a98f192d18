package com.jd.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.standin.FeedbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackActivityTest {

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
        server.getConfig().getJSONObject("navigation").put("title", "Tell the shop team");
        // As the help and feedback screen does before it opens this one.
        FeedbackSDK.init(RuntimeEnvironment.getApplication());
        FeedbackSDK.setImageModule(FeedbackSDK.ImageModule.Glide);
        FeedbackSDK.setKey("obdanorFeedback1");

        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.text_title);
        waitFor(() -> "Tell the shop team".equals(title.getText().toString()));

        Button submit = activity.findViewById(R.id.feedback_submit_button);
        assertFalse(submit.isEnabled());
        EditText content = activity.findViewById(R.id.feedback_edit_content);
        content.setText("The order list does not refresh");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());

        ((EditText) activity.findViewById(R.id.feedback_personal_phone)).setText("13800000000");
        submit.performClick();
        waitFor(() -> server.getFeedbacks().size() == 1);
        JSONObject sent = server.getFeedbacks().get(0);
        assertEquals("The order list does not refresh", sent.getString("content"));
        assertEquals("Bug", sent.getString("type"));
        assertEquals("13800000000", sent.getString("phone"));
        server.stop();
    }
}
