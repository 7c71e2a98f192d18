/*
 * Builds a seller home dashboard from one shared view model. onViewCreated looks up views and runs
 * one setup method per card, then asks the view model to load. Each setup registers a LiveData
 * observer tied to the view lifecycle, and that observer either hides its card when the data is
 * null or empty, or fills the card and shows it. Several setups observe shopFigureData, so the
 * figures, the sale summary, the update time and the trend chart all refresh from one emission.
 * Pull to refresh calls loadData again, and every resume after the first reloads the store task.
 */
package com.jd.jm.workbench.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.LineChart
import com.jd.jm.workbench.R
import com.jd.jm.workbench.adapter.HomeFloorItemAdapter
import com.jd.jm.workbench.chart.TrendChartHelper
import com.jd.jm.workbench.ui.widget.DragAttachLayout
import com.jd.jm.workbench.ui.widget.MySwipeRefreshLayout
import com.jd.jm.workbench.ui.widget.floatview.BottomFloatView
import com.jd.jm.workbench.view.CardContainerView
import com.jd.jm.workbench.view.HeaderView
import com.jd.jm.workbench.view.HomeBannerView
import com.jd.jm.workbench.view.VerticalItemInfoView
import com.jd.jm.workbench.view.data.ItemInfoViewData
import com.jd.jm.workbench.viewmodel.ChartHelper
import com.jd.jm.workbench.viewmodel.WorkbenchFactory
import com.jd.jm.workbench.viewmodel.WorkbenchViewModel
import com.jd.jmworkstation.dialog.DialogUtils
import com.jd.jmworkstation.view.CircleProgressBar
import com.weltetia.amon.router.Router
import com.jm.th.sdk.account.SubAccountUtils
import com.jm.th.sdk.punishment.PunishmentData
import com.jm.th.sdk.punishment.PunishmentUtils
import com.jm.th.sdk.util.ConfigUtils
import com.jm.th.sdk.util.DisplayUtils2
import com.jm.th.sdk.util.FontUtils
import com.jm.th.sdk.util.RouteUtils
import com.meltatix.base.fragment.JMSimpleFragment
import com.meltatix.language.LanguageManager
import com.meltatix.performance.PerformanceReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class HomeFragment : JMSimpleFragment() {

    private lateinit var storeTaskLayout: ConstraintLayout
    private lateinit var tvStoreTaskTitle: TextView
    private lateinit var tvStoreTaskSubtitle: TextView
    private lateinit var ivStoreTask: ImageView
    private lateinit var ivStoreTaskStep: ImageView

    /**
     * Nullable so that onResume and onPause can call it with ?. before or without setupBanner
     * having assigned it.
     */
    private var homeBannerView: HomeBannerView? = null
    private lateinit var homeBannerCard: CardView
    private lateinit var floatView: BottomFloatView

    /**
     * The fragment is the owner, so the view model outlives re-creation of the view. Each new view
     * registers its observers again against viewLifecycleOwner in onViewCreated.
     */
    private val viewModelLazy = lazy { ViewModelProviders.of(this, WorkbenchFactory).get(WorkbenchViewModel::class.java) }

    private val viewModel by viewModelLazy

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * False until the first onResume. The first resume can then skip loadStoreTask, because
     * onViewCreated has just called loadData.
     */
    private var resumedOnce: Boolean = false

    /**
     * header view
     */
    private lateinit var headerView: HeaderView

    /**
     * shop figures
     */
    private lateinit var shopFigureCard: CardContainerView
    private lateinit var saleDataView: VerticalItemInfoView
    private lateinit var ordersDataView: VerticalItemInfoView
    private lateinit var visitorDataView: VerticalItemInfoView
    private lateinit var pageViewDataView: VerticalItemInfoView
    private lateinit var buyerDataView: VerticalItemInfoView
    private lateinit var conversationRateDataView: VerticalItemInfoView
    private lateinit var lineChart: LineChart
    /**
     * Selected trend tab, passed to ChartHelper.configureChart on every figures emission and on
     * every tab click. It is reset to 0 in onDestroyView, so a new view agrees with its first tab
     * being the initial selection.
     */
    private var trendIndex: Int = 0

    /**
     *sale summary
     */
    private lateinit var saleSummaryCard: CardContainerView
    private lateinit var saleWeekView: VerticalItemInfoView
    private lateinit var saleMonthView: VerticalItemInfoView
    private lateinit var saleYearView: VerticalItemInfoView

    /**
     * store rating
     */
    private lateinit var storeRatingCard: CardContainerView
    private lateinit var tvProductContent: TextView
    private lateinit var tvResponseContent: TextView
    private lateinit var tvResponseSuffix: TextView
    private lateinit var tvShipContent: TextView
    private lateinit var tvReplyContent: TextView
    private lateinit var llStoreRatingContainer: LinearLayout

    /**
     * montly reward
     */
    private lateinit var monthlyRewardCard: CardContainerView
    private lateinit var monthlyRewardLeftTime: TextView
    private lateinit var monthlyRewardTopMsg: TextView
    private lateinit var monthlyRewardCircleProgressBar: CircleProgressBar
    private lateinit var monthlyRewardSuccessIcon: ImageView

    override fun getLayoutID(): Int {
        return R.layout.th_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is turned off by a one-second timer on the main thread, not by the end of
        // the load. It therefore hides after one second whether loadData has finished or not.
        swipeRefreshLayout = requireView().findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setColorSchemeResources(R.color.th_red_color)
            setOnRefreshListener {
                viewModel.loadData()
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    isRefreshing = false
                }
            }
        }
        headerView = requireView().findViewById(R.id.th_header_view)
        // A null emission passes null name and logo to bind; it does not hide the header.
        viewModel.shopHeaderViewData.observe(viewLifecycleOwner, Observer {
            headerView.bind(it?.shopName, it?.shopLogo)
        })
        floatView = requireView().findViewById(R.id.float_view)

        // Some setups call observe before assigning the lateinit views their observers use. This
        // works because LiveData only delivers to observers whose lifecycle is at least started,
        // and the view lifecycle is not started during onViewCreated. loadData runs last, after
        // every observer exists.
        setupShopFigures()
        setupSaleSummary()
        setupShopFigureExpand()
        setupStoreTask()
        setupOrderFloor()
        setupMonthlyReward()
        setupProductFloor()
        setupPromotionFloor()
        setupStoreRating()
        setupStoreQps()
        setupBanner()

        setupNewUserEntry()
        setupHighPotential()
        viewModel.loadData()
    }

    private fun setupHighPotential() {
        // Null emissions are ignored, so once shown the float view keeps its last bound data.
        viewModel.highPotentialVoData.observe(viewLifecycleOwner, Observer {
            it?.let {
                floatView.bind(it)
                floatView.show()
            }
        })
    }

    private fun setupNewUserEntry() {
        // Accounts with the special belong type never see the entry, whatever the config says.
        if(SubAccountUtils.hasSpecialBelongType()) {
            val dragLayout = requireView().findViewById<DragAttachLayout>(R.id.dragLayout)
            dragLayout.visibility = View.GONE
            return
        }

        val enable: String? = ConfigUtils.getConfigValue("home", "NewUserEnable")
        // Any value other than "1", null included, leaves the layout's default visibility
        // untouched.
        if(enable == "1"){
            val dragLayout = requireView().findViewById<DragAttachLayout>(R.id.dragLayout)
            dragLayout.visibility = View.VISIBLE
            // The url is read once at setup, so later config changes reach the click only after
            // the view is recreated.
            val url = ConfigUtils.getConfigValue("home", "NewUserUrl")

            dragLayout.setOnClickListener {
                // A null or blank url makes the click do nothing. Otherwise the user's language
                // config string is appended as a languageCode query parameter.
                if(!url.isNullOrBlank()) {
                    val languageConfigStr: String = LanguageManager.getInstance().languageService.userLanguageConfigStr
                    RouteUtils.openUrl(context, "${url}?languageCode=${languageConfigStr}")
                }
            }
        }
    }

    private fun setupStoreTask() {
        viewModel.storeTaskData.observe(viewLifecycleOwner, Observer { homeStoreTask ->
            Log.d("HomePage","storeTaskData:$homeStoreTask")
            // Title and subtitle are set before the id check, so they are written even when the
            // card ends up hidden.
            tvStoreTaskTitle.text = homeStoreTask.name
            tvStoreTaskSubtitle.text = homeStoreTask.desc


            // Only ids 1, 2 and 3 show the card. Each id gets its own icon, step image and route,
            // and the route's page parameter differs per step. Any other id hides the card and
            // leaves the previous click listener attached to the hidden view.
            when (homeStoreTask.id) {
                1 -> {
                    storeTaskLayout.visibility = View.VISIBLE
                    ivStoreTask.setImageResource(R.drawable.icon_home_store_task_1)
                    ivStoreTaskStep.setImageResource(R.drawable.icon_home_store_task_step_1)
                    storeTaskLayout.setOnClickListener {
                        RouteUtils.openUrl(context,"openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOpenStore\",\"param\":{\"page\":\"createAddress\"}}")
                    }

                }
                2 -> {
                    storeTaskLayout.visibility = View.VISIBLE
                    ivStoreTask.setImageResource(R.drawable.icon_home_store_task_2)
                    ivStoreTaskStep.setImageResource(R.drawable.icon_home_store_task_step_2)
                    storeTaskLayout.setOnClickListener {
                        RouteUtils.openUrl(context,"openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOpenStore\",\"param\":{\"page\":\"createInvoice\"}}")
                    }
                }
                3 -> {
                    storeTaskLayout.visibility = View.VISIBLE
                    ivStoreTask.setImageResource(R.drawable.icon_home_store_task_3)
                    ivStoreTaskStep.setImageResource(R.drawable.icon_home_store_task_step_3)
                    storeTaskLayout.setOnClickListener {
                        RouteUtils.openUrl(context,"openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOpenStore\",\"param\":{\"page\":\"bindMobilePhone\"}}")
                    }
                }
                else -> {
                    storeTaskLayout.visibility = View.GONE
                }
            }
        })
        // These lookups come after observe; the observer cannot fire before the view lifecycle
        // starts. The card starts hidden, so it appears only after a task with id 1 to 3 arrives.
        storeTaskLayout = requireView().findViewById(R.id.home_store_task_card)
        tvStoreTaskTitle = requireView().findViewById(R.id.tv_home_store_task_title)
        tvStoreTaskSubtitle = requireView().findViewById(R.id.tv_home_store_task_subtitle)
        ivStoreTask = requireView().findViewById(R.id.iv_home_store_task)
        ivStoreTaskStep = requireView().findViewById(R.id.iv_home_store_task_step)
        storeTaskLayout.visibility = View.GONE
    }

    private fun setupBanner() {
        homeBannerCard = requireView().findViewById(R.id.home_banner_card)
        // A null or empty banner list hides the whole card; otherwise the card is shown and the
        // list is handed to the banner view.
        viewModel.bannerData.observe(viewLifecycleOwner, Observer { homeBanner ->
            if(homeBanner.isNullOrEmpty()) {
                homeBannerCard.visibility = View.GONE
            } else {
                homeBannerCard.visibility = View.VISIBLE
                homeBannerView?.setBanners(homeBanner)
            }
        })
        // Assigned after the observer is registered; the observer uses ?. in any case.
        homeBannerView = homeBannerCard.findViewById<HomeBannerView>(R.id.home_banner)
    }


    private fun setupStoreQps() {
        (requireView().findViewById<TextView>(R.id.tv_store_qps_title)).text = getString(R.string.th_store_qps_rating_title)

        // A null store hides the card. Otherwise three scores, a star row from grade and three
        // trend arrows are filled, each looked up again by id on every emission.
        viewModel.storeQpsData.observe(viewLifecycleOwner, Observer { homeStore ->
            if (homeStore == null) {
                requireView().findViewById<ConstraintLayout>(R.id.store_qps_card).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.store_qps_card).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.qualityScore_content).text = formatScore(homeStore.qualityScore?.point)
                requireView().findViewById<TextView>(R.id.priceScore_content).text = formatScore(homeStore.priceScore?.point)
                requireView().findViewById<TextView>(R.id.serviceScore_content).text = formatScore(homeStore.serviceScore?.point)
                renderStars(requireView().findViewById<LinearLayout>(R.id.store_qps_stars_container), homeStore.grade)

                setArrowState(requireView().findViewById(R.id.qualityScore_info_arrow), homeStore.qualityScore?.performance)
                setArrowState(requireView().findViewById(R.id.priceScore_arrow), homeStore.priceScore?.performance)
                setArrowState(requireView().findViewById(R.id.serviceScore_arrow), homeStore.serviceScore?.performance)

            }
        })
    }

    /**
     * Maps performance to the arrow: "0" hides it, "1" shows it activated, "-1" shows it not
     * activated. Null or any other value passes the first check, is briefly set visible, and then
     * ends up hidden by the final branch.
     */
    private fun setArrowState(view: ImageView, trend: String?) {
        if(TextUtils.equals("0", trend)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            if(TextUtils.equals("1", trend)) {
                view.isActivated = true
            } else if(TextUtils.equals("-1", trend)) {
                view.isActivated = false
            } else {
                view.visibility = View.GONE
            }
        }
    }


    /**
     * Null and 0.0 both give "0" with no decimal. Any other score gets one decimal in the default
     * locale, so 4.26 gives "4.3".
     */
    private fun formatScore(score: Double?): String {
        return if (score == null || score == 0.0) {
            "0"
        } else {
            String.format("%.1f", score)
        }
    }

    private fun setupStoreRating() {
        storeRatingCard = requireView().findViewById<CardContainerView>(R.id.store_rating_card).apply {
            setTitle(getString(R.string.th_store_rating_title))
        }

        tvProductContent = storeRatingCard.findViewById<TextView>(R.id.product_content)
        // The four value fields get FontUtils.applyFont; the response unit suffix does not.
        FontUtils.applyFont(tvProductContent)

        tvResponseContent = storeRatingCard.findViewById<TextView>(R.id.response_content)
        FontUtils.applyFont(tvResponseContent)

        tvResponseSuffix = storeRatingCard.findViewById(R.id.response_suffix)

        tvShipContent = storeRatingCard.findViewById(R.id.ship_content)
        FontUtils.applyFont(tvShipContent)

        tvReplyContent = storeRatingCard.findViewById(R.id.reply_content)
        FontUtils.applyFont(tvReplyContent)

        // Receives the star row that renderStars rebuilds on each store emission.
        llStoreRatingContainer = storeRatingCard.findViewById<LinearLayout>(R.id.card_container_content_right)

        // A null store hides the card. Otherwise the five texts and the stars are rewritten;
        // visibility of the individual rows is not touched here.
        viewModel.storeData.observe(viewLifecycleOwner, Observer { homeStore ->
            if (homeStore == null) {
                storeRatingCard.visibility = View.GONE
            } else {
                storeRatingCard.visibility = View.VISIBLE
                tvProductContent.text = homeStore.productRatings
                tvResponseContent.text = homeStore.responseTime
                tvResponseSuffix.text = homeStore.responseTimeUnit
                tvShipContent.text = homeStore.shipOnTime
                tvReplyContent.text = homeStore.replyRate
                renderStars(llStoreRatingContainer, homeStore.starGrade)
            }
        })

        // These rows are hidden once at setup. The observer only sets their text, so they stay
        // hidden for special belong type accounts across every emission.
        if(SubAccountUtils.hasSpecialBelongType()) {
            storeRatingCard.findViewById<TextView>(R.id.reply_title).visibility = View.GONE
            tvReplyContent.visibility = View.GONE
            tvResponseContent.visibility = View.GONE
            tvResponseSuffix.visibility = View.GONE
            storeRatingCard.findViewById<TextView>(R.id.response_title).visibility = View.GONE
        }
    }

    /**
     * Rebuilds a fixed row of five 14dp star icons, each with a 7dp left margin. For grade "3.5":
     * parts are ["3","5"], full is 3 and half is true, giving three full, one half and one empty
     * star. For "4.0", half is false, giving four full and one empty. A null grade gives five
     * empty stars.
     */
    private fun renderStars(container: ViewGroup, grade: String?) {
        // Cleared first, so repeated emissions replace the stars instead of appending to them.
        container.removeAllViews()

        val parts = grade?.split('.')
        val full = parts?.get(0)?.toInt() ?: 0
        // Needs exactly one dot and a nonzero fractional part. A grade with no dot gets full stars
        // only.
        var half = parts != null && parts.size == 2 && parts[1].toInt() != 0

        val size = DisplayUtils2.dpToPx(14f)
        for (i in 0..4) {
            val imageView = ImageView(context);
            if (i < full) {
                imageView.setImageResource(R.drawable.home_store_rating_star_full)
            } else if (half) {
                imageView.setImageResource(R.drawable.home_store_rating_star_half)
                // Cleared after use, so at most one half star is drawn, right after the full ones.
                half = false;
            } else {
                imageView.setImageResource(R.drawable.home_store_rating_star_empty)
            }
            val lp = LinearLayout.LayoutParams(size, size).apply {
                leftMargin = DisplayUtils2.dpToPx(7f)
            }
            container.addView(imageView, lp)
        }
    }

    private fun setupProductFloor() {
        // Clicks on a "createProduct" item first ask PunishmentUtils whether creation is allowed.
        // Clicks on any other model open the item link and report the model name as the tracking
        // event.
        val floorItemAdapter = HomeFloorItemAdapter(listener = {
            if (it.model == "createProduct") {
                val resultInfo: PunishmentData = PunishmentUtils.getInstance().forbidCreate()
                // isCode true allows creation: the link opens and the add-product event is
                // tracked.
                if (resultInfo.isCode) {
                    RouteUtils.openUrl(context, it.link)
                    PerformanceReporter.startTrackingFull(context, "Home_ClickAddProduct", null, "Home_home");
                } else {
                    // Otherwise a single-button dialog shows the returned title, message and
                    // button text. Its click listener is empty, so nothing is opened or tracked.
                    DialogUtils.showSingleButtonDialog(activity, true, resultInfo.title, resultInfo.message, resultInfo.confirm,
                            View.OnClickListener { })
                }
            } else {
                RouteUtils.openUrl(context, it.link)
                PerformanceReporter.startTrackingFull(context, it.model, null, "Home_home");
            }
        })
        requireView().findViewById<RecyclerView>(R.id.product_rv).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = floorItemAdapter
        }
        viewModel.productData.observe(viewLifecycleOwner, Observer {
            // A null floor or an empty item list hides the product section. Otherwise the section
            // title is set and the adapter's data is replaced.
            if (it?.itemList.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.shop_product_layout).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.shop_product_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_product_title).text = it?.title
                floorItemAdapter.setNewData(it?.itemList as List<Any>?)
            }
        })
    }

    private fun setupPromotionFloor() {
        // Every click opens the item link. The tracking event is renamed for two models:
        // "createPromotion" reports the same event name as the product floor's add-product click,
        // and any other model reports its own name.
        val floorItemAdapter = HomeFloorItemAdapter(listener = {
            RouteUtils.openUrl(context, it.link)
            val eventName = when (it.model) {
                "createPromotion" -> "Home_ClickAddProduct"
                "highlight" -> "Home_ClickSellerHighlight"
                else -> it.model
            }
            PerformanceReporter.startTrackingFull(context, eventName, null, "Home_home");
        })
        requireView().findViewById<RecyclerView>(R.id.promotion_rv).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = floorItemAdapter
        }
        viewModel.promotionData.observe(viewLifecycleOwner, Observer {
            if (it?.itemList.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.shop_promotion_layout).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.shop_promotion_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_promotion_title).text = it?.title
                floorItemAdapter.setNewData(it?.itemList as List<Any>?)
            }
        })
    }

    private fun setupOrderFloor() {
        // No item listener is passed, so the items themselves do not navigate. A click anywhere on
        // the order section opens the order center route instead.
        val floorItemAdapter = HomeFloorItemAdapter()
        requireView().findViewById<RecyclerView>(R.id.order_rv).apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = floorItemAdapter
        }
        requireView().findViewById<ConstraintLayout>(R.id.order_layout).setOnClickListener { v ->
            RouteUtils.openUrl(mContext, "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\"}");
        }
        viewModel.orderData.observe(viewLifecycleOwner, Observer {
            if (it?.itemList.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.order_layout).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.order_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_order_title).text = it?.title
                // Each item is flagged with numChangeColor before being handed to the adapter.
                // This changes the emitted objects themselves, so any other holder of the list
                // sees the flag too.
                it?.itemList?.forEach { item -> item.numChangeColor = true }
                floorItemAdapter.setNewData(it?.itemList as List<Any>?)
            }
        })
    }

    private fun setupMonthlyReward() {
        // Both monthly cards are hidden at the start of each emission. A null task, or isOld other
        // than 1, therefore leaves both hidden.
        viewModel.monthlyRewardData.observe(viewLifecycleOwner, Observer { task ->
            requireView().findViewById<CardContainerView>(R.id.shop_monthly_reward_card_bottom).visibility = View.GONE
            requireView().findViewById<CardContainerView>(R.id.shop_monthly_reward_card).visibility = View.GONE

            if (task != null && task.isOld == 1L) {
                // Finished once the count reaches the plan. 8 of 8 uses the bottom card with the
                // success icon; 3 of 8 uses the upper card with a progress ring.
                val isTaskFinished = task.finishedOrderCount >= task.planOrderTotalCount
                // The lateinit card and child fields are pointed at whichever card was chosen, on
                // every emission.
                monthlyRewardCard = if (isTaskFinished) requireView().findViewById(R.id.shop_monthly_reward_card_bottom) else requireView().findViewById<CardContainerView>(R.id.shop_monthly_reward_card)
                monthlyRewardCard.apply {
                    visibility = View.VISIBLE
                    // Falls back to the string resource title when batchName is null.
                    setTitle(task.batchName ?: getString(R.string.th_monthly_reward_card_title))
                    setOnClickListener { v ->
                        val bundle = Bundle()
                        bundle.putString("REACT_BUNDLE", "JDTHReactSellerMonthlyReward")
                        // Navigates through Router to the React activity, with the module name in
                        // the REACT_BUNDLE extra.
                        val logisticsComponent = Router.build(this@HomeFragment.context, "/JmReactNativeModule/JMReactActivity")
                        logisticsComponent.withExtras(bundle).navigate()
                    }
                }

                monthlyRewardLeftTime = monthlyRewardCard.findViewById<TextView>(R.id.monthly_reward_left_time)
                // The remaining-time row is hidden for a finished task but still gets its text set
                // below.
                monthlyRewardCard.findViewById<View>(R.id.monthly_reward_left_time_layout).visibility = if (isTaskFinished) View.GONE else View.VISIBLE
                // Integer division truncates, so a daysRemaining of 100000000 gives "1".
                monthlyRewardLeftTime.text = String.format(getString(R.string.th_monthly_reward_remain_day), (task.daysRemaining / 86400000).toString())

                monthlyRewardTopMsg = monthlyRewardCard.findViewById<TextView>(R.id.home_monthly_reward_top_msg)
                monthlyRewardTopMsg.text = task.batchDesc

                monthlyRewardCircleProgressBar = monthlyRewardCard.findViewById<CircleProgressBar>(R.id.home_monthly_reward_progressbar)
                monthlyRewardSuccessIcon = monthlyRewardCard.findViewById<ImageView>(R.id.home_monthly_reward_success)

                if (isTaskFinished) {
                    monthlyRewardCircleProgressBar.visibility = View.GONE
                    monthlyRewardSuccessIcon.visibility = View.VISIBLE
                } else {
                    monthlyRewardCircleProgressBar.visibility = View.VISIBLE
                    monthlyRewardSuccessIcon.visibility = View.GONE

                    monthlyRewardCircleProgressBar = monthlyRewardCard.findViewById<CircleProgressBar>(R.id.home_monthly_reward_progressbar)
                    monthlyRewardCircleProgressBar.setProgress(
                            ((task.finishedOrderCount * 100).toFloat() / maxOf(1L, task.planOrderTotalCount)).toInt())
                    monthlyRewardCircleProgressBar.setProgressText(
                            "${task.finishedOrderCount}/${task.planOrderTotalCount}")
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        homeBannerView?.resume()
        // Every resume after the first reloads only the store task, so returning to the screen
        // refreshes that card without a full load.
        if (resumedOnce)
            viewModel.loadStoreTask()
        resumedOnce = true
    }

    override fun onPause() {
        // The banner is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        homeBannerView?.pause()
        super.onPause()
    }

    private fun setupShopFigureExpand() {
        // Each tap flips the bar's activated state and sets the expanded layout's visibility from
        // it, so the two stay paired. The first tap starts from whatever the layout declares.
        val bar = requireView().findViewById<LinearLayout>(R.id.th_home_shop_figure_expand_bar).apply {
            setOnClickListener {
                isActivated = !isActivated
                requireView().findViewById<View>(R.id.th_home_shop_figure_expanded_layout).visibility = if (isActivated) View.VISIBLE else View.GONE
            }
        }
        val expandText = requireView().findViewById<TextView>(R.id.th_home_shop_figure_expand_text)
        viewModel.shopFigureData.observe(viewLifecycleOwner, Observer {
            // The update time is formatted into the string resource; a null emission passes null
            // as the argument.
            expandText.text = String.format(getString(R.string.th_last_update_time), it?.updateTime)
        })
    }

    private fun setupShopFigures() {
        viewModel.shopFigureData.observe(viewLifecycleOwner, Observer {
            // Compare statuses arrive as strings and are parsed to Int, with 0 when missing. Only
            // sales gets the price label.
            saleDataView.bindData(ItemInfoViewData(it?.sales, getString(R.string.th_price_label), state = it?.salesCompareStatus?.toInt() ?: 0));
            ordersDataView.bindData(ItemInfoViewData(it?.orders, state = it?.ordersCompareStatus?.toInt() ?: 0));
            visitorDataView.bindData(ItemInfoViewData(it?.visitors, state = it?.visitorsCompareStatus?.toInt() ?: 0));
            pageViewDataView.bindData(ItemInfoViewData(it?.pageViews, state = it?.pageViewsCompareStatus?.toInt() ?: 0));
            buyerDataView.bindData(ItemInfoViewData(it?.buyers, state = it?.buyersCompareStatus?.toInt() ?: 0));
            conversationRateDataView.bindData(ItemInfoViewData(it?.conversionRate, state = it?.conversionRateCompareStatus?.toInt() ?: 0));
            // The chart is redrawn from the new data with the currently selected tab.
            ChartHelper.configureChart(lineChart, it, trendIndex)
        })

        shopFigureCard = requireView().findViewById(R.id.shop_figure_card)
        // Sub-accounts get the card hidden, but the observer above still binds its views.
        if(SubAccountUtils.isSubAccount()) {
            shopFigureCard.visibility = View.GONE
        } else {
            shopFigureCard.visibility = View.VISIBLE
        }

        shopFigureCard.setTitle(getString(R.string.th_home_shop_figures))
        // Only the bottom padding is replaced, with 10dp; the other three sides are kept.
        shopFigureCard.setPadding(shopFigureCard.paddingLeft, shopFigureCard.paddingTop, shopFigureCard.paddingRight, DisplayUtils2.dpToPx(10f))
        saleDataView = requireView().findViewById(R.id.shop_figure_sales)
        ordersDataView = requireView().findViewById(R.id.shop_figure_orders)
        visitorDataView = requireView().findViewById(R.id.shop_figure_visitor)
        pageViewDataView = requireView().findViewById(R.id.shop_figure_page_views)
        buyerDataView = requireView().findViewById(R.id.shop_figure_buyers)
        conversationRateDataView = requireView().findViewById(R.id.shop_figure_conversation_rate)

        //setup line chart
        lineChart = requireView().findViewById(R.id.th_chart)
        TrendChartHelper.setupLineChart(lineChart)
        // A chart click only reports a tracking event; it does not change the tab or the data.
        lineChart.setOnClickListener {
            PerformanceReporter.startTrackingFull(context, "Home_Data_ClickGraph", "", "Home_Home");
        }

        requireView().findViewById<ViewGroup>(R.id.th_home_shop_figure_chart_layout).let { it ->
            val titles = resources.getStringArray(R.array.th_trend_list)
            ChartHelper.bindTabs(titles, it, object : View.OnClickListener {
                // The view for the first chart id starts as the selected tab, matching trendIndex
                // starting at 0.
                var savedView: View? = it.findViewById(ChartHelper.getChartIds()[0])
                override fun onClick(v: View?) {
                    // Clears the previous tab and the container's activated state, marks the
                    // tapped view, and then derives trendIndex from the view's position in
                    // getChartIds.
                    savedView?.isActivated = false
                    it.isActivated = false
                    v?.isActivated = true
                    savedView = v
                    trendIndex = ChartHelper.getChartIds().indexOf(savedView?.id)
                    // Redraws from the last cached figures value, without a new load; a null value
                    // is passed on as is.
                    ChartHelper.configureChart(lineChart, viewModel.shopFigureData.value, trendIndex)
                }
            })
        }
    }

    private fun setupSaleSummary() {
        viewModel.shopFigureData.observe(viewLifecycleOwner, Observer {
            // Week, month and year totals are bound with the price label and no compare state.
            saleWeekView.bindData(ItemInfoViewData(it?.weekSales, getString(R.string.th_price_label)));
            saleMonthView.bindData(ItemInfoViewData(it?.monthSales, getString(R.string.th_price_label)));
            saleYearView.bindData(ItemInfoViewData(it?.yearSales, getString(R.string.th_price_label)));
        })
        saleSummaryCard = requireView().findViewById<CardContainerView>(R.id.th_home_sale_summary).apply {
            setTitle(getString(R.string.th_home_sale_summary))
            // Horizontal padding is removed and vertical padding kept, so the three items span the
            // card's full width.
            setPadding(0, paddingTop, 0, paddingBottom)
        }
        saleWeekView = requireView().findViewById(R.id.sales_item_week_view)
        saleMonthView = requireView().findViewById(R.id.sales_item_month_view)
        saleYearView = requireView().findViewById(R.id.sales_item_year_view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the tab index so the next view, whose first tab starts selected, draws the
        // matching trend.
        trendIndex = 0
    }
}
