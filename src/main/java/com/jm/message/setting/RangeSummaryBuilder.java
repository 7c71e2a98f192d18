/*
 * Turns one sound category's sound, vibrate and volume settings into display text through
 * NotificationSoundUtils. The presenter creates it lazily and reuses it on every refresh.
 */
package com.jm.message.setting;

import android.content.Context;

import com.jm.message.category2.SoundConfigManager;
import com.jm.message.helper.NotificationSoundUtils;

/**声音设置项的摘要
 *
 */
class RangeSummaryBuilder {
    private SoundConfigManager settings;
    Context context;
    RangeSummaryBuilder(SoundConfigManager settings, Context context){
        this.settings = settings;
        this.context = context;
    }

    /** 根据分类id生成摘要字符串
     */
    String buildSummary(int id){
        boolean sound = settings.isSoundEnabled(id);
        boolean vibrate = settings.isVibrateEnabled(id);
        int volume = settings.getSoundVolume(id);
        return NotificationSoundUtils.getSoundSummary(context, sound, vibrate, volume);
    }


}
