/*
 * Exercises the router as callers use it. Routes are registered once for the class; each test then
 * initialises the router with a scheme and host and either navigates by full url or bare path,
 * fetches an intent or service by path, or calls a service method by name. navigate returns
 * Boolean.TRUE when the page was started, and Boolean.FALSE for an unknown route or one sent to
 * login, so started intents are read from the shadow application.
 */
package com.weltetia.amon.router;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jd.thjmworkstation.activity.MainTabActivity;
import com.melredor.fragment.MeMainFragment;
import com.meltatix.login.view.JMLoginActivity;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @BeforeClass
    public static void registerRoutes() {
        RouterTable.addUri(new RouteMeta("", "", "/Test/Page", Activity.class, false));
        // For page routes the fifth argument controls the login check: this route, registered with
        // true, opens the login page instead, as tested below.
        RouterTable.addUri(new RouteMeta("", "", "/Test/LoggedInOnly", Activity.class, true));
        // A service route: ArrayList is the class handed out under /Test/List, and List is the
        // type it is requested as.
        RouterTable.addService(new RouteMeta("", "", "/Test/List", ArrayList.class, true, "", List.class));
    }

    @Test
    public void opensPageOfRouteWithItsQuery() {
        Application app = RuntimeEnvironment.getApplication();
        // The full url below uses the scheme and host given here, so only its path selects the
        // route.
        Router.init(app, "jingmai", "www.mall.example");

        // tab=tools from the query is passed on as a string extra; the intent is started with
        // NEW_TASK because it is launched from the application context rather than an activity.
        assertEquals(Boolean.TRUE, Router.build(app, "jingmai://www.mall.example/Test/Page?tab=tools").navigate());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("tools", started.getStringExtra("tab"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void initRegistersTheGeneratedRouteTables() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, "jingmai", "www.mall.example");

        // Neither path is registered in registerRoutes, so both can only come from the route
        // tables that init loads.
        assertEquals(MainTabActivity.class.getName(), Router.getIntent(app, "/JmApp/JMMainTabActivity").getComponent().getClassName());
        assertTrue(Router.getService(Fragment.class, "/MelreDor/MeMainFragment") instanceof MeMainFragment);
    }

    @Test
    public void unknownRouteGoesToLostCallbackAndPageNeedingLoginOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, "jingmai", "www.mall.example");
        AtomicBoolean lost = new AtomicBoolean();

        // An unknown path returns FALSE and calls the lost callback instead of starting anything;
        // getIntent for that path is null.
        assertEquals(Boolean.FALSE, Router.build(app, "/Nowhere/Page").setLostCallback(p -> lost.set(true)).navigate());
        assertTrue(lost.get());
        assertNull(Router.getIntent(app, "/Nowhere/Page"));
        assertEquals(Boolean.FALSE, Router.build(app, "/Test/LoggedInOnly").navigate());
        // The guarded route starts the login activity, and nothing else is started after it.
        assertEquals(JMLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void serviceIsKeptAndItsMethodsCallableByName() {
        List<?> list = Router.getService(List.class, "/Test/List");
        // Paths match regardless of case, and getService returns the same kept instance, while
        // create builds a new one.
        assertSame(list, Router.getService(List.class, "/test/list"));
        assertNotSame(list, Router.create(List.class, "/Test/List"));
        // Asking for a type that the registered class does not implement gives null.
        assertNull(Router.getService(Runnable.class, "/Test/List"));

        // call invokes the method named add, with "x" as its argument, on the kept instance, so
        // the list fetched above grows to one element.
        assertEquals(Boolean.TRUE, Router.build("/Test/List", "add").withParams("x").call());
        assertEquals(1, list.size());
    }
}
