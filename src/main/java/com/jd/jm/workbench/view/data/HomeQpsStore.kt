package com.jd.jm.workbench.view.data

/**
 *
 *@description  QPS实体
 */
data class HomeQpsStore(
    val grade: String?,    //店铺评语
    val priceScore: HomeQpsScore?,  //性价比
    val qualityScore: HomeQpsScore?, //品质
    val serviceScore: HomeQpsScore?, //服务
    val shopName: String?  //店铺名称
)
