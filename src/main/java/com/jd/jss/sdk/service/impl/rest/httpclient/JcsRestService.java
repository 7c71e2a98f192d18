package com.jd.jss.sdk.service.impl.rest.httpclient;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.credentials.JcsCredentials;
import com.jd.jss.sdk.service.JcsService;
import com.jd.jss.sdk.service.util.DateUtils2;
import com.jd.jss.sdk.service.util.JssLogger;
import com.jd.jss.sdk.service.util.SignatureUtils;
import com.jd.jss.sdk.service.util.MetadataBuilder;
import com.jd.jss.sdk.service.constant.SdkConstants;
import com.jd.jss.sdk.service.constant.ServicePointEnum;
import com.jd.jss.sdk.service.model.JssInputStreamEntity;
import com.jd.jss.sdk.service.model.StorageObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * REST storage service implemented using the HttpClient library for connection
 * management and communication.
 * 
 */
public class JcsRestService extends JcsService {

	private final String logTag = "JSS-SDK";

	private final ThreadLocal<Long> signedExpires = new ThreadLocal<Long>();

	public JcsRestService(JcsCredentials credentials) {
		super(credentials);

		JssLogger.logDebug(logTag, "JCSRestService,JCSRestService(credentials: " + credentials + ")");

	}

	@Override
	protected String doCreateOutLink(String bucketName, String objectName, int invalidTime, boolean isSecret, ServicePointEnum serviceEnum) {

		JssLogger.logDebug(logTag, "JCSRestService,createOutLinkImpl(bucketName: " + bucketName + ", objectName:" + objectName + ", invalidTime:"
				+ invalidTime + ", isSecret:" + isSecret + ", serviceEnum:" + serviceEnum + ")");

		Map<String, Object> metadata = new HashMap<String, Object>();

		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("invalidTime", String.valueOf(invalidTime));
		requestParams.put("isSecret", Boolean.toString(isSecret));

		String signature = createNewOutLinkImpl(bucketName, objectName, null, null, metadata, requestParams, serviceEnum);

		long endDate = System.currentTimeMillis();
		long startDate = DateUtils2.parseToMillis("1900-01-01 00:00:00");
		long expires = signedExpires.get();
		String outLink = null;

		JssLogger.logDebug(logTag, "JCSRestService, createOutLinkImpl(APP_TYPE_VALUE: " + SdkConstants.appType + ")");

		String newObjectName = SignatureUtils.urlEncodePath(objectName);

		// App types 1 and 2 leave the bucket name out of the link path
		switch (SdkConstants.appType) {
		case 1:

			outLink = "http://" + SdkConstants.serviceHost + SdkConstants.pathSeparator + newObjectName
					+ SdkConstants.querySeparator + "Expires=" + Long.toString(expires) + "&AccessKey="
					+ getProviderCredentials().getAccessKey() + "&Signature=" + signature;
			break;

		case 2:

			outLink = "http://" + SdkConstants.serviceHost + SdkConstants.pathSeparator + newObjectName
					+ SdkConstants.querySeparator + "Expires=" + Long.toString(expires) + "&AccessKey="
					+ getProviderCredentials().getAccessKey() + "&Signature=" + signature;
			break;

		case 3:
			outLink = "http://" + SdkConstants.serviceHost + SdkConstants.pathSeparator + bucketName + SdkConstants.pathSeparator
					+ newObjectName + SdkConstants.querySeparator + "Expires=" + Long.toString(expires)
					+ "&AccessKey=" + getProviderCredentials().getAccessKey() + "&Signature=" + signature;
			break;

		default:
			outLink = "http://" + SdkConstants.serviceHost + SdkConstants.pathSeparator + bucketName + SdkConstants.pathSeparator
					+ newObjectName + SdkConstants.querySeparator + "Expires=" + Long.toString(expires)
					+ "&AccessKey=" + getProviderCredentials().getAccessKey() + "&Signature=" + signature;
		}

		return outLink;
	}

