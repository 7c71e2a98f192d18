/*
 * Static helpers reached through the router for the login module: opening the account list, and
 * toggling the Varint protocol setting with a forced logout.
 */
package com.meltatix.login2;

import android.content.Context;

import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.annotation.RouterService;
import com.meltatix.account.LogoutCallbacks;
import com.meltatix.config.ConfigStore;
import com.meltatix.tcp.TcpCore;

@RouterService
public class LoginNavigator {


    public static void jumpAccountList(Context context) {
        Router.build(context, "/LoginModule/AccountListActivity").target();
    }




    /**
     * 切换 Varint 协议开关并登出
     *
     * @param context Context
     */
    public static void execSwitchVarint(final Context context) {
        // Flips the stored flag, then logs out with type 4, a jump to login and clearType 1. The
        // callback reconnects TCP whether the logout reports true or false.
        ConfigStore.setVarintEnabled(context, !ConfigStore.isVarintEnabled(context));
        LoginModelManager.getInstance().requestLogout(4, true, 1, new LogoutCallbacks.LogoutCallback() {
            @Override
            public void onLogoutCompleted(boolean server) {
                TcpCore.getInstance().reconnect();
            }
        });
    }

}
