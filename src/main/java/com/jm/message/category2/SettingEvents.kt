/*
 * Sends the read and write requests for the message sound-alert setting and turns their string
 * replies into LiveData values. A read runs the reply through EmptyOnError, JsonParser and
 * StatusChecker to get a Boolean for the caller's LiveData. A write first posts LOADING, then maps
 * the reply, or any error via ErrorToStatusCode, through StatusMapper to LOAD_SUCCESS or
 * LOAD_FAIL. Both chains switch to the Android main thread before the consumers set LiveData
 * values, as setValue requires. Each call returns its Disposable so the caller can cancel it.
 */
package com.jm.message.category2

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.jm.message.entity.JMo2oMessageSoundSwitch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 类描述：消息设置请求类
 */
class SettingEvents {

    /**
     * The init block copies the constructor argument into status, so the -1 default never survives
     * construction.
     */
    class LoadState(status: Int) {
        var status = -1

        companion object {
            //请求中
            const val LOADING = 0

            //加载成功
            const val LOAD_SUCCESS = 1

            //加载失败
            const val LOAD_FAIL = 2
        }

        init {
            this.status = status
        }
    }

    /**
     * Supplies the geter used for reads and the seter used for writes; one instance serves both
     * calls.
     */
    private var soundSwitch = JMo2oMessageSoundSwitch()

    /**
     * 获取提示音设置
     */
    fun getSoundSwitchStatus(
        soundSwitchLivedata: MutableLiveData<Boolean>,
        shopType: Int
    ): Disposable {
        // The request body is a JSON string such as {"shopType":0}.
        val params = JSONObject()
        params.put("shopType", shopType)
        // A failed read becomes an empty string, which ends up as true, so an error shows the
        // switch as on instead of ending the stream with onError.
        return soundSwitch.geter.loadData(params.toJSONString())
                .onErrorReturn(EmptyOnError)
                .map(JsonParser)
                .map(StatusChecker)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SoundSwitchObserver(soundSwitchLivedata))
    }

    /**
     *设置提示音开关
     *
     * @param status 是否开启
     */
    fun setSoundSwitch(
        status: String,
        shopType: Int,
        requestStatusLiveData: MutableLiveData<LoadState?>
    ): Disposable {
        val params = JSONObject()
        //"1" 为开启提示音
        params.put("status", status)
        params.put("shopType", shopType)
        //正请求中
        requestStatusLiveData.value = LoadState(LoadState.LOADING)
        // Any error becomes "-1", which StatusMapper turns into LOAD_FAIL. Every other reply
        // counts as success.
        return soundSwitch.seter.loadData(params.toJSONString())
                .onErrorReturn(ErrorToStatusCode)
                .map(StatusMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestStatusObserver(requestStatusLiveData))
    }

    private object EmptyOnError : io.reactivex.functions.Function<Throwable, String> {
        override fun apply(it: Throwable): String {
            return ""
        }

    }

    private object ErrorToStatusCode : io.reactivex.functions.Function<Throwable, String> {
        override fun apply(it: Throwable): String {
            //-1代表发生错误
            return "-1"
        }
    }


    /**
     * A null parse result and a parse exception both yield an empty JSONObject, so StatusChecker
     * always gets an object.
     */
    private object JsonParser : io.reactivex.functions.Function<String, JSONObject> {
        override fun apply(it: String): JSONObject {
            return try {
                JSONObject.parseObject(it) ?: JSONObject()
            } catch (e: Exception) {
                JSONObject()
            }
        }
    }

    /**
     * Only an explicit status other than "1" gives false. A missing or empty "status" gives true,
     * as does "1"; {"status":"0"} gives false.
     */
    private object StatusChecker : io.reactivex.functions.Function<JSONObject, Boolean> {
        override fun apply(it: JSONObject): Boolean {
            var status = true
            if (it == null || TextUtils.isEmpty(it.getString("status"))) {
                status = true
            } else {
                val open = it.getString("status")
                if (TextUtils.equals("1", open)) {
                    status = true
                } else {
                    status = false
                }
            }
            return status
        }
    }

    /**
     * Only the exact string "-1" is failure; an empty or any other reply maps to LOAD_SUCCESS.
     */
    private object StatusMapper : io.reactivex.functions.Function<String, LoadState> {
        override fun apply(it: String): LoadState {
            val status: LoadState
            status =
                if (TextUtils.equals(it, "-1")) {
                    LoadState(LoadState.LOAD_FAIL)
                } else {
                    LoadState(LoadState.LOAD_SUCCESS)
                }
            return status
        }
    }

    /**
     * Runs after observeOn(mainThread), so setting the value directly is allowed. Each value is
     * logged before it is posted.
     */
    private class SoundSwitchObserver internal constructor(private val liveData: MutableLiveData<Boolean>) :
        Consumer<Boolean> {
        override fun accept(a: Boolean) {
            Log.i("devuser", "getSoundSwitchStatus: $a")
            liveData.value = a
        }
    }

    private class RequestStatusObserver internal constructor(private val liveData: MutableLiveData<LoadState?>) :
        Consumer<LoadState> {
        override fun accept(a: LoadState) {
            liveData.value = a
        }

    }
}