	protected String createNewOutLinkImpl(String bucketName, String objectKey, String contentType, HttpEntity requestEntity, Map<String, Object> metadata,
			Map<String, String> requestParams, ServicePointEnum serviceEnum) {

		JssLogger.logDebug(logTag, "JCSRestService, createnewOutLinkImpl(bucketName: " + bucketName + ", objectKey:" + objectKey + ", contentType: "
				+ contentType + ", requestEntity:" + requestEntity + ", metadata:" + metadata + ", requestParams:" + requestParams + ", serviceEnum:"
				+ serviceEnum + ")");

		Map<String, Object> requestHeaders;

		if (metadata == null) {
			requestHeaders = new HashMap<String, Object>();
		} else {
			// Clone specified metadata, so tweaks to it are not passed back to
			// the user
			requestHeaders = new HashMap<String, Object>(metadata);
		}

		if (contentType != null) {
			requestHeaders.put("Content-Type", contentType);
		} else {
			// Set default content type if none is provided
			requestHeaders.put("Content-Type", "application/octet-stream");
		}

		String signature = performNewRestPut(bucketName, objectKey, requestHeaders, requestParams, requestEntity, true, serviceEnum);

		JssLogger.logDebug(logTag, "signature:" + signature);


		return signature;
	}


	/**
	 * Put an object in a bucket using the PUT method to represent the object as
	 * an entity.
	 * <p>
	 * 
	 * @param bucketName
	 * @param object
	 * @return the up-loaded object.
	 */
	@Override
	protected StorageObject doPutObject(String bucketName, StorageObject object, ServicePointEnum serviceEnum, boolean explicitContinue,
			boolean isCheckContent) {

		JssLogger.logDebug(logTag, "JCSRestService, putObjectImpl(bucketName: " + bucketName + ", object:" + object + ", serviceEnum: " + serviceEnum
				+ ", explicitContinue:" + explicitContinue + ", isCheckContent:" + isCheckContent + ")");

		HttpEntity requestEntity = new JssInputStreamEntity(object);

		putObjectWithRequestEntityImpl(bucketName, object, requestEntity, null, serviceEnum);
		object.setModified(false);

		return object;

	}

	/**
	 * Uploads an object through
	 * {@link #createObjectImpl(String, String, String, HttpEntity, Map, Map, ServicePointEnum)},
	 * using an entirely prepared {@link HttpEntity} object instead of
	 * constructing one from an object and a file/data.
	 * 
	 * @param bucketName
	 *            the bucket within which the object will be created.
	 * @param object
	 *            the object to create in the bucket.
	 * @param requestEntity
	 *            an entity containing all data necessary for the object (and
	 *            PUT) request.
	 * @param requestParams
	 *            non-default parameters that will be added to the request
	 *            sent to the service.
	 */
	protected void putObjectWithRequestEntityImpl(String bucketName, StorageObject object, HttpEntity requestEntity, Map<String, String> requestParams,
			ServicePointEnum serviceEnum) {

		JssLogger.logDebug(logTag, "JCSRestService, putObjectWithRequestEntityImpl(bucketName: " + bucketName + ", object:" + object + ", requestEntity: "
				+ requestEntity + ", requestParams:" + requestParams + ", serviceEnum:" + serviceEnum + ")");

		createObjectImpl(bucketName, object.getKey(), object.getContentType(), requestEntity, object.getMetadataMap(), requestParams, serviceEnum);

	}

