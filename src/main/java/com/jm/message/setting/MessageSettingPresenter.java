/*
 * Drives the message sound settings list. It wraps the layout in SoundSettingViewHolder, reads
 * per-category sound config from SoundConfigManager, and fills each row's summary text. The
 * constructor migrates and applies the sound defaults before the first refresh, so the summaries
 * read the updated config, and then asks the manager to refresh its config. When the sound
 * settings screen returns RESULT_OK, refresh runs again.
 */
package com.jm.message.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jm.message.category2.SoundConfigManager;
import com.meltatix.application.JmApp;
import com.meltatix.utils.SettingsUtils;

/**
 *
 * 功能描述：消息声音设置
 */
public class MessageSettingPresenter {
    Context context;
    private final SoundSettingViewHolder view;
    private SoundConfigManager settings;
    private RangeSummaryBuilder summaryBuilder;

    public MessageSettingPresenter(View view) {
        this.context = view.getContext();
        this.view = new SoundSettingViewHolder(view);
        settings = JmApp.getService(SoundConfigManager.class);

        SettingsUtils.migrateSoundConfig();
        SettingsUtils.applySoundDefaults();
        this.view.setOrderChecked(false);
        this.view.setOtherChecked(false);

        refresh();
        settings.refreshConfig();
    }

    public void refresh(){
        if(summaryBuilder == null){
            summaryBuilder = new RangeSummaryBuilder(settings, context);
        }

        // Category ids map to rows as 1 to dd, 3 to order and 2 to other, which matches the
        // argument order of setSummaries.
        view.setSummaries(summaryBuilder.buildSummary(1)
                ,summaryBuilder.buildSummary(3)
                ,summaryBuilder.buildSummary(2));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored, so any result with RESULT_OK redraws all three summaries.
        if(resultCode == Activity.RESULT_OK){
            refresh();
        }
    }
}
