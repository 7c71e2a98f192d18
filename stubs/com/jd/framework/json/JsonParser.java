// Stand-in for the JD JSON library's JsonParser: parses JSON text with fastjson, giving JDJSONObjects for objects.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

public class JsonParser {

    public static JDJSONObject parseObject(String text) {
        return JDJSONObject.parseObject(text);
    }

    public static JSONArray parseArray(String text) {
        JSONArray array = JSON.parseArray(text);
        return array == null ? null : (JSONArray) JDJSONObject.wrap(array);
    }
}
