/*
 * Registers the login module's routes: six login, account, device and security activities as URI
 * routes, then three service entries. Each service entry names a target class followed by one
 * provider type. Two of the three service entries set the boolean flag to true, while all six
 * activity routes set it to false.
 */
package com.weltetia.amon.router.generate;

import com.weltetia.amon.router.request.RouteMeta;
import com.meltatix.login.LoginSession;
import com.meltatix.login2.LoginActivity;
import com.meltatix.login2.LoginNavigator;
import com.meltatix.login.router.LoginRouter;
import com.meltatix.login.sdk.LoginServiceImpl;
import com.meltatix.login.qr.QrLoginActivity;
import com.meltatix.login.view.AccountDeviceActivity;
import com.meltatix.login.view.AccountListActivity;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.login.view.JMMobileDeviceModifyActivity;
import com.meltatix.login.view.JMSecuritySmsActivity;

/**
 * 自动生成初始化接口
 */
public final  class _RouterInit_LoginModule_d959b3c1e903a199719cddea9c17a1db {
    public static void init() {
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LoginModule/JMMobileDeviceModifyActivity", JMMobileDeviceModifyActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LoginModule/AccountListActivity", AccountListActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LoginModule/JMSecuritySmsActivity", JMSecuritySmsActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LoginModule/JMLoginActivity", JMLoginActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LoginModule/AccountDeviceActivity", AccountDeviceActivity.class, false));
        _RouterTableHelper.addRouterUri(new RouteMeta("", "", "/LoginModule/QrLoginActivity", QrLoginActivity.class, false));
        // Here the provider type is the activity class LoginActivity and the target is
        // LoginRouter, the reverse of the activity routes above, which pass the activity as the
        // target.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/jmLibjm/loginactivity", LoginRouter.class, true, "", LoginActivity.class));
        // Object.class is the provider type, so this entry names no narrower type for
        // LoginNavigator.
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/LoginModule/LoginService", LoginNavigator.class, false, "", Object.class));
        _RouterTableHelper.addRouterService(new RouteMeta("", "", "/jmLibjm/loginAccountHelper", LoginServiceImpl.class, true, "", LoginSession.class));
    }

}
