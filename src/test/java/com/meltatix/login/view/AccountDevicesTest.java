package com.meltatix.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jm.sdk.login.R;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.login.entity.DeviceItem2;
import com.meltatix.login.qr.QrLoginActivity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.standin.LoginCommands;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account's login devices: listed from the TCP stand-in, renamed on the modify screen; a
 * computer's QR code login confirmed on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class AccountDevicesTest extends LoginTestSupport.ServerTest {

    @Before
    public void setUp() throws Exception {
        // The app is set up before the login so the login runs in the fresh app that each test
        // starts from.
        LoginTestSupport.setUpApp();
        LoginTestSupport.login();
    }

    /** The device rows (type 1) the device screen shows once loaded. */
    private static List<DeviceItem2> loadDevices() throws InterruptedException {
        AccountDeviceActivity activity = Robolectric.buildActivity(AccountDeviceActivity.class).setup().get();
        // The list fills only after its load answers, so the rows are returned once the adapter
        // holds at least one.
        LoginTestSupport.await(() -> activity.deviceAdapter.getData().size() > 0);
        return activity.deviceAdapter.getData();
    }

    /**
     * Returns the first row of type 1 that is not a QR device, so QR login rows listed alongside
     * are skipped.
     */
    private static DeviceItem2 thisDevice(List<DeviceItem2> rows) {
        for (DeviceItem2 row : rows) {
            if (row.type == 1 && !row.isQrDevice) {
                return row;
            }
        }
        // With no such row the test fails with the row count in its message instead of going on
        // with a null row.
        throw new AssertionError("no device row in " + rows.size() + " rows");
    }

    @Test
    public void deviceIsListedAndRenamed() throws Exception {
        DeviceItem2 device = thisDevice(loadDevices());
        assertEquals(android.os.Build.MODEL, device.title);

        // The modify screen gets the row's id, name and platform through these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMMobileDeviceModifyActivity.class)
                .putExtra("DEVICE_ID", device.deviceId)
                .putExtra("DEVICE_NAME", device.title)
                .putExtra("DEVICE_PLATE", device.platform);
        JMMobileDeviceModifyActivity modify = Robolectric.buildActivity(JMMobileDeviceModifyActivity.class, intent).setup().get();
        ((EditText) modify.findViewById(R.id.editIV)).setText("Counter phone");
        // A bare view carrying the title bar's right item id stands in for the done tap, since
        // only a view is handed to onNavigationItemClick.
        View done = new View(modify);
        done.setId(R.id.jm_title_right1);
        modify.onNavigationItemClick(done);
        // The modify screen finishing is the sign that the rename went through before the list is
        // read again.
        assertTrue(LoginTestSupport.await(modify::isFinishing));

        // A new device screen is built so the title comes from a fresh load and not from the first
        // screen's adapter.
        assertEquals("Counter phone", thisDevice(loadDevices()).title);
    }

    @Test
    public void qrLoginIsConfirmed() throws Exception {
        // The login fetches the shop name that the QR login shows the computer.
        assertTrue(LoginTestSupport.await(() -> PinUserCache.getInstance().getCurrentRoleUserInfo() != null
                && "Seller Shop".equals(PinUserCache.getInstance().getCurrentRoleUserInfo().getRoleExtra())));
        // The computer's name given here is what the confirm screen is expected to show in its
        // notice text.
        LoginCommands commands = LoginTestSupport.loginCommands();
        String qrid = commands.createQrCode("Seller Centre PC");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrLoginActivity.class).putExtra("qrid", qrid);
        QrLoginActivity qr = Robolectric.buildActivity(QrLoginActivity.class, intent).setup().get();
        // Waiting for the notice shows the screen has loaded the code's details before its confirm
        // button is pressed.
        assertTrue(LoginTestSupport.await(() -> LoginTestSupport.textOf(qr, R.id.notice_tv).contains("Seller Centre PC")));
        qr.findViewById(R.id.qr_login).performClick();
        assertTrue(LoginTestSupport.await(qr::isFinishing));
        assertEquals("1", commands.qrCodes.get(qrid).state);
    }

    @Test
    public void rescanAfterFailedRequestDoesNotConfirm() throws Exception {
        LoginCommands commands = LoginTestSupport.loginCommands();
        String qrid = commands.createQrCode("Seller Centre PC");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrLoginActivity.class).putExtra("qrid", qrid);
        QrLoginActivity qr = Robolectric.buildActivity(QrLoginActivity.class, intent).setup().get();
        assertTrue(LoginTestSupport.await(() -> LoginTestSupport.textOf(qr, R.id.notice_tv).contains("Seller Centre PC")));
        // A failed request is reported to the screen before the press, so the press that follows
        // finishes it at once, checked without waiting.
        qr.onRequestFailed(5100, 0, "Network error");
        qr.findViewById(R.id.qr_login).performClick();
        assertTrue(qr.isFinishing());
        // await returns false here because the code's state never turns "1" in the wait, so the
        // press did not confirm the login.
        assertFalse(LoginTestSupport.await(() -> "1".equals(commands.qrCodes.get(qrid).state)));
    }
}
