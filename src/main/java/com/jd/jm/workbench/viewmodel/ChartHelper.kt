/*
 * Binds six trend-chart tabs and draws the chart for whichever tab the caller picks. bindTabs
 * walks chartIds in order and gives each tab the title at the same index plus the shared click
 * listener, so titles needs at least six entries or the indexing throws. configureChart sets
 * marker and left-axis formatting by tab index, then gets that tab's trend pairs from the figure
 * and passes them to TrendChartHelper as entries and labels to render.
 */
package com.jd.jm.workbench.viewmodel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.jd.jm.workbench.R
import com.jd.jm.workbench.chart.TrendChartHelper
import com.jd.jm.workbench.view.data.HomeShopFigure

object ChartHelper {

    private val chartIds = arrayOf(
        R.id.th_chart_sales_figures,
        R.id.th_chart_visitors,
        R.id.th_chart_orders,
        R.id.th_chart_conversion_rate,
        R.id.th_chart_pageviews,
        R.id.th_chart_buyers
    )

    fun getChartIds(): Array<Int> = chartIds

    fun bindTabs(titles: Array<String>, layout: ViewGroup, listener: View.OnClickListener) {
        chartIds.forEachIndexed { index, id ->
            val view = layout.findViewById<TextView>(id)
            view.text = titles[index]
            view.setOnClickListener(listener)
            // the first tab starts selected
            if (index == 0) {
                view.isActivated = true
            }
        }
    }

    fun configureChart(chart: LineChart?, figure: HomeShopFigure?, tab: Int) {
        when (tab) {
            0 -> {
                TrendChartHelper.setMarkerVisible(chart, false)
                TrendChartHelper.setMarkerText(chart, "")
                TrendChartHelper.setLeftAxisSuffix(chart, ".00")
            }
            // A tab outside 0 to 5 matches no branch, so the chart keeps its earlier formatting
            // but is still redrawn with that tab's data.
            1, 2, 4, 5 -> {
                TrendChartHelper.setMarkerVisible(chart, true)
                TrendChartHelper.setMarkerText(chart, "")
                TrendChartHelper.setLeftAxisSuffix(chart, "")
            }
            3 -> {
                TrendChartHelper.setMarkerVisible(chart, false)
                TrendChartHelper.setMarkerText(chart, "%")
                TrendChartHelper.setPercentAxisFormatter(chart)
            }
        }
        val pairs = TrendChartHelper.getTrendPairs(figure, tab)
        TrendChartHelper.renderTrend(
            chart, TrendChartHelper.toEntries(pairs), TrendChartHelper.toLabels(pairs)
        )
    }
}
