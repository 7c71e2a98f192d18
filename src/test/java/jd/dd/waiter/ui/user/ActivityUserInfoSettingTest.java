/*
 * DDTestApp.online() returns the ImServer the app talks to. The test waits for the waiter's
 * account info, opens the profile screen, waits for the nickname row to be enabled, and enters a
 * name through its dialog. It then waits for the name on screen and in AccountDbHelper, and
 * finally reads the server's card for the pin.
 */
package jd.dd.waiter.ui.user;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.dd.DDTestApp;
import com.obdanor.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dd.ddui.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.AccountDbHelper;

/**
 * The profile screen of the online waiter sends a new nickname to the server and, once the server
 * acknowledges it, shows and stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DDTestApp.class)
public class ActivityUserInfoSettingTest {
    private static final String PIN = DDTestApp.PIN;

    /**
     * The row click opens a dialog with an input field and a confirm button.
     */
    private static void enterNickname(ActivityUserInfoSetting screen, String name) {
        screen.findViewById(R.id.nicknameItem).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(name);
        dialog.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void nicknameIsSentShownAndStored() throws Exception {
        ImServer server = DDTestApp.online();
        // The waiter's account, as the chat screens load it when they show its avatar.
        await("account loaded", () -> {
            WaiterManager.getInstance().getWaiter(PIN).getAvatar();
            // The poll ends once getAccountInfo returns something non-null.
            return WaiterManager.getInstance().getWaiter(PIN).getAccountInfo() != null;
        });

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ActivityUserInfoSetting.class).putExtra("key_mypin", PIN);
        ActivityUserInfoSetting screen = Robolectric.buildActivity(ActivityUserInfoSetting.class, intent).setup().get();
        // The nickname row is clicked only after it becomes enabled.
        await("profile loaded", () -> screen.findViewById(R.id.nicknameItem).isEnabled());

        enterNickname(screen, "Corner Shop Owner");
        TextView nickname = screen.findViewById(R.id.nickname);
        await("nickname shown", () -> "Corner Shop Owner".contentEquals(nickname.getText()));
        await("nickname stored", () -> "Corner Shop Owner".equals(AccountDbHelper.queryAccountInfo(PIN, PIN).nickname));
        // card(PIN, null) is the server's stored card for the pin, and its "nickname" field is
        // read as a JSON string.
        assertEquals("Corner Shop Owner", server.getState().card(PIN, null).get("nickname").getAsString());
    }
}