	/**
	 * Places the object information and optionally data in the PUT request
	 * sent to the JCS service.
	 * 
	 * @param bucketName
	 *            the bucket within which the object will be created.
	 * @param objectKey
	 *            the key name for the object.
	 * @param contentType
	 *            the type of content.
	 * @param requestEntity
	 *            an optional entity containing all data necessary for the
	 *            object (and PUT) request.
	 * @param metadata
	 *            metadata items that describe the object.
	 * @param requestParams
	 *            non-default parameters that will be added to the request
	 *            sent to the service.
	 * 
	 * @return the request headers and the headers returned by the service.
	 * 
	 * @throws ServiceException
	 *             all exceptions are wrapped in a ServiceException.
	 */
	protected Map<String, Object> createObjectImpl(String bucketName, String objectKey, String contentType, HttpEntity requestEntity,
			Map<String, Object> metadata, Map<String, String> requestParams, ServicePointEnum serviceEnum) {

		JssLogger.logDebug(logTag, "JCSRestService, createObjectImpl(bucketName: " + bucketName + ", objectKey:" + objectKey + ", contentType: "
				+ contentType + ", requestEntity:" + requestEntity + ", metadata:" + metadata + ", requestParams:" + requestParams + ", serviceEnum:"
				+ serviceEnum + ")");

		Map<String, Object> requestHeaders;

		if (metadata == null) {
			requestHeaders = new HashMap<String, Object>();
		} else {
			// Clone specified metadata, so tweaks to it are not passed back to
			// the user
			requestHeaders = new HashMap<String, Object>(metadata);
		}

		if (contentType != null) {
			requestHeaders.put("Content-Type", contentType);

			JssLogger.logDebug(logTag, "http header,Content-Type:  " + contentType);

		} else {
			// Set default content type if none is provided
			requestHeaders.put("Content-Type", "application/octet-stream");

			JssLogger.logDebug(logTag, "http header,Content-Type:  application/octet-stream");
		}

		HttpResponse response = performRestPut(bucketName, SignatureUtils.replaceInvalidChars(objectKey), requestHeaders, requestParams,
				requestEntity, true, serviceEnum);

		// Add all response headers to the object's metadata
		Map<String, Object> responseMetadata = new HashMap<String, Object>();

		responseMetadata.putAll(requestHeaders);
		responseMetadata.putAll(toMetadataMap(response.getAllHeaders()));

		closeEntity(response.getEntity());

		if (requestEntity != null) {
			responseMetadata.put("Content-Length", String.valueOf(requestEntity.getContentLength()));
		}

		Map<String, Object> filteredMetadata = MetadataBuilder.extractMetadata(responseMetadata, getHeaderPrefix(), getMetadataPrefix());

		return filteredMetadata;
	}

	/**
	 * 
	 * @param headers
	 * @return the header names mapped to their values
	 */
	private Map<String, Object> toMetadataMap(Header[] headers) {
		JssLogger.logDebug(logTag, "JCSRestService, convertHeadersToMap(headers: " + headers + ")");

		Map<String, Object> metadataMap = new HashMap<String, Object>();
		for (int i = 0; headers != null && i < headers.length; i++) {
			metadataMap.put(headers[i].getName(), headers[i].getValue());
		}
		return metadataMap;
	}

	private void closeEntity(HttpEntity requestEntity) {
		JssLogger.logDebug(logTag, "JCSRestService, closeEntity(requestEntity: " + requestEntity + ")");

		// Close the HttpEntity's content to release underlying
		// connections
		if (requestEntity != null) {
			try {
				requestEntity.getContent().close();
			} catch (IllegalStateException e) {

			} catch (IOException e) {

			}
		}
	}

