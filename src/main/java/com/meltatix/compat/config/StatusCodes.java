/*
 * Shared negative error codes, a count limit, an app id, and a type list filled once at class
 * load; every field is public, non-final and can be changed at runtime.
 */
package com.meltatix.compat.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatusCodes {
    public static int MAX_COUNT = 200;
    public static int ERR_NETWORK = -100;
    public static int ERR_TIMEOUT = -99;
    public static int ERR_AUTH = -98;
    public static int ERR_SERVER = -97;
    public static int ERR_PARAM = -96;
    public static int ERR_UNKNOWN = -90;
    public static int ERR_OFFLINE = -80;
    public static String APP_ID = "A01002";
    public static List<Integer> SUPPORTED_TYPES = new CopyOnWriteArrayList<>();

    static {
        SUPPORTED_TYPES.add(123);
        SUPPORTED_TYPES.add(247);
    }
}
