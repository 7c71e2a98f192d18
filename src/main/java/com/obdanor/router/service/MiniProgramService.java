/*
 * Opens a mini program from a parameter string, optionally with a service type and plugin code.
 */
package com.obdanor.router.service;

/**
 * Mini program host ("/JmMiniProgram/JmMiniProgramService").
 */
public interface MiniProgramService {

    void openMiniProgram(String params);

    void openMiniProgramWithService(String params, String serviceType, String pluginCode);
}
