package com.jm.message.widget;

import android.app.Activity;
import android.app.Application;

import com.jd.jm.util.DisplayUtil;
import com.jm.message.entity.SmessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The message list's filter overlay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgFilterSelectViewTest {

    /** Issue 35, item 1: the overlay opens with its list as tall as the types' rows. */
    @Test
    public void listIsAsTallAsItsTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgFilterSelectView view = new MsgFilterSelectView(activity, Arrays.asList(new SmessageType(), new SmessageType()), 1);
        assertEquals(2 * DisplayUtil.dp2px(activity, 50F), view.recyclerView.getLayoutParams().height);
    }
}
