/*
 * Holds the LiveData the settings screen observes and forwards reads and writes to one
 * SettingEvents instance, passing it the LiveData to fill. Each call's Disposable goes into a
 * CompositeDisposable, so clearing the ViewModel cancels requests still running. Because the
 * LiveData live here, they survive activity recreation.
 */
package com.jm.message.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jm.message.category2.SettingEvents
import io.reactivex.disposables.CompositeDisposable

/**
 * 类描述：订阅开关控制逻辑
 */

class JMSoundPlaySettingViewModel(application: Application) : AndroidViewModel(application) {
    private var soundSwitchManager: SettingEvents

    //是否设置提示音liveData
    private val soundSwitchLiveData: MutableLiveData<Boolean> = MutableLiveData()

    //获取是否设置提示音liveData
    fun getSoundSwitchLiveData(): MutableLiveData<Boolean> {
        return soundSwitchLiveData
    }


    //当前设置状态liveData
    private val requestStatusLiveData: MutableLiveData<SettingEvents.LoadState?> = MutableLiveData()

    //获取当前设置liveData
    fun getRequestStatusLiveData(): MutableLiveData<SettingEvents.LoadState?> {
        return requestStatusLiveData
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        soundSwitchManager = SettingEvents()
    }

    /**
     * 刷新提示音设置
     */
    fun refreshSoundSwitch(shopType: Int) {
        // Each refresh adds a new subscription, and earlier ones stay in the set until onCleared.
        disposables.add(
            soundSwitchManager.getSoundSwitchStatus(
                soundSwitchLiveData,
                shopType
            )
        )
    }

    /**
     *设置提示音
     *
     * @param open 是否开启提示音
     */
    fun setSoundSwitch(open: String, shopType: Int) {
        disposables.add(
            soundSwitchManager.setSoundSwitch(
                open,
                shopType,
                requestStatusLiveData
            )
        )
    }
    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending request, so no reply reaches the LiveData after the
        // ViewModel ends.
        disposables.clear()
    }

}
