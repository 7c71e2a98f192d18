/*
 * Groups four nullable product entries, each a HomeItem, into one value.
 */
package com.jd.jm.workbench.view.data

data class HomeProduct(
    val lowScoreProducts: HomeItem?,
    val onShelfProducts: HomeItem?,
    val qaProducts: HomeItem?,
    val addProduct: HomeItem?
)
