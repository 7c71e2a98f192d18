/*
 * Holds the home page data: shop logo and name, report, to-do floors, banners, ratings and task
 * sections.
 */
package com.jd.jm.workbench.view.data

import java.util.ArrayList

/**
 * Every field is nullable; logo and name default to empty strings, the others to null.
 */
data class HomePage(
    val shopLogo: String? = "",
    val shopName: String? = "",
    val staticReport: HomeShopFigure? = null,
    val todoDataList: ArrayList<HomeFloor>? = null,
    val banners: ArrayList<HomeBanner>? = null,
    val storeRatings: HomeStore? = null,
    val storeQpsVo: HomeQpsStore? = null,
    val activeOrderTaskVo: ActiveOrderTask? = null,
    val highPotentialVo: HighPotentialVo? = null
)