	/**
	 * Create or overwrite an object within a bucket in the service.
	 * 
	 * @param bucketName
	 *            the name of the bucket within which this object should exist.
	 * @param objectKey
	 *            the name or key by which this object can be referenced in the
	 *            service.
	 * @param metadata
	 * @param requestParams
	 * @param requestEntity
	 *            containing the object's data and any metadata provided by the
	 *            client.
	 * @param autoRelease
	 *            only logged.
	 * @param serviceEnum
	 * 
	 * @return the HTTP response.
	 * 
	 * @throws ServiceException
	 */
	protected HttpResponse performRestPut(String bucketName, String objectKey, Map<String, Object> metadata, Map<String, String> requestParams,
			HttpEntity requestEntity, boolean autoRelease, ServicePointEnum serviceEnum) {

		JssLogger.logDebug(logTag, "JCSRestService, performRestPut(bucketName: " + bucketName + ", objectKey:" + objectKey + ", metadata: " + metadata
				+ ", requestParameters:" + requestParams + ", requestEntity:" + requestEntity + ", autoRelease:" + autoRelease + ", serviceEnum:"
				+ serviceEnum + ") ---->");

		if (metadata != null) {
			JssLogger.logDebug(logTag, "JCSRestService, metadata: " + metadata.toString() + ")  ");
		} else {
			JssLogger.logDebug(logTag, "JCSRestService, null == metadata:  ");
		}

		if (requestParams != null) {
			JssLogger.logDebug(logTag, "JCSRestService, requestParameters: " + requestParams.toString() + ")  ");
		} else {
			JssLogger.logDebug(logTag, "JCSRestService, null == requestParameters  ");

		}

		if (requestEntity != null) {
			JssLogger.logDebug(logTag, "JCSRestService, requestEntity: " + requestEntity.toString() + ")  ");
			try {
				JssLogger.logDebug(logTag, "JCSRestService, requestEntity.getContent(): " + requestEntity.getContent().toString() + ")  ");
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else {
			JssLogger.logDebug(logTag, "JCSRestService, null == requestEntit  ");

		}
		// Add headers to request
		HttpRequestBase httpMethod = setupConnection(RestStorageService.HTTP_METHOD.PUT, bucketName, objectKey, requestParams, serviceEnum);
		addMetadataHeaders(httpMethod, renameMetadataKeys(metadata));
		((HttpPut) httpMethod).setEntity(requestEntity);

		if (((HttpPut) httpMethod).getEntity() != null) {
			JssLogger.logDebug(logTag, "JCSRestService, (((HttpPut) httpMethod).getEntity()): " + ((HttpPut) httpMethod).getEntity().toString() + ")  ");
		} else {
			JssLogger.logDebug(logTag, "JCSRestService, null == ((HttpPut) httpMethod).getEntity())  ");

		}

		if (((HttpPut) httpMethod).getParams() != null) {
			JssLogger.logDebug(logTag, "JCSRestService, (((HttpPut) httpMethod).getParams()): " + ((HttpPut) httpMethod).getParams().toString() + ")  ");
		} else {
			JssLogger.logDebug(logTag, "JCSRestService, null == ((HttpPut) httpMethod).getParams())  ");

		}

		if (((HttpPut) httpMethod).getURI() != null) {
			JssLogger.logDebug(logTag, "JCSRestService, (((HttpPut) httpMethod).getURI()): " + httpMethod.getURI().toString() + ")  ");
		} else {
			JssLogger.logDebug(logTag, "JCSRestService, null == httpMethod.getURI()  ");

		}
		// Perform HTTP request

		HttpResponse response;

		try {
			response = performRequest(httpMethod, new int[] { 200 }, serviceEnum, bucketName, objectKey);
		} finally {
			closeEntity(requestEntity);
		}

		return response;
	}


	
    protected String performNewRestPut(String bucketName, String objectKey, Map<String, Object> metadata, Map<String, String> requestParams,
            HttpEntity requestEntity, boolean autoRelease, ServicePointEnum serviceEnum) {

        JssLogger.logDebug(logTag, "JCSRestService, performnewRestPut(bucketName: " + bucketName + ", objectKey:" + objectKey + ", metadata: " + metadata
                + ", requestParameters:" + requestParams + ", requestEntity:" + requestEntity + ", autoRelease:" + autoRelease + ", serviceEnum:"
                + serviceEnum + ") ---->");
        // Add headers to request
        HttpRequestBase httpMethod = setupConnection(RestStorageService.HTTP_METHOD.GET, bucketName, objectKey, requestParams, serviceEnum);
        addMetadataHeaders(httpMethod, renameMetadataKeys(metadata));
        String signature = "";

        // Build the signature instead of sending the request
        signature = performNewRequest(httpMethod, serviceEnum, bucketName, objectKey);


        return signature;
    }

	/**
	 * Perform an HTTP request using a HttpClient HttpMethod object, and throw
	 * an exception if the HTTP status is not an expected value.
	 * 
	 * @param httpMethod
	 *            the HttpMethod object that contains the request details.
	 * @param expectedResponseCodes
	 *            an array of one or more expected HTTP response status code.
	 * 
	 * @return the HTTP response returned by the server to the request.
	 * 
	 * */
	private HttpResponse performRequest(HttpRequestBase httpMethod, int[] expectedResponseCodes, ServicePointEnum serviceEnum, String bucketName,
			String objectKey) {

		JssLogger.logDebug(logTag, "JCSRestService, performRequest(httpMethod: " + httpMethod + ", expectedResponseCodes:" + expectedResponseCodes
				+ ") ---->");

		// Execute the request
		try {
			authorizeHttpRequest(httpMethod, serviceEnum, bucketName, objectKey);

			HttpResponse response = httpClient.execute(httpMethod);
			int responseCode = response.getStatusLine().getStatusCode();

			Arrays.sort(expectedResponseCodes);

			if (Arrays.binarySearch(expectedResponseCodes, responseCode) < 0) {
				StringBuilder sb = new StringBuilder();
				if (response.getEntity() != null) {
					try {
						BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						String line;
						while ((line = reader.readLine()) != null) {
							sb.append(line);
						}
					} catch (Exception e) {
					} finally {
						closeEntity(response.getEntity());
					}
				}

				String errorText = "CS Error Message: " + httpMethod.getMethod() + " " + httpMethod.getURI().getPath() + " " + responseCode + " "
						+ response.getStatusLine().getReasonPhrase() + " " + sb.toString();

				ServiceException jcse = new ServiceException(errorText, sb.toString());

				jcse.setRequestHost(httpMethod.getURI().getHost());
				jcse.setRequestPath(httpMethod.getURI().getPath());
				jcse.setResponseDate(response.getFirstHeader("Date") != null ? response
						.getFirstHeader("Date").getValue() : new Date().toString());
				jcse.setResponseHeaders(response.getAllHeaders());

				jcse.setRequestVerb(httpMethod.getMethod());
				jcse.setResponseCode(responseCode);
				jcse.setResponseStatus(response.getStatusLine().getReasonPhrase());

				JssLogger.logError(logTag, "JCSRestService, performRequest, Exception:", jcse);

				throw jcse;
			}

			return response;
		} catch (IOException e) {
			// Clean-up connection resources after an IO error
			httpMethod.abort();

			JssLogger.logError(logTag, "JCSRestService, performRequest, Exception:", e);

			throw new ServiceException(e);

		}
	}

	private String performNewRequest(HttpRequestBase httpMethod, ServicePointEnum serviceEnum, String bucketName, String objectKey) {

		JssLogger.logDebug(logTag, "JCSRestService, performnewRequest(httpMethod: " + httpMethod + ", serviceEnum:" + serviceEnum + ") ---->");

		long endDate = System.currentTimeMillis();
		long startDate = DateUtils2.parseToMillis("1900-01-01 00:00:00");
		long expires = (endDate - startDate) / 1000;
		signedExpires.set(expires);

		try {
			String expirestime = Long.toString(expires);
			httpMethod.addHeader("Expires", expirestime);

			JssLogger.logDebug(logTag, "http header,Expires:  " + expirestime);

			return concatSignature(httpMethod, serviceEnum, bucketName, objectKey);

		} catch (IOException e) {
			// Clean-up connection resources after an IO error
			httpMethod.abort();

			throw new ServiceException(e);
		}
	}

	/**
	 * Configure an HTTP connection to the appropriate bucket/object resource,
	 * and using an appropriate HTTP method.
	 * 
	 * @param method
	 *            the HTTP method to perform (GET, PUT, etc)
	 * @param bucketName
	 * @param objectKey
	 * 
	 * @return the configured HttpMethod object.
	 */
	private HttpRequestBase setupConnection(RestStorageService.HTTP_METHOD method, String bucketName, String objectKey, Map<String, String> requestParams,
			ServicePointEnum serviceEnum) {

		JssLogger.logDebug(logTag, "JCSRestService, setupConnection(method: " + method + ", bucketName:" + bucketName + ", objectKey: " + objectKey
				+ ", requestParameters:" + requestParams + ", serviceEnum:" + serviceEnum + ")---->");

		String uri;
		if (bucketName != null && !bucketName.equals("") && objectKey == null) {
			// Bucket resource without an object key
			uri = "http://" + SdkConstants.serviceHost + SdkConstants.pathSeparator + SignatureUtils.urlEncodePath(bucketName);

		} else if (bucketName == null || !bucketName.equals("")) {
			StringBuilder sb = new StringBuilder();

			// Set the base hostname
			sb.append(SdkConstants.serviceHost);
			sb.append(SdkConstants.pathSeparator);

			JssLogger.logDebug(logTag, "JCSRestService, setupConnection(APP_TYPE_VALUE: " + SdkConstants.appType + ")");

			if (bucketName != null) {

				// App types 1 and 2 leave the bucket name out of the path
				switch (SdkConstants.appType) {
				case 1:
				case 2:
					break;

				case 3:
					// Append bucket name and trailing slash in base resource
					// path
					sb.append(SignatureUtils.urlEncodePath(bucketName)).append(SdkConstants.pathSeparator);
					break;

				default:
					sb.append(SignatureUtils.urlEncodePath(bucketName)).append(SdkConstants.pathSeparator);

				}

			} else {
				sb.append("");
			}

			// Encode URL path
			if (objectKey != null) {
				sb.append(SignatureUtils.urlEncodePath(objectKey));
			} else {
				sb.append("");
			}

			uri = "http://" + sb.toString();

		} else {
			uri = "http://" + SdkConstants.serviceHost + SdkConstants.pathSeparator + "/";
		}

		// Add request parameters to URL
		if (requestParams != null && requestParams.size() != 0) {
			for (Iterator<Map.Entry<String, String>> it = requestParams.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				uri += (uri.indexOf("?") != -1 ? "&" : SdkConstants.querySeparator) + entry.getKey() + "=" + entry.getValue();
			}
		}

		// Create HTTP connection object
		HttpRequestBase httpMethod;

		if (RestStorageService.HTTP_METHOD.HEAD.equals(method)) {
			httpMethod = new HttpHead(uri);
		} else if (RestStorageService.HTTP_METHOD.PUT.equals(method)) {
			httpMethod = new HttpPut(uri);
		} else if (RestStorageService.HTTP_METHOD.GET.equals(method)) {
			httpMethod = new HttpGet(uri);
		} else if (RestStorageService.HTTP_METHOD.DELETE.equals(method)) {
			httpMethod = new HttpDelete(uri);
		} else {
			throw new IllegalArgumentException("Unrecognised HTTP method name: " + method);
		}

		JssLogger.logDebug(logTag, "JCSRestService, setupConnection(url: " + uri + ")");

		return httpMethod;
	}

	/**
	 * Get the prefix string to be used in this service's HTTP header names.
	 * 
	 * @return an empty prefix
	 */
	@Override
	public String getHeaderPrefix() {

		return "";
	}

	/**
	 * Get the prefix string to be used in this service's HTTP metadata header
	 * names.
	 * 
	 * @return an empty prefix
	 */
	@Override
	public String getMetadataPrefix() {
		return "";
	}
}
