/*
 * Singleton that gives the IpcServiceProvider base the web process service class, IpcWebService,
 * and the same IpcRouter configuration that the main provider uses. The private constructor keeps
 * INSTANCE the only object.
 */
package com.obdanor.process.provider;

import com.obdanor.process.ipc.IpcConfig;
import com.obdanor.process.router.IpcRouter;
import com.obdanor.process.service.IpcWebService;

/**
 * cross-process communication service provider for web process
 */
public class WebServiceProvider extends IpcServiceProvider {
    private static final WebServiceProvider INSTANCE = new WebServiceProvider();

    public static WebServiceProvider getInstance() {
        return INSTANCE;
    }

    private WebServiceProvider() {
    }

    @Override
    protected Class getServiceClass() {
        return IpcWebService.class;
    }

    @Override
    IpcConfig getConfig() {
        return IpcRouter.getConfig();
    }
}
