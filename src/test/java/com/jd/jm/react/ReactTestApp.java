package com.jd.jm.react;

import com.jd.un.push.fcm.PushClient;
import com.meltatix.application.AppOnJvm;
import com.meltatix.language.LanguageService;
import com.obdanor.language.LanguageManager;
import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.generate._RouterInit_JmReactNativeModule_b3f7d5fd5341af534e7058219a38b470;
import com.weltetia.amon.router.request.RouteMeta;

/**
 * The app with the router, its language service and the React module's routes only (no modules
 * started but the push client); native libraries can't load on the JVM, so Fresco goes without.
 */
public class ReactTestApp extends AppOnJvm {

    @Override
    public void onCreate() {
        // The app's resume tracker asks the push client, which the message module sets up.
        PushClient.init(this);
        Router.init(this, "jingmai", "www.mall.example");
        RouterTable.addService(new RouteMeta("", "", "/appcomponent/LanguageUtils", LanguageManager.class, true, "",
                LanguageService.class));
        _RouterInit_JmReactNativeModule_b3f7d5fd5341af534e7058219a38b470.init();
    }

    @Override
    public void onTerminate() {
        // No modules were started, so there is nothing to stop.
    }
}
