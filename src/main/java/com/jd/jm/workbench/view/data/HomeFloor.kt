/*
 * Groups a list of HomeItem entries under a title and a model string.
 */
package com.jd.jm.workbench.view.data

import java.util.ArrayList

/**
 * When omitted, title and model become empty strings and itemList becomes null rather than an
 * empty list.
 */
data class HomeFloor(
    val title: String = "",
    val model: String = "",
    val itemList: ArrayList<HomeItem>? = null,
)
