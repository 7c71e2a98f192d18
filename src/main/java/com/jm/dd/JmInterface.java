/*
 * Static facade over message-module and plugin services reached through Router by path. Jump
 * methods navigate to settings screens and swallow any exception. Service methods fetch
 * MessageRouterService through getMessageService and fall back to false, null or no action when it
 * is unavailable, so callers must handle null from getMessageBoxFragment and getAliveSetUrl.
 */
package com.jm.dd;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.weltetia.amon.router.Router;
import com.obdanor.router.service.MessageRouterService;
import com.obdanor.router.service.PluginEngineService;
import com.obdanor.router.service.callback.ResultCallback;

public class JmInterface {


    public static void jumpMessageSubscribeSetting(Context context) {
        try {
            Router.build(context, "/JmMessageModule/JMMessageSettingListActivity")
                    .navigate();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void jumpMessageSetting(Context context) {
        try {
            Router.build(context, "/JmMessageModule/SettingMsgWarnActivity")
                    .navigate();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static Fragment getMessageBoxFragment() {
        try {
            // Returns null when no fragment is found or the lookup throws.
            return Router.getService(Fragment.class, "/JmMessageModule/JmMessageBoxFragment");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void jumpMessageSubscribeSettingDetail(Context context) {
        try {
            Bundle bundle = new Bundle();
            // The detail screen receives the value "dongdong" under the key JM_SYS_MSG_CATEGORY in
            // its bundle.
            bundle.putString("JM_SYS_MSG_CATEGORY", "dongdong");
            Router.build(context, "/JmMessageModule/JMMessageSettingDetailActivity")
                    .withBundle(bundle)
                    .navigate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
    是否显示咚咚消息提示
     */
    public static boolean isShowDDRemind() {
        MessageRouterService service = getMessageService();
        if (service != null) {
            // Returns false when the message service is unavailable.
            return service.isShowDDRemind();
        }
        return false;
    }

    /*
    同步消息模块push开关时间
     */
    public static void syncPushTime(ResultCallback<Void> callback) {
        MessageRouterService service = getMessageService();
        if (service != null) {
            // When the service is unavailable, the callback is never invoked.
            service.syncPushTime(callback);
        }

    }

    /*
    获取消息设置url
     */
    public static String getAliveSetUrl() {
        MessageRouterService service = getMessageService();
        if (service != null) {
            return service.getAliveSetUrl();
        }
        return null;
    }

    /*
    通知消息未读数变化
     */
    public static void notifyUnReadCountChanged(long app) {
        MessageRouterService service = getMessageService();
        if (service != null) {
            // Nothing is notified when the service is unavailable.
            service.notifyUnReadCountChanged(app);
        }
    }

    /**
     * 启动IM插件
     */
    public static void startImPlugin(String pin, String uniqueKey, String token) {
        try {
            // A missing plugin service or any exception leaves the plugin unstarted, with no
            // signal to the caller.
            PluginEngineService pluginService = Router.getService(PluginEngineService.class, "/JmWorkbenchModule/PluginEngine");
            if (pluginService != null) {
                pluginService.startPlugin(pin, uniqueKey, token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static MessageRouterService getMessageService() {
        try {
            // Looked up again on every call; a failing lookup is printed and yields null.
            return Router.getService(MessageRouterService.class, "/JmMessageModule/MessageService");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
