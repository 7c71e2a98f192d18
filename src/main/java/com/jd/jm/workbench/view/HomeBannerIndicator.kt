/*
 * Draws a row of small dot images, one per item, with one dot shown in the selected image.
 * setItemCount either builds the dots or hides the row, and selectIndex moves the highlight by
 * resetting the previously selected child.
 */
package com.jd.jm.workbench.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jd.jm.workbench.R
import com.jm.th.sdk.util.DisplayUtils2

class HomeBannerIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var selectedIndex = 0
    private val normalRes = R.drawable.home_banner_indicator_normal
    private val selectedRes = R.drawable.home_banner_indicator_selected


    init {
        orientation = HORIZONTAL
    }

    /**
     * Each call discards the old dots, creates max dots of 4dp with 2dp on each side, and selects
     * the first.
     */
    fun rebuildDots(max: Int) {
        removeAllViews()
        val params = LayoutParams(
            DisplayUtils2.dpToPx(4f),
            DisplayUtils2.dpToPx(4f)
        ).apply {
            leftMargin = DisplayUtils2.dpToPx(2f)
            rightMargin = DisplayUtils2.dpToPx(2f)
        }
        for (i in 0 until max) {
            val view = ImageView(context)
            view.setImageResource(normalRes)
            addView(view, params)
        }
        selectIndex(0)
    }

    fun selectIndex(index: Int) {
        // After a rebuild or an out-of-range index, selectedIndex may point past the children;
        // getChildAt then gives null and the safe cast skips it.
        val oldView = getChildAt(selectedIndex)
        (oldView as? ImageView)?.setImageResource(normalRes)
        selectedIndex = index
        val newView = getChildAt(selectedIndex)
        (newView as? ImageView)?.setImageResource(selectedRes)
    }

    constructor(context: Context) : this(context, null)

    fun setItemCount(itemPoint: Int) {
        // A count of 0 hides the row without rebuilding it, so any old dots stay as hidden
        // children.
        val viewVisible = if (itemPoint == 0) View.GONE else {
            rebuildDots(itemPoint)
            View.VISIBLE
        }
        visibility = viewVisible
    }
}
