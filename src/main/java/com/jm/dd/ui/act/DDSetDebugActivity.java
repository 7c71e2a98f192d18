/*
 * Debug settings menu with a back button and a fixed title. onClick maps button ids to router
 * paths and opens either the chat settings or the waiter settings page; the sound button does
 * nothing. The method has the public (View) signature that an android:onClick attribute in a
 * layout can bind to.
 */
package com.jm.dd.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.jm.dd.R;
import com.meltatix.base.JMSimpleActivity;
import com.weltetia.amon.router.Router;

public class DDSetDebugActivity extends JMSimpleActivity {

    private DDSetDebugActivity mSelf = this;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate.setTitle("设置测试");
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dd_set_debug;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_set) {
            Router.open(mSelf,"/dd/chatset");
        } else if (id == R.id.kf_set) {
            Router.open(mSelf,"/dd/waiterset");
        } else if (id == R.id.sound_set) {
        }
    }
}
