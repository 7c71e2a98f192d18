/*
 * Lets the user drag this RelativeLayout around inside its parent, then snaps it to the nearer
 * left or right edge on release. A tap with no movement past 5px triggers the stored click
 * listener instead of the usual View click path. The bound fields keep the last computed rectangle
 * across the events of one gesture. applyBounds positions the view by rewriting its layout params
 * with margins, so the parent lays it out at that rectangle.
 */
package com.jd.jm.workbench.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.jd.jm.util.DisplayUtil
import kotlin.math.abs

class DragAttachLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var downX = 0F
    private var downY = 0F
    /**
     * These names shadow the View position properties, which is why the code calls getLeft() and
     * getTop() explicitly to read the real position.
     */
    private var left: Int = 0
    private var right: Int = 0
    private var bottom: Int = 0
    private var top: Int = 0
    private var moved = false
    private var clickListener: OnClickListener? = null

    /**
     * Computed once on first access, so the parent must already be laid out when dragging starts,
     * and later size changes are not picked up.
     */
    val maxWidth by lazy {
        DisplayUtil.getScreenWidth(context)
    }
    val maxHeight by lazy {
        (parent as View).height
    }
    /**
     * Used as the smallest allowed top, so the view cannot be dragged under the status bar.
     */
    private val stageBarHeight by lazy {
        DisplayUtil.getStatusBarHeight(context)
    }

    /**
     * The listener is kept here rather than given to super, so a click comes only from the
     * ACTION_UP check below.
     */
    override fun setOnClickListener(view: OnClickListener?) {
        clickListener = view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The method always returns true, which consumes the whole gesture so that MOVE and UP
        // events keep arriving.
        super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                downX = event.x
                downY = event.y

                top = getTop()
                bottom = top + height
                left = getLeft()
                right = left + width
                bringToFront()
            }
            MotionEvent.ACTION_MOVE -> {
                // Event coordinates are relative to this view, which moves with the finger, so the
                // offset from the down point is the step added to the current position.
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                // Once the 5px threshold is passed, moved stays true until the next ACTION_DOWN.
                if (abs(deltaX) > 5 || abs(deltaY) > 5) {
                    moved = true
                }
                left = (getLeft() + deltaX).toInt()
                right = left + width
                top = (getTop() + deltaY).toInt()
                bottom = top + height
                if (left < 0) {
                    left = 0
                    right = width
                }
                // For example, width 200 and maxWidth 1080 with a computed left of 950 gives right
                // 1150, which clamps to right 1080 and left 880.
                if (right > maxWidth) {
                    right = maxWidth
                    left = right - width
                }
                if (top < stageBarHeight) {
                    top = stageBarHeight
                    bottom = top + height
                }
                if (bottom > maxHeight) {
                    bottom = maxHeight
                    top = bottom - height
                }
                applyBounds(left, top, right, bottom)
            }

            MotionEvent.ACTION_UP -> {
                // 贴着左右边
                if (left + width / 2 > maxWidth / 2) {
                    left = maxWidth - width
                    right = maxWidth
                } else {
                    left = 0
                    right = width
                }
                applyBounds(left, top, right, bottom)
                if (!moved) {
                    clickListener?.onClick(this)
                }
            }
        }
        return true
    }

    private fun applyBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // The four align-parent rules plus margins pin the view to the exact rectangle, and the
        // right and bottom margins come from the parent's current size.
        val params = LayoutParams(right - left, bottom - top)
        params.addRule(ALIGN_PARENT_LEFT, -1)
        params.addRule(ALIGN_PARENT_TOP, -1)
        params.addRule(ALIGN_PARENT_RIGHT, -1)
        params.addRule(ALIGN_PARENT_BOTTOM, -1)
        params.setMargins(
            left, top,
            (parent as View).width - right, (parent as View).height - bottom
        )
        layoutParams = params
    }
}
