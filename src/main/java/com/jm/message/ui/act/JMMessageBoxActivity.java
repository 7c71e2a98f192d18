/*
 * Shows the message box layout without a navigation bar; its presenter comes from
 * createBoxPresenter, which returns null unless a subclass overrides it.
 */
package com.jm.message.ui.act;

import android.os.Bundle;

import com.jm.message.R;
import com.jm.message.presenter.MessageBoxPresenter;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;

public class JMMessageBoxActivity extends JMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is put into the launch intent before super.onCreate, so it is already there
        // when the base onCreate runs.
        getIntent().putExtra("needBackView",true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_activity_message_box;
    }

    @Override
    protected IPresenter createPresenter() {
        return createBoxPresenter();
    }

    protected MessageBoxPresenter createBoxPresenter() {
        return null;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }
}
