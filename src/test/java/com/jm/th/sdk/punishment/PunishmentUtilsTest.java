/*
 * Checks that a punishment flag set on the server's account reaches the client. The test connects
 * and waits for the server to see a session. It then ties that session and the local user cache to
 * one seller pin and flags the account. Finally it asks PunishmentUtils for its data and polls
 * until the bean arrives. The pin and the flag are both set before the request is made, so the
 * answer reflects them.
 */
package com.jm.th.sdk.punishment;

import com.meltatix.tcp.TcpTestSupport;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/**
 * The punishment check: the shop's punishments are fetched over the long connection from the
 * stand-in server and decide what the seller may do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TcpTestSupport.App.class)
public class PunishmentUtilsTest extends TcpTestSupport.ServerTest {

    @Test
    public void shelvingIsForbiddenWhenTheServerSaysSo() throws Exception {
        TcpTestSupport.connect();
        // Polls up to 100 times at 50 ms, about five seconds, because the connection is made
        // asynchronously; if no session appears, get(0) below fails the test.
        for (int i = 0; i < 100 && server.getSessions().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The session gets the same pin as the cached seller and as the account whose flag is set
        // below.
        server.getSessions().get(0).pin = "standin_seller";
        // The check runs for the signed-in seller.
        PinUserInfo seller = new PinUserInfo();
        seller.setPin("standin_seller");
        seller.setAppKey("standin_seller");
        PinUserCache.getInstance().saveUserInfo(seller);
        PinUserCache.getInstance().saveDefaults("standin_seller", "", "", "standin_seller");
        // This one flag is all the test changes, yet the assertions expect both forbidShelf and
        // forbidCreate to report a code.
        server.getState().accounts.get("standin_seller").forbidShelf = 1;

        PunishmentUtils.getInstance().requestRewardPunishmentData();
        // Each wait step also runs the main looper's pending tasks so work posted there can
        // complete; the loop stops once getPunishBean is non-null or after about five seconds.
        for (int i = 0; i < 100 && PunishmentUtils.getInstance().getPunishBean() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(PunishmentUtils.getInstance().forbidShelf().isCode());
        assertTrue(PunishmentUtils.getInstance().forbidCreate().isCode());
    }
}
