/*
 * Groups four nullable order entries, each a HomeItem, into one value.
 */
package com.jd.jm.workbench.view.data

data class HomeOrder(
    val unpaidOrders: HomeItem?,
    val cancelOrders: HomeItem?,
    val afterSalesOrders: HomeItem?,
    val toShipOrders:HomeItem?
)
