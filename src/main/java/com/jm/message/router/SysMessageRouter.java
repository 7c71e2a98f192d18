/*
 * Routes "/sysmessage" URIs to the system message screens. The constructor registers
 * openSysMessage with a SchemeRouter, and match hands each URI to that router, which calls the
 * handler when the path fits. The handler reads the category query parameter to choose between the
 * general message page and a category-filtered list, then starts the chosen page.
 */
package com.jm.message.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jm.message.helper.MessageUtils2;
import com.jm.message.ui.fragment.JMMessageListFragment;
import com.meltatix.base.callback.UriInterceptor;
import com.meltatix.scheme.SchemeRouter;
import com.meltatix.util.UiUtils;

public class SysMessageRouter implements UriInterceptor {

    SchemeRouter routes;


    public SysMessageRouter() {
        this.routes = new SchemeRouter();
        routes.register("/sysmessage", this::openSysMessage);
    }


    @Override
    public boolean match(Context context, Uri uri) {
        return routes.match(context, uri);
    }

    private boolean handleUri(Context context, Uri uri) {
        String category = uri.getQueryParameter("category");
        Intent intent = null;
        // A missing or empty category opens the general page; for example, ?category=order opens
        // the list fragment with "order" in JM_SYS_MSG_CATEGORY.
        if (TextUtils.isEmpty(category)) {
            intent = MessageUtils2.getMessageIntent(context);
        } else {
            intent = UiUtils.newFragmentIntentWithBar(context, JMMessageListFragment.class.getName(), "", true);
            intent.putExtra("JM_SYS_MSG_CATEGORY", category);
        }
        launchSafely(context, intent);
        return true;
    }

    private void launchSafely(Context context, Intent intent) {
        // Returns without launching when either is null, so a null intent never reaches
        // startActivity.
        if (intent == null || context == null) {
            return;
        }

        //非Activity上下文启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    private void openSysMessage(Context context, Uri uri, String next) {
        // Only the URI is passed on, and the boolean from handleUri is discarded.
        handleUri(context, uri);
    }
}
