package com.jd.jm.workbench.view.data

/**
 * @Description Item Data
 */
data class ItemInfoViewData constructor(
    val content:String?,
    val prefix:String = "",
    val suffix:String = "",
    val state:Int? = null,
        val link:String? = "",
    val mtaEventId: String? = "",
    val hint:Int = 0
)
