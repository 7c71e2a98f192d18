/*
 * Shows an auto-advancing image carousel with a dot indicator laid over its bottom centre. Banner
 * data lives in one companion list that every instance and the pager adapter share, and setBanners
 * replaces its contents. Each page selection schedules a delayed message stamped with a fresh
 * token, and the handler acts only on the message that carries the current token. Pause, resume
 * and manual swipes therefore cancel older schedules by changing the token. Advancing the pager
 * selects a page again, which schedules the next advance, so the loop runs until the view is
 * paused or detached.
 */
package com.jd.jm.workbench.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.jd.jm.workbench.view.data.HomeBanner
import com.jm.th.sdk.util.DisplayUtils2
import com.jm.th.sdk.util.RouteUtils
import com.meltatix.performance.PerformanceReporter

class HomeBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val viewPager = ViewPager(context)
    val adapter = HomeBannerPagerAdapter()
    val indicator = HomeBannerIndicator(context)
    private var paused = false
    /**
     * Holds the time in milliseconds of the latest schedule or pause; a pending message with a
     * different token is ignored.
     */
    var token = 0L


    // Advances to the next page unless paused or the message belongs to an older schedule
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (isPaused()) {
                return
            }
            val msgToken = when (msg.obj) {
                is Long -> msg.obj as Long
                else -> 0L
            }
            // The xor of two Longs is 0 only when they are equal, so every message except the
            // latest is dropped.
            if (msgToken xor token != 0L) {
                return
            }
            // msg.what is the page that was current when the message was scheduled. With 3 banners
            // the count is 3000, so a what of 2999 gives 3000 and wraps to page 0.
            val position = msg.what + 1
            val realPosition = if (position == viewPager.adapter?.count) 0 else msg.what + 1
            viewPager.currentItem = realPosition
        }
    }
    
    init {
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Virtual positions are mapped back to a banner index for the indicator; for
                // example, position 7 with 3 banners lights dot 1.
                indicator.selectIndex((viewPager.adapter as HomeBannerPagerAdapter).toRealPosition(position))
                scheduleNextPage()
            }
        })
        addView(viewPager, -1, -1)
        addView(indicator, LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = DisplayUtils2.dpToPx(4f)
        })
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun setPause(pause: Boolean) {
        paused = pause
    }

    @Synchronized
    private fun scheduleNextPage() {
        token = System.currentTimeMillis()
        val message = Message.obtain()
        message.what = viewPager.currentItem
        message.obj = token
        handler.sendMessageDelayed(message, 3000)
    }

    fun pause() {
        token = System.currentTimeMillis();
        paused = true
    }

    fun resume() {
        paused = false
        scheduleNextPage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Auto-advance does not start here; only resume or a page selection schedules it.
     */
    fun setBanners(banners: ArrayList<HomeBanner>?) {
        getBanners().clear()
        getBanners().addAll(banners ?: ArrayList())
        adapter.notifyDataSetChanged()
        indicator.setItemCount(banners?.size ?: 0)
    }

    class HomeBannerPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(container.context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(container.context).load(getBanners()[toRealPosition(position)].imgUrl).into(view)
            view.setOnClickListener {
                // The click looks the banner up again at tap time, so a replaced or shortened list
                // yields whatever banner is now at that index, or nothing.
                val banner = getBanners().getOrNull(toRealPosition(position)) ?: return@setOnClickListener
                val linkUrl = banner.linkUrl;
                if (!TextUtils.isEmpty(linkUrl)) {
                    RouteUtils.openUrl(container.context, linkUrl)
                    // The event is reported only when a link was opened.
                    PerformanceReporter.startTrackingFull(container.context,"Home_ClickBanner",null,"Home_home")
                }
            }
            container.addView(view, -1, -1)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        // Large virtual count so the pager can keep scrolling forward
        override fun getCount(): Int {
            return getBanners().size * 1000
        }

        fun toRealPosition(i: Int): Int {
            return if (getBanners().size == 0)0 else i % getBanners().size
        }

        /**
         * POSITION_NONE makes ViewPager rebuild every page after notifyDataSetChanged, so new
         * images appear at once.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    companion object {
        private val banners = ArrayList<HomeBanner>()

        fun getBanners() = banners
    }
}
