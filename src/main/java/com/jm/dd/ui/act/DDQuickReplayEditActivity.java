/*
 * Opens the quick-reply editor for the current account pin and then finishes at once, so this
 * activity never shows its own UI.
 */
package com.jm.dd.ui.act;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltatix.account.UserAccountManager;

import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * 快捷回复编辑页
 */
public class DDQuickReplayEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DDUIHelper.openEditQuickReplayActivity(this, UserAccountManager.getInstance().getPin());
        finish();
    }
}
