/*
 * JSON helpers: a validity check with org.json, and boolean lookup with fastjson that falls back
 * to a default.
 */
package com.meltatix.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class JsonUtil2 {
	/**
	 * Only a JSON object counts as valid; a JSON array, null or malformed text gives false.
	 */
	public static boolean isValidJson(String str) {
		boolean isJson = false;
		try {
			new JSONObject(str);
			isJson = true;
		} catch (Exception e) {
			isJson = false;
		}
		return isJson;
	}

	public static boolean getBooleanFromString(String result, String key,
			boolean defaultValue) {
		com.alibaba.fastjson.JSONObject obj = JSON.parseObject(result);
		return getBooleanValue(obj, key, defaultValue);
	}

	/**
	 * A null object returns the default. A missing key or a value that cannot be read as a boolean
	 * ends in the catch, which also keeps the default.
	 */
	public static boolean getBooleanValue(com.alibaba.fastjson.JSONObject obj, String key,
			boolean defaultValue) {
		boolean result = defaultValue;
		if (obj != null) {
			try {
				result = obj.getBoolean(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
