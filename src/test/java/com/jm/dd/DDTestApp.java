package com.jm.dd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.dd.app.DDHelper;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.ui.act.DDChatActivity;
import com.obdanor.app.JmApplication;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.usercenter.manager.UserManager;
import com.obdanor.standin.ImServer;
import com.weltetia.amon.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.ImStandIn;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;

/**
 * The app started again after an earlier login of {@link #PIN}, with its routes and the chat
 * module only (the other modules are not started).
 */
public class DDTestApp extends JmApplication {
    public static final String PIN = "dd_seller";

    @Override
    public void onCreate() {
        initRouter();
        signIn(PIN, "token-dd");
        new DDModule().onCreate(this);
    }

    @Override
    public void onTerminate() {
        // Only the chat module was started; it stops nothing.
    }

    @Override
    public void checkPush(Context context) {
        // The push module is not started in this app.
    }

    /**
     * Leaves the account signed in as the login screen does: its record, then it as the default.
     */
    public static void signIn(String pin, String a2) {
        PinUserInfo info = new PinUserInfo();
        info.setAppKey(pin);
        info.setPin(pin);
        info.setNickname("a2___" + a2);
        info.setEmail("10001");
        info.setDeviceId("0");
        info.setHost(true);
        PinUserCache cache = PinUserCache.getInstance();
        cache.saveUserInfo(info);
        cache.saveDefaults(info.getAppKey(), info.getEmail(), info.getDeviceId(), info.getPin());
        cache.reset();
    }

    /** Brings the waiter online through the IM stand-in server, which it returns. */
    public static ImServer online() throws Exception {
        ImServer server = ImStandIn.im();
        Router.getService(UserManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        await("waiter online", () -> DDConnectCore.getDefault().isConnected());
        return server;
    }

    /** Brings the waiter online and has the customer write to it. */
    public static void customerWrites(String buyer, String text) throws Exception {
        online().postChatMessage(buyer, ConfigCenter.getTargetApp(), PIN, ConfigCenter.getClientApp(), text);
    }

    /** Opens the chat with the buyer as the app does and shows it. */
    public static DDChatActivity openChat(String buyer) {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, PIN, buyer, null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DDChatActivity.class, intent).setup().get();
    }

    /** Whether the chat lists a message with the text. */
    public static boolean shows(DDChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.chatting_list);
        for (TbChatMessages msg : ((AbsChattingMessageAdapter) list.getAdapter()).items()) {
            if (text.equals(msg.content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main thread until the condition holds (at most 15 seconds).
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    /** The first text view under the view that shows the text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The texts of the shown text views under the view, one a line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
