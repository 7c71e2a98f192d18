/*
 * Describes one item; only numChangeColor can change after construction, and it starts as false.
 */
package com.jd.jm.workbench.view.data

/**
 * Since numChangeColor is a constructor property, changing it also changes equals and hashCode
 * results.
 */
data class HomeItem(
    val data: String?,
    val link: String?,
    val title: String?,
    val model: String?,
    val hint: Int,
    //是否更改数字颜色
    var numChangeColor: Boolean = false
)
