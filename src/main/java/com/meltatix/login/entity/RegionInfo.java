/*
 * Describes one selectable region and language row: load fills it from a LocaleInfo and copy
 * duplicates it. load never sets selected or index, so callers set those themselves.
 */
package com.meltatix.login.entity;

import android.text.TextUtils;

import com.meltatix.locale.LocaleInfo;

public class RegionInfo implements Cloneable {
    /**
     * 当前选中
     */
    public boolean selected;

    public String countryCode;

    /**
     * 用户多语言之后显示的内容，不固定
     */
    public String localizedName;

    public String language;

    public int index;

    public RegionInfo() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public RegionInfo load(LocaleInfo info) {
        countryCode = info.getNativeName();
        language = info.toLanguageTag();

        // The th_TH tag gets a fixed native-script label instead of info.getNativeLanguage();
        // every other tag uses the LocaleInfo value.
        if (!TextUtils.isEmpty(language) && "th_TH".equals(language)) {
            localizedName = "ไทย";
        } else {
            localizedName = info.getNativeLanguage();
        }
        return this;
    }

    /**
     * Returns null instead of throwing if cloning fails, and clone() passes that null on to its
     * caller.
     */
    public RegionInfo copy() {
        try {
            return (RegionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
