/*
 * Settings screen with one switch for the message sound alert, backed by
 * JMSoundPlaySettingViewModel. On creation it requests the current value, observes the Boolean and
 * request-state LiveData, and wires the switch so a user toggle sends "1" or "0" with shop type 0.
 * The toggling flag blocks a second toggle while a write is pending: a write sets it, and the
 * state observer clears it on success or failure. A blocked toggle puts the switch back where it
 * was. A progress dialog shows during LOADING and closes on either result.
 */
package com.jm.message.ui.act

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jd.jmworkstation.view.SwitchView
import com.jm.message.R
import com.jm.message.category2.SettingEvents.LoadState
import com.jm.message.ui.viewmodel.JMSoundPlaySettingViewModel
import com.meltatix.base.JMSimpleActivity

/**
 * 功能：【消息订阅设置】
 */
class JMMessageO2OSettingDetailActivity : JMSimpleActivity(){

    lateinit var  viewModel : JMSoundPlaySettingViewModel
    private var switchView: SwitchView? = null
    private var toggling = false

    override fun getLayoutID(): Int {
        return R.layout.jm_message_o2o_set_detail_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(JMSoundPlaySettingViewModel::class.java)
        initViews()
    }

    override fun getPageID(): String {
        return "Dongdong_MessageList_SubscribeSetting"
    }

    override fun getPageParam(): String {
        return ""
    }

    private fun initViews() {
        // The read is issued before the observers are attached. Its result still arrives, because
        // LiveData hands its latest value to an observer once that observer becomes active.
        viewModel.refreshSoundSwitch(0)
        observeViewModel()
        mNavigationBarDelegate.setTitle(resources.getString(R.string.o2o_setting_nav_title))
        switchView = findViewById<SwitchView>(R.id.sv_remind_new)
        if (switchView != null) {
            switchView!!.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
                override fun toggleToOn(view: SwitchView) {
                    if (!toggling) {
                        toggling = true
                        // The switch is set to the new position before the write is sent, so it
                        // shows the user's choice during the request.
                        view.setOpened(true)
                        viewModel.setSoundSwitch("1", 0)
                    } else {
                        view.setOpened(false)
                    }
                }

                override fun toggleToOff(view: SwitchView) {
                    if (!toggling) {
                        toggling = true
                        view.setOpened(false)
                        viewModel.setSoundSwitch("0", 0)
                    } else {
                        view.setOpened(true)
                    }
                }
            })
        }
    }

    private fun observeViewModel() {
        viewModel.getSoundSwitchLiveData().observe(this, object : Observer<Boolean> {
            override fun onChanged(aBoolean: Boolean?) {
                // Null is ignored; the read side only posts non-null Booleans.
                if (aBoolean != null) {
                    setSwitchOpened(aBoolean)
                }
            }
        })
        viewModel.getRequestStatusLiveData().observe(this, object : Observer<LoadState?> {
            override fun onChanged(status: LoadState?) {
                if (status != null) {
                    when (status.status) {
                        LoadState.LOADING -> {
                            showProgressDialogAsSquare(getString(R.string.messagemodule_setting), false)
                        }
                        LoadState.LOAD_SUCCESS -> {
                             toggling = false
                             dismissProgressDialog()
                        }
                        // Failure is handled like success: the flag clears and the dialog closes,
                        // but the switch is not reset and keeps the position the user chose.
                        LoadState.LOAD_FAIL -> {
                                toggling = false
                                dismissProgressDialog()
                        }
                    }
                }
            }
        })
    }



    /**
     * Applies the value read from the server. It needs initViews to have found the switch first.
     */
    fun setSwitchOpened(opened: Boolean) {
        switchView!!.setOpened(opened)
    }

    override fun needBackView(): Boolean {
        return true
    }
}
