/*
 * Hooks the WebView module into application startup. On app creation it looks up the routed
 * WebView service at a fixed path, lets it initialize, then starts the process service. In the
 * package's ":web" process it also builds a WebView ahead of use.
 */
package com.jm.web;

import android.app.Application;

import com.weltetia.amon.router.Router;
import com.obdanor.process.ProcessApi;
import com.obdanor.router.service.WebviewService;
import com.meltatix.application.AbsAppLife;

/**
 * WebView模块, 需要在Application的初始化时调用
 */
public class JmWebviewApp extends AbsAppLife {

    @Override
    public void onCreate(Application context) {

        //业务模块进程初始化
        Router.getService(WebviewService.class, "/JmWebview/WebviewService")
                .onAppCreate(context);

        //进程服务
        ProcessApi.init();
    }

    @Override
    public void onProcessCreate(Application context, String processName) {
        String webProcessName = context.getPackageName() + ":web";
        // The match ignores case, so only a process named exactly like "com.example:web"
        // pre-creates a view.
        if (webProcessName.equalsIgnoreCase(processName)) {
            Router.getService(WebviewService.class, "/JmWebview/WebviewService")
                    .createView(context);//在web进程提前创建一个WebView
        }
    }
}
