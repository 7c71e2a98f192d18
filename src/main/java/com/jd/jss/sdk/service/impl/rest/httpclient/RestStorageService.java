package com.jd.jss.sdk.service.impl.rest.httpclient;

import com.jd.jss.sdk.credentials.JcsCredentials;
import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.http.HttpClientFactory;
import com.jd.jss.sdk.service.StorageServiceBase;
import com.jd.jss.sdk.service.config.ServiceConfigs;
import com.jd.jss.sdk.service.constant.SdkConstants;
import com.jd.jss.sdk.service.constant.ServicePointEnum;
import com.jd.jss.sdk.service.util.HmacSha1Util;
import com.jd.jss.sdk.service.util.JssLogger;
import com.jd.jss.sdk.service.util.MetadataBuilder;
import com.jd.jss.sdk.service.util.SignatureUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Abstract class that provides REST-specific functionality for the Cloud
 * services.
 * 
 */
public abstract class RestStorageService extends StorageServiceBase {
	
	private static final ServiceConfigs requestOptions = new ServiceConfigs();
	public static boolean debugMode = false;
	
    protected HttpClient httpClient = null;

    private static String logTag = "JSS-SDK";

    protected static enum HTTP_METHOD { PUT, POST, HEAD, GET, DELETE }

    
    /**
     * Constructs the service with the credentials to use when connecting to
     * the Cloud service, and default configuration options.
     * 
     * @param credentials
     * The credentials to be used to authenticate with the Cloud service.
     */
    public RestStorageService(JcsCredentials credentials) {
        super(credentials); 
        
    	// One client is created per service instance and reused for its requests.
    	this.httpClient = HttpClientFactory.createHttpClient();
    }

