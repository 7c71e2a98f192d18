/*
 * DDTestApp is the application here, so no init call appears, and the settings screen is opened
 * for DDTestApp.PIN. The cache folder path is taken before the screen starts. The dialog's confirm
 * button is found by its text through withText, and await polls until the folder no longer exists.
 */
package jd.dd.waiter.ui.setting;

import static com.jm.dd.DDTestApp.await;
import static com.jm.dd.DDTestApp.withText;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jm.dd.DDTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import dd.ddui.R;
import jd.dd.utils.FileUtils;

/**
 * The waiter's "Clear cache" asks first and, confirmed, deletes the cache folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class FragmentWaiterSettingTest {

    @Test
    public void clearCacheAsksAndDeletesTheCacheFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // The path is captured up front, and its disappearance is the final check.
        File cache = FileUtils.getFileCacheDir();
        ActivityWaiterSetting activity = Robolectric.buildActivity(ActivityWaiterSetting.class,
                new Intent(app, ActivityWaiterSetting.class).putExtra("key_mypin", DDTestApp.PIN)).setup().get();

        activity.findViewById(R.id.clearCache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first click only shows a confirmation dialog. Deletion follows the confirm click.
        assertTrue(dialog != null && dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), activity.getString(R.string.confirm)).performClick();
        await("cache folder deleted", () -> !cache.exists());
    }
}
