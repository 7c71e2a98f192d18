/*
 * Common front end for storage operations: public methods log, validate or normalize their
 * arguments, then hand off to abstract do-methods that subclasses implement. Uploads pass
 * bucket-name and object checks before doPutObject, and outbound links sanitize the object name
 * first. Validation failures surface as ServiceException carrying a short code string.
 */
package com.jd.jss.sdk.service;

import android.os.Environment;

import com.jd.jss.sdk.credentials.JcsCredentials;
import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.constant.SdkConstants;
import com.jd.jss.sdk.service.constant.ServicePointEnum;
import com.jd.jss.sdk.service.model.StorageObject;
import com.jd.jss.sdk.service.util.JssLogger;
import com.jd.jss.sdk.service.util.NameValidator;
import com.jd.jss.sdk.service.util.SignatureUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class StorageServiceBase {
	protected final String TAG = "JSS-SDK";
	protected JcsCredentials credentials = null;
	private boolean initialized = false;
	
	public StorageServiceBase(JcsCredentials credentials) {
		// When SdkConstants.verbose is set, this turns on JssLogger process-wide, with file
		// logging under the external storage directory and old logs kept.
		if (SdkConstants.verbose) {
			JssLogger.enabled = true;
			JssLogger.configure(true, Environment.getExternalStorageDirectory().getAbsolutePath(), false);
			JssLogger.logDebug(TAG, "StorageServiceBase, StorageServiceBase(credentials: " + credentials + ")");
		}
		this.credentials = credentials;
	}

	/**
	 * @return The credentials given to this service.
	 */
	public JcsCredentials getProviderCredentials() {
		JssLogger.logDebug(TAG, "StorageServiceBase, getProviderCredentials() ---->");
		return credentials;
	}
	
	public String createOutLink(String bucketName, String objectName, int invalidTime){
		// Whitespace and the punctuation matched by SignatureUtils.replaceInvalidChars become
		// underscores, so "my file?.txt" becomes "my_file_.txt"; dots are kept.
		objectName = SignatureUtils.replaceInvalidChars(objectName);
		JssLogger.logDebug(TAG, "StorageServiceBase, createOutLink(bucketName: " + bucketName + ", objectName:" 
				+ objectName + ", invalidTime:" + invalidTime  + ")");
		return doCreateOutLink(bucketName, objectName, invalidTime, false, ServicePointEnum.OUTLINKSERVICEPOINT);
	}
	
	protected abstract String doCreateOutLink(String bucketName,
			String objectName, int invalidTime, boolean b, ServicePointEnum outlinkServicepoint);
	
	
	/**
	 * Validates the bucket name and the object, then uploads the object.
	 * 
	 * @param bucketNameStr
	 *            the name of a bucket to contain the object.
	 * @param object
	 *            the object to upload to the storage service.
	 * @return The StorageObject representing the newly created object.
	 * @throws ServiceException
	 */
	public StorageObject putObject(String bucketNameStr, StorageObject object) {
		JssLogger.logDebug(TAG, "StorageServiceBase, putObject(bucketName: " + bucketNameStr 
				+ ", object:" + object + ")");
		// Bucket checks run before object checks, and both throw before any upload starts.
		validBucket(bucketNameStr);
		validateObject(object);
		return doPutObject(bucketNameStr, object, ServicePointEnum.PLATFORM, false, false);
	}
	
	public abstract String getMetadataPrefix();
	
	public abstract String getHeaderPrefix();
	
	/**
	 * Returns a new map and leaves the input untouched; a null input gives an empty map.
	 */
	public Map<String, Object> renameMetadataKeys(Map<String, Object> metadata) {

		JssLogger.logDebug(TAG, "StorageServiceBase, renameMetadataKeys(bucketName: " + metadata + ")");
		
		Map<String, Object> metadataCopy = new HashMap<String, Object>();
		if (null != metadata) {
			for (Map.Entry<String, Object> entry : metadata.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				// Content-MD5 and Content-Length are dropped in any letter case, so they never
				// pass through as metadata.
				if(key.toLowerCase().equals("content-md5")||key.toLowerCase().equals("content-length"))
					continue;
				// Standard header names match case-insensitively, but the header-prefix test is
				// case-sensitive. Any other key is prefixed, so "color" becomes
				// getMetadataPrefix() + "color"; if two keys end up with the same name, the one
				// iterated last wins.
				if (SignatureUtils.standardHeaders.contains(key.toLowerCase(Locale.getDefault())) || key.startsWith(getHeaderPrefix())) {
					metadataCopy.put(key, value);
				} else {
					metadataCopy.put(getMetadataPrefix() + key, value);
				}
			}
		}
		return metadataCopy;
	}
	
	abstract protected StorageObject doPutObject(String bucketName, StorageObject object, ServicePointEnum servicePointType, boolean isMultiPart, boolean isPartAuth);
	
	public Date getCurrentTime() {
		// The logged milliseconds come from a second clock read, so they may differ slightly from
		// the returned Date.
		Date now = new Date(System.currentTimeMillis());
		JssLogger.logDebug(TAG, "StorageServiceBase, getCurrentTime() ---->" + System.currentTimeMillis());
		return now;
	}
	
	private void validBucket(String bucketName){
		JssLogger.logDebug(TAG, "StorageServiceBase, validBucket(bucketName: " + bucketName + ")");
		// Blank names such as "  " count as empty and fail with code 118; length (limit 100, code
		// 116) and characters (code 117) are checked after this.
		if (bucketName == null || "".equals(bucketName.trim())) {
			throw new ServiceException("Empty Bucket name", "118");
		}
		
		if (!NameValidator.isWithinLength(bucketName, 100)) {
			throw new ServiceException("Bucket name：" + bucketName + " length is more than 100<" + NameValidator.lengthOf(bucketName) + ".", "116");
		}

		if (!NameValidator.hasValidCharacters(bucketName)) {
			throw new ServiceException("Bucket name: " + bucketName + ", contain invalidate characator.", "117");
		}
	}

	private void validateObject(StorageObject object) {
		JssLogger.logDebug(TAG, "StorageServiceBase, invalidObject(object: " + object + ")");
		// An object needs both a data stream and its read-source flag set, else code object119.
		if (object.getDataInputStream() == null || !object.isHasReadSource()) {
			throw new ServiceException("object's data source is null", "object119");
		}

		// The limit is 5 * 1024^3 = 5368709120 bytes, computed as a long because of the 1024L
		// factor; a length of exactly that value already fails.
		if (object.getContentLength() >= 5 * 1024 * 1024 * 1024L) {
			throw new ServiceException("object's content length over 5g", "object120");
		}

		if (object.getName() == null || "".equals(object.getName().trim())) {
			throw new ServiceException("Empty Object name", "object118");
		}

		if (!NameValidator.isWithinLength(object.getName(), 100)) {
			throw new ServiceException("Object name：" + object.getName() + " length is more than 100<" + NameValidator.lengthOf(object.getName()) + ".", "object116");
		}
	}
	
}
