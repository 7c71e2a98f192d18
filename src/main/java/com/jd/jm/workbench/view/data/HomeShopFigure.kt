/*
 * Holds one snapshot of shop figures: six headline metrics as text, each paired with a
 * compare-status text; week, month and year sales; an update time; and six ChartItem trend lists.
 */
package com.jd.jm.workbench.view.data

/**
 * Every one of the 22 fields is nullable and has no default, so callers must pass each argument
 * and readers must handle null.
 */
data class HomeShopFigure(
        val sales: String?,
        val salesCompareStatus: String?,
        val pageViews: String?,
        val pageViewsCompareStatus: String?,
        val visitors: String?,
        val visitorsCompareStatus: String?,
        val buyers: String?,
        val buyersCompareStatus: String?,
        val orders: String?,
        val ordersCompareStatus: String?,
        val conversionRate: String?,
        val conversionRateCompareStatus: String?,
        val weekSales: String?,
        val monthSales: String?,
        val yearSales: String?,
        val updateTime: String?,
        val salesTrendData:List<ChartItem>?,
        val ordersTrendData:List<ChartItem>?,
        val pageViewsTrendData:List<ChartItem>?,
        val visitorsTrendData:List<ChartItem>?,
        val buyersTrendData:List<ChartItem>?,
        val conversionRateTrendData:List<ChartItem>?
        )
