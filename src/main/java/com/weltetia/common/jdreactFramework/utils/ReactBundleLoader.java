package com.weltetia.common.jdreactFramework.utils;

/**
 * Names the bundles are loaded under: the common bundle every page needs and the scheme pages
 * open the app with.
 */
public class ReactBundleLoader {

    private static String openAppScheme;
    private static String commonBundleName;

    public static void setOpenAppScheme(String scheme) {
        openAppScheme = scheme;
    }

    public static String getOpenAppScheme() {
        return openAppScheme;
    }

    public static void setCommonBundleName(String name) {
        commonBundleName = name;
    }

    public static String getCommonBundleName() {
        return commonBundleName;
    }
}
