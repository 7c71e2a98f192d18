package jd.dd.utils;

import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.k;
import com.google.gson.o;
import com.google.gson.p;
import com.google.gson.q;

import java.lang.reflect.Type;

/**
 * 为long设定单独的解析,整数值的数字按long输出
 *
 */
public class BaseGson {

    /**
     * Static, but assigned in the constructor, so gson() returns the instance built through
     * instance().
     */
    private static e mGson;
    private static BaseGson sJGson = null;

    private BaseGson() {
        mGson = new f()
                .a(Long.TYPE, new LongDeserializer())
                .a(Double.class, new q<Double>() {
                    @Override
                    public k serialize(Double src, Type typeOfSrc, p context) {
                        // Whole-valued doubles are written as longs: 3.0 becomes 3, while 3.5
                        // stays 3.5.
                        if (src == src.longValue())
                            return new o(src.longValue());
                        return new o(src);
                    }})
                .a(Integer.class, new q<Integer>() {
                    public k serialize(Integer src, Type typeOfSrc, p context) {
                        // Every Integer equals its long value, so integers always take the long
                        // branch.
                        if (src == src.longValue())
                            return new o(src.longValue());
                        return new o(src);
                    }})
                .a().b();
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

    public e gson(){
        return mGson;
    }
}
