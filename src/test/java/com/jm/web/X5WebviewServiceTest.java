package com.jm.web;

import com.jm.web.core.SystemWebView;
import com.obdanor.router.service.WebviewService;
import com.obdanor.web.api.IJmWebView;
import com.weltetia.amon.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The module's web view service, as the web module's start set it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebTestApp.class)
public class X5WebviewServiceTest {

    @Test
    public void serviceMakesWebViewsAndModuleStarts() {
        // The app started the web module (JmWebviewApp), which set the service up.
        WebTestApp app = (WebTestApp) RuntimeEnvironment.getApplication();
        WebviewService service = Router.getService(WebviewService.class, "/JmWebview/WebviewService");
        IJmWebView view = service.createView(app);
        assertTrue(view instanceof SystemWebView);
        assertFalse(view.isX5());
        assertEquals("SystemWebView", service.getWebViewInfo(app));
        assertNotNull(service.getCookieManager());
    }
}
