/*
 * Builds the opportunity link with HighPotentialUrlBuilder and opens it through
 * RouteUtils.openUrl; null arguments go out as empty strings.
 */
package com.jm.th.sdk.util;

import android.content.Context;

import com.jm.th.sdk.util.jump.HighPotentialUrlBuilder;

/**
 * Opens the high-potential customers page for one opportunity.
 */
public class HighPotentialNavigator {

    public static void openHighPotential(Context context, String highPotentialId, String skuId,
                                         String targetCustomerCount, String createTime) {
        RouteUtils.openUrl(context, HighPotentialUrlBuilder.build(highPotentialId, skuId, targetCustomerCount, createTime));
    }
}
