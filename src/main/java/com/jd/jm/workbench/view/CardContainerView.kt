/*
 * Lays out a card as a title text with at most one child placed beneath it and at most one placed
 * to its right, inside 15dp of padding. Every child added from XML or from code passes through the
 * addView override, which routes it by id to a slot method. Each slot method removes the view that
 * slot held before and adds the new one through the superclass, so adding to a filled slot
 * replaces its view.
 */
package com.jd.jm.workbench.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.jd.jm.workbench.R
import com.jm.th.sdk.util.DisplayUtils2

class CardContainerView(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {

    companion object {
        private val PADDING_HORIZONTAL = DisplayUtils2.dpToPx(15f)
        private val PADDING_VERTICAL = DisplayUtils2.dpToPx(15f)
        private val BELOW_MARGIN = DisplayUtils2.dpToPx(12f)
        private val RIGHT_MARGIN = DisplayUtils2.dpToPx(10f)
    }

    private var titleView: TextView
    private var belowView: View? = null
    private var rightView: View? = null

    /**
     * The title gets its id before addView because addView routes by id; without the id, the
     * built-in title would fall through the override and never be attached. With it, the title
     * reaches replaceTitle, whose removeView of the not-yet-attached title changes nothing.
     */
    init {
        titleView = TextView(context)
        titleView.id = R.id.card_container_title
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        addView(titleView)
        setPadding(PADDING_HORIZONTAL, PADDING_VERTICAL, PADDING_HORIZONTAL, PADDING_VERTICAL)
    }

    // Only the title, below and right slots are accepted; other children are ignored
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A null child, or a child with any other id, is dropped without being added.
        when (child?.id) {
            R.id.card_container_title -> {
                replaceTitle(child, params)
                return
            }
            R.id.card_container_content_below -> {
                addBelowView(child, params)
                return
            }
            R.id.card_container_content_right -> {
                addRightView(child, params)
                return
            }
        }
    }

    private fun replaceTitle(titleView: View?, params: ViewGroup.LayoutParams?) {
        removeView(this.titleView)
        // A child carrying the title id must be a TextView, or this cast fails; after it succeeds,
        // setTitle writes to the new view.
        this.titleView = titleView as TextView
        super.addView(titleView, -1, params)
    }

    private fun addBelowView(view: View?, params: ViewGroup.LayoutParams?) {
        removeView(this.belowView)
        this.belowView = view
        // The smart cast picks the constructor overload. MarginLayoutParams are copied with their
        // margins, while plain params keep only width and height, so their margins start at 0 and
        // the default margin below applies.
        val layoutParams = if (params is ViewGroup.MarginLayoutParams) LayoutParams(params) else LayoutParams(params)
        layoutParams.addRule(BELOW, R.id.card_container_title)
        // A margin of 0 or less counts as unset, so a deliberate zero top margin is still replaced
        // by 12dp.
        if (layoutParams.topMargin <= 0) {  // apply default margin top
            layoutParams.topMargin = BELOW_MARGIN
        }
        super.addView(view, -1, layoutParams)
    }

    private fun addRightView(view: View?, params: ViewGroup.LayoutParams?) {
        removeView(this.rightView)
        this.rightView = view
        val layoutParams = if (params is ViewGroup.MarginLayoutParams) LayoutParams(params) else LayoutParams(params)
        layoutParams.addRule(RIGHT_OF, R.id.card_container_title)
        if (layoutParams.leftMargin <= 0) {  // apply default margin left
            layoutParams.leftMargin = RIGHT_MARGIN
        }
        super.addView(view, -1, layoutParams)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
