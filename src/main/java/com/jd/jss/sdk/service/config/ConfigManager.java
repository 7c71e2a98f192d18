/*
 * Process-wide settings holder: init saves the host name, connect timeout and app type in a
 * preference store, and the getters read them back with SdkConstants defaults. init must run
 * before any getter, because the store is only created there.
 */
package com.jd.jss.sdk.service.config;

import android.content.Context;

import com.jd.jss.sdk.service.constant.SdkConstants;
import com.jd.jss.sdk.service.util.JssLogger;
import com.jd.jss.sdk.service.util.PreferenceStore;

public class ConfigManager {
	private String TAG = "JSS-SDK";
	private static ConfigManager instance = new ConfigManager();

	private Context context;

	// 存储配置信息，放第三方SDK自己的sharePreference中
	private PreferenceStore store;

	/**
	 * Each call replaces the store and overwrites the three saved values.
	 */
	public void init(Context context, int appType, String hostName, String connectTimeout) {
		JssLogger.logDebug(TAG, "ConfigManager appType:" + appType
			+ ", host:" + hostName + ", timeout:" + connectTimeout);
		
		this.context = context;

		// 存储文件名
		store = new PreferenceStore(this.context, SdkConstants.configFileName);

		// 保存用户的配置
		store.save(SdkConstants.hostNameKey, hostName);
		store.save(SdkConstants.connectTimeoutKey, connectTimeout);
		store.save("APP_TYPE", appType);
	}

	public static ConfigManager getInstance() {
		return instance;
	}

	public String getHostName() {
		// 先从配置中拿,如果为空再采用SDK默认的
		 String val =  store.get(SdkConstants.hostNameKey, SdkConstants.defaultHost);
		JssLogger.logDebug(TAG, "getHostName:" + val);
		return val;
	}

	/**
	 * init saves no socket timeout, so this reads whatever the store holds under that key or the
	 * default; a non-numeric string makes Integer.valueOf throw NumberFormatException.
	 */
	public int getSocketTimeout() {
		String retriesStr = store.get(SdkConstants.socketTimeoutKey,
				SdkConstants.defaultSocketTimeout);
		return Integer.valueOf(retriesStr);
	}

	public int getTimeout() {
		String timeoutStr = store.get(SdkConstants.connectTimeoutKey,
				SdkConstants.defaultConnectTimeout);
		return Integer.valueOf(timeoutStr);
	}

	public int getAppType(){
		int retries= store.get("APP_TYPE",
				SdkConstants.retryCount);
		JssLogger.logDebug(TAG,"ConfigManager() getAppType: "+ retries);
		return retries;
	}

}
