// Stand-in for the JD JSON library's JDJSONObject: a fastjson JSONObject whose nested objects are JDJSONObjects too.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super(true);
    }

    /** Parses a JSON object; null for null or blank text. */
    public static JDJSONObject parseObject(String text) {
        Object value = JSON.parse(text);
        if (value == null) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            throw new com.alibaba.fastjson.JSONException("not a JSON object: " + text);
        }
        return (JDJSONObject) wrap(value);
    }

    /** Parses any JSON value; objects come back as JDJSONObjects. */
    public static Object parse(String text) {
        return wrap(JSON.parse(text));
    }

    /** The nested object under the key (as a JDJSONObject), or null. */
    @Override
    public JDJSONObject getJSONObject(String key) {
        Object value = wrap(get(key));
        if (value instanceof String) {
            return parseObject((String) value);
        }
        return (JDJSONObject) value;
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject && !(value instanceof JDJSONObject)) {
            JDJSONObject object = new JDJSONObject();
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                object.put(e.getKey(), wrap(e.getValue()));
            }
            return object;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, wrap(array.get(i)));
            }
        }
        return value;
    }
}
