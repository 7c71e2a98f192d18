package com.jd.jm.workbench.view.data

/**
 *
 *@description  我的评分维度
 */
data class HomeQpsScore(
    val name: String,  //维度名
    val performance: String,   //维度评语
    val point: Double   //维度得分
)
