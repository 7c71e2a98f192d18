/*
 * Gets fragments from the router's service paths and places each in a minimal activity whose
 * layout is a FrameLayout with the id android.R.id.custom. It then checks which URL each
 * fragment's engine loaded. commitNow is used so the fragment's views exist, and its page is
 * loaded, before the check runs.
 */
package com.jm.web.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.jm.web.WebTestApp;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.UrlConfig;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs' web fragments, made by their routes, load their pages: the web fragment the page its
 * arguments name, the service market its market page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class MttWebFragmentTest {

    /** A tab screen holding one fragment. */
    public static class Host extends JMBaseActivity<IPresenter> {
        /**
         * A screen that only hosts fragments needs no presenter.
         */
        @Override
        protected IPresenter createPresenter() {
            return null;
        }

        @Override
        protected View getLayoutView() {
            // This id is the container the tests' transactions add and replace fragments into.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.custom);
            return frame;
        }
    }

    @Test
    public void fragmentsFromRoutesLoadTheirPages() throws Exception {
        String url = WebTestApp.pageUrl(RuntimeEnvironment.getApplication(), "tab.html");
        // The arguments are set before the fragment is attached; the test expects it to load the
        // URL they carry.
        JMBaseFragment fragment = Router.getService(JMBaseFragment.class, "/JmWebview/webFragment");
        Bundle args = new Bundle();
        args.putString("webopenurl", url);
        args.putBoolean("webneedlogin", false);
        fragment.setArguments(args);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();

        // The cast holds only if the route produced an MttWebFragment; any other type fails here
        // with ClassCastException.
        MttWebFragment web = (MttWebFragment) fragment;
        assertEquals(url, shadowOf(WebTestApp.findWebView(web.getWebView())).getLastLoadedUrl());

        // The market fragment replaces the first one and, with no arguments given, is expected to
        // load UrlConfig.getMFwUrl().
        Fragment market = Router.getService(Fragment.class, "/JmWorkbenchModule/JMFWMarketFragment");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, market).commitNow();
        assertEquals(UrlConfig.getMFwUrl(),
                shadowOf(WebTestApp.findWebView(((JMFWMarketFragment) market).getWebView())).getLastLoadedUrl());
    }

    /** A web fragment made without arguments loads nothing, and resumes, pauses and closes. */
    @Test
    public void fragmentWithoutArgumentsResumes() {
        // Keeping the controller lets the test drive the host through pause, stop and destroy
        // after adding the fragment. The test passes if none of those steps throws.
        org.robolectric.android.controller.ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new MttWebFragment()).commitNow();
        host.pause().stop().destroy();
    }
}
