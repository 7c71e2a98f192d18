/*
 * Exposes home-page data from a ThWorkbenchModel as read-only LiveData, one stream per section,
 * with each public property returning its private MutableLiveData typed as LiveData. loadData
 * subscribes to the model's homePage and homeStoreTask streams and splits each HomePage into
 * header, ratings, banners, to-do floors, figures and tasks. loadStoreTask refreshes only the
 * store task. Results are observed on the main thread, as setting a LiveData value requires, and
 * every subscription goes into one CompositeDisposable that is disposed when the view model is
 * cleared.
 */
package com.jd.jm.workbench.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jd.jm.workbench.mvp.model.ThWorkbenchModel
import com.jd.jm.workbench.view.data.ActiveOrderTask
import com.jd.jm.workbench.view.data.HighPotentialVo
import com.jd.jm.workbench.view.data.HomeBanner
import com.jd.jm.workbench.view.data.HomeFloor
import com.jd.jm.workbench.view.data.HomePage
import com.jd.jm.workbench.view.data.HomeQpsStore
import com.jd.jm.workbench.view.data.HomeShopFigure
import com.jd.jm.workbench.view.data.HomeStore
import com.jd.jm.workbench.view.data.HomeStoreTask
import com.obdanor.login.db.PinUserCache

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * @Description WorkbenchViewModel
 */
class WorkbenchViewModel constructor(val model: ThWorkbenchModel) : ViewModel() {

    //头部信息
    private val _shopHeaderViewData: MutableLiveData<HomePage> = MutableLiveData<HomePage>()
    val shopHeaderViewData: LiveData<HomePage>
        get() = _shopHeaderViewData

    //评分
    private val _storeData: MutableLiveData<HomeStore> = MutableLiveData<HomeStore>()
    val storeData: LiveData<HomeStore> get() = _storeData

    //评分
    private val _storeQpsData: MutableLiveData<HomeQpsStore> = MutableLiveData<HomeQpsStore>()
    val storeQpsData: LiveData<HomeQpsStore> get() = _storeQpsData

    //banner数据
    private val _bannerData: MutableLiveData<ArrayList<HomeBanner>> =
        MutableLiveData<ArrayList<HomeBanner>>()
    val bannerData: LiveData<ArrayList<HomeBanner>> get() = _bannerData

    //待办数据-商品
    private val _productData: MutableLiveData<HomeFloor> = MutableLiveData<HomeFloor>()
    val productData: LiveData<HomeFloor> get() = _productData

    //待办数据-推广
    private val _promotionData: MutableLiveData<HomeFloor> = MutableLiveData<HomeFloor>()
    val promotionData: LiveData<HomeFloor> get() = _promotionData

    //待办数据-订单
    private val _orderData: MutableLiveData<HomeFloor> = MutableLiveData<HomeFloor>()
    val orderData: LiveData<HomeFloor> get() = _orderData

    private val _shopFigureData: MutableLiveData<HomeShopFigure> =
        MutableLiveData<HomeShopFigure>()

    val shopFigureData: LiveData<HomeShopFigure> get() = _shopFigureData

    private val _storeTaskData: MutableLiveData<HomeStoreTask> = MutableLiveData<HomeStoreTask>()

    val storeTaskData: LiveData<HomeStoreTask> get() = _storeTaskData

    //月涨奖-任务
    private val _monthlyRewardData: MutableLiveData<ActiveOrderTask> = MutableLiveData<ActiveOrderTask>()
    val monthlyRewardData: LiveData<ActiveOrderTask> get() = _monthlyRewardData

    //高潜经营
    private val _highPotentialVoData: MutableLiveData<HighPotentialVo> = MutableLiveData<HighPotentialVo>()
    val highPotentialVoData: LiveData<HighPotentialVo> get() = _highPotentialVoData

    private val compositeDisposable = CompositeDisposable()

    /**
     * Seeds the header before any load, so observers first see a HomePage whose only non-null
     * argument is the current role user's roleExtra, or a HomePage with every argument null when
     * there is no such user info.
     */
    init {
        _shopHeaderViewData.value = HomePage(null,
            PinUserCache.getInstance().getCurrentRoleUserInfo()?.roleExtra, null, null, null,
            null, null, null,null)
    }

    fun loadData() {
        compositeDisposable.add(model.homePage.observeOn(AndroidSchedulers.mainThread()).subscribe {
            (it as HomePage).run {
                Log.d("HomePage",it.toString())
                // The full HomePage replaces the placeholder set in init.
                _shopHeaderViewData.value = it

				_storeData.value = it.storeRatings

                _storeQpsData.value = it.storeQpsVo

                _bannerData.value = it.banners

				// A missing or empty to-do list clears all three floors, so floors from an earlier
				// load do not linger.
				if (it.todoDataList == null || it.todoDataList.isEmpty()){
					_orderData.value = null
					_productData.value = null
					_promotionData.value = null
				}else{
					// Floors are routed by model. Unknown models are ignored, and a repeated model
					// is overwritten by the later item, so [order A, order B] shows B. A floor
					// absent from a non-empty list keeps its previous value.
					it.todoDataList.forEach { item ->
						when (item.model) {
							"order" -> {
								_orderData.value = item
							}
							"product" -> {
								_productData.value = item
							}
							"marketing" -> {
								_promotionData.value = item
							}
						}
					}
				}

                _shopFigureData.value = it.staticReport

                _monthlyRewardData.value = it.activeOrderTaskVo

                _highPotentialVoData.value = it.highPotentialVo
            }

        })

        // Because loadData also fetches the store task, loadStoreTask is needed only to refresh
        // that section alone.
        compositeDisposable.add(
            model.homeStoreTask.observeOn(AndroidSchedulers.mainThread()).subscribe {
                _storeTaskData.value = it
            }
        )
    }


    /**
     * Each call adds one more subscription to the same composite, and all of them stay there until
     * onCleared disposes it.
     */
    fun loadStoreTask() {
        compositeDisposable.add(
            model.homeStoreTask.observeOn(AndroidSchedulers.mainThread()).subscribe {
                _storeTaskData.value = it
            }
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Once the composite is disposed, RxJava disposes anything added later at once, so a load
        // started after clearing delivers nothing.
        compositeDisposable.dispose()
    }

}
