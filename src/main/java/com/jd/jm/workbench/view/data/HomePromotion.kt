/*
 * Groups three nullable promotion entries, each a HomeItem, into one value.
 */
package com.jd.jm.workbench.view.data

data class HomePromotion(
    val expiringPromotion: HomeItem?,
    val addPromotion: HomeItem?,
    val highlight: HomeItem?
)
