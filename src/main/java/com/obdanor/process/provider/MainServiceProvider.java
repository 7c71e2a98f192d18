/*
 * Singleton that gives the IpcServiceProvider base the main process service class, IpcMainService,
 * and the configuration from IpcRouter. The private constructor keeps INSTANCE the only object.
 */
package com.obdanor.process.provider;

import com.obdanor.process.ipc.IpcConfig;
import com.obdanor.process.router.IpcRouter;
import com.obdanor.process.service.IpcMainService;

/**
 * cross-process communication service provider for main process
 */
public class MainServiceProvider extends IpcServiceProvider {
    private static final MainServiceProvider INSTANCE = new MainServiceProvider();

    public static MainServiceProvider getInstance() {
        return INSTANCE;
    }

    private MainServiceProvider() {
    }

    @Override
    protected Class getServiceClass() {
        return IpcMainService.class;
    }

    @Override
    IpcConfig getConfig() {
        return IpcRouter.getConfig();
    }
}
