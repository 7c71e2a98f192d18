/*
 * Holds a title, a subtitle and two integer icon ids as one immutable value.
 */
package com.jd.jm.workbench.view.data

data class CardTitleViewData(
    val leftIconId : Int,
    val title : String,
    val subTitle : String,
    val rightIconId : Int,
)
