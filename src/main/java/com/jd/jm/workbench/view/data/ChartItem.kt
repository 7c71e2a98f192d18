/*
 * Pairs one data string with its day string; neither value may be null.
 */
package com.jd.jm.workbench.view.data

data class ChartItem(
    val data : String,
    val day : String
)
