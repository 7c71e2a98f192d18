/*
 * Holds an access key and secret key pair set by the constructor and read back through the
 * getters; the fields are protected, so subclasses can reassign them.
 */
package com.jd.jss.sdk.credentials;

import com.jd.jss.sdk.service.util.JssLogger;

public class JcsCredentials{

	protected String accessKey = null;

	protected String secretKey = null;
	
	private String logTag = "JSS-SDK";

	public JcsCredentials(String accessKey, String secretKey) {
		JssLogger.logDebug(logTag, "JCSCredentials(accessKey: " + accessKey + ")");
		
		this.accessKey = accessKey;

		this.secretKey = secretKey;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

}
