package com.jd.jss.sdk.service.util;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.constant.SdkConstants;
import com.jd.jss.sdk.service.constant.ServicePointEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SignatureUtils {
	/**
	 * <p>
	 * Collection of standard HTTP headers. These headers are treated slightly
	 * differently when passed to the service as metadata.
	 * </p>
	 */
	public static final List<String> standardHeaders = Arrays.asList("content-type", "content-md5", "content-length", "content-language", "expires", "cache-control", "content-disposition", "content-encoding");

	public static String urlEncodePath(String stringToEncode) {
		try {
			// Form encoding turns spaces into +, which is rewritten to %20, and @ is kept literal.
			// Example: "a b@c" becomes "a%20b@c". A literal + was already encoded as %2B.
			return URLEncoder.encode(stringToEncode, SdkConstants.charset).replaceAll("\\+", "%20").replaceAll("%40", "@");
		} catch (UnsupportedEncodingException e) {
			throw new ServiceException("Unable to encode path: " + stringToEncode, e);
		}
	}

	/**
	 * <p>
	 * Builds the canonicalized string of the resource and headers for signing.
	 * Only the content-type and date headers are taken from the given headers.
	 * </p>
	 * 
	 * @param httpMethod
	 *            the HTTP method for the operation.
	 * @param resourceName
	 *            the name of the bucket or object involved in the operation;
	 *            any query part is dropped.
	 * @param headers
	 *            the request headers that will accompany the operation.
	 * @param dateValueOrNull
	 *            String representation of the value to use for the signed
	 *            request's 'Date' header, or null to not add the parameter if it
	 *            is not already present.
	 * @param contentMd5
	 *            not used.
	 * @param invalidParams
	 *            not used.
	 * @param pointerEngine
	 *            not used.
	 * @return an appropriately formatted string that can be used as the
	 *         canonical string in an object signature.
	 *
	 * @throws UnsupportedEncodingException
	 */
	public static String buildStringToSign(String httpMethod, String resourceName, Map<String, Object> headers, String dateValueOrNull, String contentMd5, List<String> invalidParams, ServicePointEnum pointerEngine)
			throws UnsupportedEncodingException {
		StringBuilder canonicalString = new StringBuilder();

		canonicalString.append(httpMethod + "\n");

		// The sorted map fixes line order by key: content-md5, content-type, then date. Only the
		// values are written.
		SortedMap<String, Object> interestingHeaders = new TreeMap<String, Object>();
		if (headers != null && headers.size() > 0) {
			for (Map.Entry<String, Object> entry : headers.entrySet()) {
				Object keyObj = entry.getKey();
				Object value = entry.getValue();
				if (null == keyObj) {
					continue;
				}
				// Matching is case-insensitive; only content-type and date are copied.
				String key = keyObj.toString().toLowerCase(Locale.getDefault());
				if (key.equals("content-type") || key.equals("date")) {
					interestingHeaders.put(key, value);
				}
			}
		}
		if (interestingHeaders.containsKey("x-jd-date")) {
			interestingHeaders.put("date", "");
		}

		// An explicit date overrides any date header.
		if (dateValueOrNull != null) {
			interestingHeaders.put("date", dateValueOrNull);
		}

		// Missing content headers still add an empty line, but date adds a line only when present.
		// Example: "PUT\n\ntext/plain\nD\n/b/o" for type text/plain, date D, resource /b/o?x.
		if (!interestingHeaders.containsKey("content-type")) {
			interestingHeaders.put("content-type", "");
		}

		if (!interestingHeaders.containsKey("content-md5")) {
			interestingHeaders.put("content-md5", "");
		}

		for (Map.Entry<String, Object> entry : interestingHeaders.entrySet()) {
			canonicalString.append(entry.getValue()).append("\n");
		}

		// Everything from the first question mark on is excluded from the signed resource.
		int question = resourceName.indexOf('?');
		if (question == -1) {
			canonicalString.append(resourceName);
		} else {
			canonicalString.append(resourceName.substring(0, question));
		}

		return canonicalString.toString();
	}

	/**
	 * Builds the canonicalized string for signing, taking only the expires
	 * header from the given headers.
	 * 
	 * @param httpMethod
	 * @param resourceName
	 * @param headers
	 * @param dateValueOrNull
	 * @param contentMd5
	 * @param invalidParams
	 * @param pointerEngine
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String buildExpiresStringToSign(String httpMethod, String resourceName, Map<String, Object> headers, String dateValueOrNull, String contentMd5, List<String> invalidParams,
			ServicePointEnum pointerEngine) throws UnsupportedEncodingException {
		StringBuilder canonicalString = new StringBuilder();

		canonicalString.append(httpMethod + "\n");

		// Lines come out in key order: content-md5 and content-type (both empty), then expires.
		// Example: "GET\n\n\nE\n/b/o".
		SortedMap<String, Object> map = new TreeMap<String, Object>();
		if (headers != null && headers.size() > 0) {
			for (Map.Entry<String, Object> entry : headers.entrySet()) {
				Object keyObj = entry.getKey();
				Object value = entry.getValue();
				if (null == keyObj) {
					continue;
				}
				String key = keyObj.toString().toLowerCase(Locale.getDefault());
				if (key.equals("expires")) {
					map.put(key, value);
				}
			}
		}
		if (!map.containsKey("content-type")) {
			map.put("content-type", "");
		}
		if (!map.containsKey("content-md5")) {
			map.put("content-md5", "");
		}
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			canonicalString.append(entry.getValue()).append("\n");
		}
		int question = resourceName.indexOf('?');
		if (question == -1) {
			canonicalString.append(resourceName);
		} else {
			canonicalString.append(resourceName.substring(0, question));
		}
		return canonicalString.toString();
	}

	/**
	 * 该方法用来将对象名中的非法字符转成下划线
	 * 
	 * @param path
	 * @return
	 * @throws PatternSyntaxException
	 */
	public static String replaceInvalidChars(String path) throws PatternSyntaxException {
		// Whitespace, the pipe and the listed punctuation each become one underscore, while
		// slashes, dots, hyphens and commas are kept. Example: "a b?c" becomes "a_b_c". A null
		// path throws NullPointerException.
		String regEx = "[\\s|~\\!@#\\$%\\^\\+\\*&\\\\?\\|:\\<\\>\\{\\}\\(\\)';=\"\\[\\]\\`]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(path);
		return m.replaceAll("_");
	}

}
