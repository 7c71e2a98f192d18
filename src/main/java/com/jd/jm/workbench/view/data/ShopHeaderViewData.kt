package com.jd.jm.workbench.view.data

/**
 * @Description 店铺头部展示内容
 */
data class ShopHeaderViewData constructor(
    val userIconUrl: String,
    val shopName: String,
    val more: String,
)
