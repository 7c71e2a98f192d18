/*
 * One contact is inserted through UserDao so the account database holds a known nickname.
 * DebugFragment is then shown in a FragmentActivity and its export button clicked. The copy goes
 * to the "DDlog_temp" folder under FileUtils.getSDCardFileDir(), named after the pin plus ".db".
 * The test waits for the file, opens it read-only and reads the nickname back.
 */
package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.provider.JMContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import dd.ddui.R;
import jd.dd.DDApp;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.DDUniversalUI;

/**
 * The debug dialog exports a copy of the account's contact database to external storage and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugFragmentTest {
    private static final String PIN = "debug_waiter";

    @Test
    public void exportsTheAccountDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDApp.init(app);
        // Both DDApp and DDUniversalUI are set up before the dialog is created.
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        // The export writes to external storage, so the write permission is granted on the shadow
        // application first.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        UserEntity user = new UserEntity(PIN, "zoe", "buyer.app");
        // "Zoe" is the value later read from the contact_user table of the copy.
        user.setNickname("Zoe");
        UserDao.insert(app, user);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugFragment dialog = DebugFragment.newInstance(PIN);
        dialog.show(activity.getSupportFragmentManager(), null);
        // show() only schedules the transaction. Executing it now gives the dialog a view to
        // click.
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.export_db).performClick();
        // Running the main looper lets the dismissal happen, after which isAdded is false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        File copy = new File(FileUtils.getSDCardFileDir(), "DDlog_temp" + File.separator + PIN + ".db");
        // Checks up to 50 times, 50 ms apart, about 2.5 seconds. If the file never appears,
        // opening it read-only fails.
        for (int i = 0; i < 50 && !copy.exists(); i++) {
            Thread.sleep(50);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT contact_user_nickname FROM contact_user", null);
        // Only the first row is read, which is enough because exactly one contact was inserted.
        c.moveToFirst();
        assertEquals("Zoe", c.getString(0));
        c.close();
        db.close();
    }
}
