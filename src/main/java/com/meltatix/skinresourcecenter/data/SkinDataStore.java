/*
 * Persists theme records in a single-process MMKV store named "JMSkinResourceDataManager", exposed
 * as a lazily created singleton. The current theme and the festival theme are stored as
 * ThemeInfoEntity objects under separate keys, and each setter overwrites the previous value.
 */
package com.meltatix.skinresourcecenter.data;

import com.meltatix.db.MmkvStore;
import com.meltatix.skinresourcecenter.entity.ThemeInfoEntity;

/**
 * 描 述：皮肤资源管理器数据存储
 */
public class SkinDataStore extends MmkvStore {

    //当前节日主题
    final String festivalKeyName = "KEY_SKIN_FESTIVAL_ID";
    //所有主题ID
    final String allIdsKeyName = "KEY_SKIN_ALLIDS";

    // 当前正在使用的主题
    final String currentThemeKeyName = "KEY_THEME_CURRENTHEME_ID";

    private SkinDataStore() {
    }

    static interface InstanceHolder {
        /**
         * Built on the first getInstance call through class initialization of the holder.
         */
        SkinDataStore INSTANCE = new SkinDataStore();
    }

    public static SkinDataStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置当前的主题
     *
     * @param info 主题信息
     */
    public void setCurrentTheme(ThemeInfoEntity info) {
        // Writes under the key that getCurrentTheme reads; renaming the key leaves earlier stored
        // values unread.
        getMMKVInstance().put(currentThemeKeyName, info);
    }

    /**
     * 当前正在应用的主题
     */
    public ThemeInfoEntity getCurrentTheme() {
        return getMMKVInstance().get(currentThemeKeyName, ThemeInfoEntity.class);
    }

    /**
     * 设置节日主题
     */
    public void setFestivalTheme(ThemeInfoEntity themeInfo) {
        getMMKVInstance().put(festivalKeyName, themeInfo);
    }

    /**
     * 获取当前节日主题
     */
    public ThemeInfoEntity getFestivalTheme() {
        return getMMKVInstance().get(festivalKeyName, ThemeInfoEntity.class);
    }

    @Override
    public String getMMKVName() {
        return "JMSkinResourceDataManager";
    }

    @Override
    public boolean isSupportMutilProcess() {
        return false;
    }
}