    /**
     * Converts an array of HttpClient Headers to a Map.
     * @param headers
     *  the array of HttpClient headers
     *
     * @return
     *   a Map of the header name/value pairs with a String key and String value.
     */
    private Map<String, Object> toMetadataMap(Header[] headers) {
    	Map<String,Object> metadataMap = new HashMap<String,Object>();

    	// Null headers give an empty map. A repeated header name overwrites earlier entries, so
    	// only the last value reaches the signature.
    	for (int i = 0; headers != null && i < headers.length; i++) {
    	    metadataMap.put(headers[i].getName(), headers[i].getValue());
    	}
    	return metadataMap;
    }
    
    
    /**
     * Adds all the object's metadata items to the HTTP request as HTTP Headers.
     * 
     * @param httpMethod
     * the method to add all the metadata headers to.
     * @param metadata
     * all the metadata items to add to the request headers.
     * 
     * @throws ServiceException
     * if a key is not ASCII or keys differing only in case have different values.
     */
    protected void addMetadataHeaders(HttpRequestBase httpMethod, Map<String,Object> metadata) {

    	// Detect conflicting duplicate meta data items
    	Map<String, String> headers = new HashMap<String, String>(metadata.size());
        
        // metadata must be non-null, and every entry with a non-null key needs a non-null value,
        // because toString is called on it.
        for (Map.Entry<String,Object> entry : metadata.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            
            if (key == null) {
                // Ignore any metadata items without a key
                continue;
            }
            // Check if meta key is ASCII encoded or not			
			String metaValStr = value.toString();
			boolean isAscii = false;
			UnsupportedEncodingException thrown = null;
			try {
				// A non-ASCII character encodes as one replacement byte in ASCII but as several
				// bytes in UTF-8, so the two arrays are equal only for pure ASCII keys.
				isAscii = Arrays.equals(key.getBytes("ASCII"), key.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException uee) {
				thrown = uee;
			}
			if (!isAscii) {
                String message = "用户元数据的名称与REST服务接口不兼容, "
                	+ "仅 ASCII characters被出现在HTTP HEADS:" + key;
                if (thrown == null) {
                	throw new ServiceException(message);
                }
                else {
                	throw new ServiceException(message, thrown);
                }
			}	
            // Keys are compared case-insensitively. Repeating the same value under a different
            // case is allowed, and both headers are added; a different value throws.
            String metadataKey = headers.get(key.toLowerCase());
            if (metadataKey != null && !metadataKey.equals(metaValStr)) {
                String message = "元数据重复,重复的元数据的key: '"
                    + key + "',所有的元数据: " + metadata;
                throw new ServiceException(message);
            }
            httpMethod.addHeader(key, metaValStr);
            headers.put(key.toLowerCase(), metaValStr);
        }
    }
    
    /**
	 * 根据服务类型，服务点，访问方式，bucketName名字，为请求添加签名头
	 * 
	 * @param httpMethod
	 */
	public void authorizeHttpRequest(HttpRequestBase httpMethod, 
			ServicePointEnum servicePoint, 
			 String tName,
			 String oName) {
		
		JssLogger.logDebug(logTag, "authorizeHttpRequest() ---->");
		
		String url = null;
		// 根据云存储类型生成不同的签名参数，按照签名的解析方式载签名
		StringBuilder buffer = null;
		JssLogger.logDebug(logTag, "JCSRestService, authorizeHttpRequest(APP_TYPE_VALUE: " + SdkConstants.appType + ")");
		// For appType 1 or 2 the signed path is built from the names, e.g. tName "b" and oName
		// "a.txt" give "/b/a.txt". Otherwise the still-encoded raw URI path is signed.
		switch (SdkConstants.appType) {
		case 1:
			buffer = new StringBuilder(SdkConstants.pathSeparator).append(tName).
				append(SdkConstants.pathSeparator).append(oName);
			url = buffer.toString();
			break;
		case 2:
			buffer = new StringBuilder(SdkConstants.pathSeparator).append(tName).
					append(SdkConstants.pathSeparator).append(oName);
			url = buffer.toString();
			break;
		case 3:
			url = httpMethod.getURI().getRawPath();
			break;
		default:
			url = httpMethod.getURI().getRawPath();
			break;
		}

		String date = MetadataBuilder.formatRfc822Date(getCurrentTime());
		// Keeps the text up to and including the first "GMT", e.g. "Tue, 15 Nov 1994 08:12:31
		// GMT".
		String dateString[] = date.split("GMT");
		if (dateString != null) {
			date = dateString[0] + "GMT";
		}
		JssLogger.logDebug(logTag, "http header,date:  "+ date);
		
		String host = SdkConstants.serviceHost;
		JssLogger.logDebug(logTag, "http header,host:  "+ host);
		
		// 将date和host设置到http header内
		httpMethod.addHeader("Date", date);
		httpMethod.addHeader("Host", host);
		
		String summary = null;
		try {
			summary = SignatureUtils.buildStringToSign(httpMethod.getMethod(), url,
					toMetadataMap(httpMethod.getAllHeaders()), null, this.getHeaderPrefix(), null,
					servicePoint);
		} catch (UnsupportedEncodingException e) {
			throw new ServiceException(e);
		}

		// 获取AccessKey,SecretKey,并作SHA1摘要
		String accessKey = this.getProviderCredentials().getAccessKey();
		String secretKey = this.getProviderCredentials().getSecretKey();

		String clientToken = null;
		try {
			clientToken = HmacSha1Util.hmacSha1(summary, secretKey);
			JssLogger.logDebug(logTag, "authorizeHttpRequest, token:  "+ clientToken);
		} catch(NullPointerException e){
			throw new ServiceException(e.getMessage(), "111", e);
		}
		JssLogger.logDebug(logTag, "authorizeHttpRequest , url  "+ url);
		JssLogger.logDebug(logTag, "authorizeHttpRequestr, summary:  "+ summary);
		
		// Header format is "jingdong <accessKey>:<Base64 HMAC-SHA1 of summary>".
		String signature = "jingdong " + accessKey + ":" + clientToken;
		JssLogger.logDebug(logTag, "Authorization,AccessKey: "+ accessKey);
		JssLogger.logDebug(logTag, "Authorization,clientToken: "+ clientToken);
		JssLogger.logDebug(logTag, "http header,Authorization:  "+ signature);
		
		httpMethod.addHeader("Authorization", signature);
	}

	/**
	 * Returns the URL-encoded signature for an expiring link. Base64 characters '+', '/' and '='
	 * become %2B, %2F and %3D.
	 */
	public String concatSignature(HttpRequestBase httpMethod, 
			ServicePointEnum servicePoint,
			 String tName,
			 String oName) throws UnsupportedEncodingException {
		
		String url = null;
		// 根据云存储类型生成不同的签名参数，按照签名的解析方式载签名
		StringBuilder buffer = null;
		JssLogger.logDebug(logTag, "JCSRestService, concatsignature(APP_TYPE_VALUE: " + SdkConstants.appType + ")");
		switch (SdkConstants.appType) {
		case 1:
			buffer = new StringBuilder(SdkConstants.pathSeparator).append(tName).
				append(SdkConstants.pathSeparator).append(oName);
			url = buffer.toString();
			break;
		case 2:
			buffer = new StringBuilder(SdkConstants.pathSeparator).append(tName).
					append(SdkConstants.pathSeparator).append(oName);
			url = buffer.toString();
			break;
		case 3:
			url = httpMethod.getURI().getRawPath();
			break;
		default:
			url = httpMethod.getURI().getRawPath();
			break;
		}

		String summary = null;
		try {
			// Signs the expires form of the string to sign, not the Date-based form used by
			// authorizeHttpRequest.
			summary = SignatureUtils.buildExpiresStringToSign(httpMethod.getMethod(), url,
					toMetadataMap(httpMethod.getAllHeaders()), null, this.getHeaderPrefix(), null,
					servicePoint);
		} catch (UnsupportedEncodingException e) {
			throw new ServiceException(e);
		}

		// 获取SecretKey,并作SHA1摘要
		String secretKey = this.getProviderCredentials().getSecretKey();
		String clientToken = HmacSha1Util.hmacSha1(summary, secretKey);

		JssLogger.logDebug(logTag, "concatsignature, token:  "+ clientToken);
		
		try {
			URLEncoder.encode(clientToken, "UTF-8");
		} catch(NullPointerException e){
			throw new ServiceException(e.getMessage(), "111", e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		JssLogger.logDebug(logTag, "concatsignature, fullUrl: "+ url);
		JssLogger.logDebug(logTag, "concatsignature, summary:  "+ summary);
		
		return URLEncoder.encode(HmacSha1Util.hmacSha1(summary, secretKey), "UTF-8");
	}
	
	
	@Override
	public String getMetadataPrefix() {
		return null;
	}

	/**
	 * Both prefixes are null, and authorizeHttpRequest and concatSignature pass getHeaderPrefix()
	 * to SignatureUtils as it stands.
	 */
	@Override
	public String getHeaderPrefix() {
		return null; 
	}
	
}
