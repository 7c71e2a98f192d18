/*
 * Shows a bottom banner that promotes a high-potential product and hides itself again. bind stores
 * the HighPotentialVo and fills the image and text. show then fades the banner in, saves the time
 * through SpHelper, starts a 5-second auto-hide and reports an exposure. Every instance uses the
 * same storage key, so show does nothing if any banner was shown in the last 15 minutes. The shown
 * flag keeps repeated show or hide calls from running twice. Tapping the go button opens the
 * product page when data is bound, reports the click and hides the banner, while the added close
 * button only hides it.
 */
package com.jd.jm.workbench.ui.widget.floatview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jd.jm.workbench.R
import com.jd.jm.workbench.view.data.HighPotentialVo
import com.jm.th.sdk.util.DisplayUtils2
import com.jm.th.sdk.util.HighPotentialNavigator
import com.obdanor.process.preference.SpHelper
import com.meltatix.performance.PerformanceReporter

/**
 * There is no one-argument constructor, so this view is built only with an AttributeSet, as when
 * it comes from a layout file.
 */
class BottomFloatView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This flag is true from show until hide, which makes repeated calls no-ops.
     */
    private var shown = false
    /**
     * These lookups resolve lazily and find their views only after setupViews has inflated the
     * layout.
     */
    private val imageView by lazy {
        findViewById<ImageView>(R.id.image_view)
    }
    private val btnGo by lazy {
        findViewById<Button>(R.id.btn_go)
    }
    private val content by lazy {
        findViewById<TextView>(R.id.text_content)
    }
    private var highPotentialVo : HighPotentialVo? = null
    /**
     * The preference file name and key are the same for every instance, so the 15-minute limit
     * holds across all banners.
     */
    val LAST_SHOW_TIME_SP_KEY = "last_show_time_sp_key"
    val LAST_SHOW_TIME_SP_NAME = "last_show_time_sp_NAME"

    init {
        setupViews()
    }

    private fun setupViews() {
        // The banner starts GONE and becomes visible only through show.
        visibility = GONE
        inflate(context, R.layout.layout_float_view, this)
        addCloseButton()
        btnGo.setOnClickListener {
            // The bound data is read when the tap happens, so it reflects the latest bind call;
            // without data the tap only hides the banner.
            val vo = highPotentialVo
            if (vo !=null){
                HighPotentialNavigator.openHighPotential(
                    context,
                    vo.highPotentialId,
                    vo.skuId,
                    vo.targetCustomerCount,
                    vo.statisticsTime
                )
                reportClick()
            }
            hide()
        }
    }

    private fun addCloseButton(){
        val closeBtn = ImageView(context)
        closeBtn.setPadding(
            DisplayUtils2.dpToPx(3f),
            DisplayUtils2.dpToPx(3f),
            DisplayUtils2.dpToPx(3f),
            DisplayUtils2.dpToPx(3f)
        )
        closeBtn.setOnClickListener {
            hide()
        }
        closeBtn.setImageResource(R.drawable.bottom_float_view_close)
        // The button is added after the inflated layout, so it sits on top in the right corner.
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.RIGHT
        addView(closeBtn,lp)
    }
    /**
     * Call this before show, because the click handler and the reports read the stored data later.
     */
    fun bind(
        notification: HighPotentialVo
    ) {
        highPotentialVo = notification
        Glide.with(context).load(notification.skuImag).into(imageView)

        // Version "A" builds the text from a template string, and every other version shows
        // msgName as given.
        if (TextUtils.equals("A",notification.version)) {
            //A版本通知
            val count = notification.targetCustomerCount
            // A null count leaves the previous text in place.
            count?.let {
                var text = resources.getString(R.string.th_bottom_float_view_title)
                if (TextUtils.equals("1", count)) {
                    // The singular wording is used when the count is exactly "1".
                    text = text?.replace("users want", "user wants")
                }
                // The index is taken before the replacement, so the bold red span covers the
                // inserted count; for example, "count users" with count "12" gives a span from 0
                // to 2.
                val start = text.indexOf("count")
                text = text.replace("count", count)
                val notShownDueToTimeLimitation = SpannableString(text)
                notShownDueToTimeLimitation.setSpan(
                    StyleSpan(Typeface.BOLD), start, start + count.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                notShownDueToTimeLimitation.setSpan(
                    ForegroundColorSpan(Color.RED), start, start + count.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                content.text = notShownDueToTimeLimitation
            }
        }else{
            //其他版本直接使用完整文案
            notification.msgName?.let {
                content.text = notification.msgName
            }
        }
    }

    /**
     * 显示弹窗通知
     */
    fun show() {
        // The time window is checked first; with nothing stored, the default 0 makes the gap
        // large, so the banner is allowed.
        if (isRecentlyShown()) {
            return
        }
        if (shown) {
            return
        }
        // The timestamp is saved before the fade-in, so closing the banner early still blocks it
        // for the full window.
        SpHelper.setLongValue(
            LAST_SHOW_TIME_SP_NAME,
            LAST_SHOW_TIME_SP_KEY,
            System.currentTimeMillis()
        )
        shown = true
        visibility = VISIBLE
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F)
        animator.run {
            duration = 500L
            start()
        }
        scheduleAutoHide()
        reportExpose()
    }

    private fun reportExpose(){
        val vo = highPotentialVo
        // When no data is bound, the null skuId turns into the string "null".
        PerformanceReporter.startTrackingPage(context,"opportunity_message_popup",vo?.skuId.toString())
    }

    private fun reportClick(){
        val vo = highPotentialVo
        PerformanceReporter.startTrackingWithSource(context,"opportunity_message_click",vo?.skuId.toString())
    }

    private fun scheduleAutoHide() {
        // A new Handler is used on each call and its callback is never removed; if the banner is
        // already hidden, the shown guard in hide turns the delayed call into a no-op.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            hide()
        }, 5 * 1000)
    }

    private fun isRecentlyShown(): Boolean {
        val lastShowTime =
            SpHelper.getLongValue(LAST_SHOW_TIME_SP_NAME, LAST_SHOW_TIME_SP_KEY, 0L)
        val currentTimeMillis = System.currentTimeMillis()
        // 15 × 60 × 1000 = 900000 ms, which is 15 minutes.
        return currentTimeMillis - lastShowTime < 15 * 60 * 1000
    }

    fun hide() {
        if (!shown) {
            return
        }
        shown = false
        // The view stays laid out during the 500 ms fade and becomes GONE only when the animation
        // ends.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
        animator.run {
            duration = 500L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

            })
            start()
        }
    }

}
