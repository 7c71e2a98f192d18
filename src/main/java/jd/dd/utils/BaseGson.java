/*
 * Supplies one shared Gson that writes only fields marked @Expose and writes whole numbers without
 * a decimal part. Double values with no fraction and every Integer are written as long values. The
 * primitive long type gets a LongDeserializer. Callers reach the Gson through instance().gson().
 */
package jd.dd.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 为long设定单独的解析,整数值的数字按long输出
 *
 */
public class BaseGson {

    /**
     * Static but assigned in the constructor, so it is set once instance() has created the
     * singleton.
     */
    private static Gson mGson;
    private static volatile BaseGson sJGson = null;

    private BaseGson() {
        mGson = new GsonBuilder()
                .registerTypeAdapter(Long.TYPE, new LongDeserializer())
                .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                    @Override
                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                        // A whole Double such as 3.0 is written as 3, while 2.5 stays 2.5.
                        if (src == src.longValue())
                            return new JsonPrimitive(src.longValue());
                        return new JsonPrimitive(src);
                    }})
                .registerTypeAdapter(Integer.class, new JsonSerializer<Integer>() {
                    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
                        // An Integer always equals its own long value, so it always takes this
                        // branch and is written as a long.
                        if (src == src.longValue())
                            return new JsonPrimitive(src.longValue());
                        return new JsonPrimitive(src);
                    }})
                .excludeFieldsWithoutExposeAnnotation().create();
    }

    public static BaseGson instance(){
        if(sJGson ==null){
            synchronized(BaseGson.class){
                if(sJGson ==null){
                    sJGson =new BaseGson();
                }
            }
        }
        return sJGson;

    }

    public Gson gson(){
        return mGson;
    }
}
