/*
 * Base for storage services: the shared SdkConstants settings are filled from ConfigManager once,
 * when the class is initialized, and credentials are passed up to RestStorageService.
 */
package com.jd.jss.sdk.service;

import com.jd.jss.sdk.credentials.JcsCredentials;
import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.constant.SdkConstants;
import com.jd.jss.sdk.service.impl.rest.httpclient.RestStorageService;
import com.jd.jss.sdk.service.util.JssLogger;

public abstract class JcsService extends RestStorageService {

	/**
	 * 初始化参数，主要是调用SDK的开发者需要设置的一些参数
	 */
	static{
		// Runs at class initialization, so ConfigManager.init must have been called before this
		// class is first used; the host name becomes both the current and the default host.
		SdkConstants.serviceHost = SdkConstants.defaultHost = ConfigManager.getInstance().getHostName();
		SdkConstants.defaultTimeout = ConfigManager.getInstance().getSocketTimeout();
		SdkConstants.shortTimeout = ConfigManager.getInstance().getTimeout();
		SdkConstants.appType  = ConfigManager.getInstance().getAppType();
	}
	
	public JcsService(JcsCredentials credentials) {
		super(credentials);
		JssLogger.logDebug("JSS-SDK",  "JCSService (),app type " + SdkConstants.appType);
		
	}

	
}
