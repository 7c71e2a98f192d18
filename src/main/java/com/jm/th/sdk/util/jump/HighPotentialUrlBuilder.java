package com.jm.th.sdk.util.jump;

import android.net.Uri;

/**
 * Links to the React Native page of high-potential customers: the list page, or one
 * opportunity (id, product, customer count, time).
 */
public class HighPotentialUrlBuilder {
    private static final String BASE = "openjdths://virtual?params=";
    private static final String MODULE = "JDTHReactSellerHighPotential";

    public static String build() {
        return BASE + "{\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"" + MODULE + "\"}";
    }

    public static String build(String highPotentialId, String skuId, String targetCustomerCount, String createTime) {
        // nz turns null arguments into empty strings, so a null skuId gives "skuId":"" in the
        // param JSON.
        String param = "{\"highPotentialId\":\"" + nz(highPotentialId) + "\",\"skuId\":\"" + nz(skuId)
                + "\",\"targetCustomerCount\":\"" + nz(targetCustomerCount) + "\",\"createTime\":\"" + nz(createTime) + "\"}";
        // The param JSON is Uri-encoded and placed unquoted as the value of param, while the outer
        // JSON stays unencoded.
        return BASE + "{\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"" + MODULE
                + "\",\"param\":" + Uri.encode(param) + "}";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
