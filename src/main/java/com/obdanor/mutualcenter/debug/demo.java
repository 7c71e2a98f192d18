/*
 * Builds a caller API object and a one-entry context map, then discards both without using them.
 */
package com.obdanor.mutualcenter.debug;

import com.obdanor.mutualcenter.caller.CallerApiImpl;

import java.util.HashMap;

/**
 * 测试
 */
public class demo {

    public static void main(){
        new CallerApiImpl();

        HashMap<Object, Object> apiContext = new HashMap<>();
        apiContext.put("param1","value1");
    }
}
