package com.jm.launchmodule.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.jm.launchmodule.limiter.FrequencyLimiter;
import com.meltatix.compat.util.ImageCache;
import com.meltatix.utils.PreferenceUtils;

public class StartupImageHelper {

    /**
     * 获取闪屏图片
     * @return 返回为图片地址，如果没有可用地址，返回值是一个空字符串
     */
    public static String getStartupImagePath(Activity activity) {
        // The result is "" when no URL is stored or the image file is not cached yet.
        String startupImageUrl = PreferenceUtils.getDataStr(activity, "startup_image_url", null);
        String imagePath = "";
        if (!TextUtils.isEmpty(startupImageUrl)) {
            if (ImageCache.cacheFileExists(activity, startupImageUrl, 1)) {
                imagePath = ImageCache.getCacheFilePath(activity, startupImageUrl, 1);
            }
            // 30 * 60 * 1000L is 1,800,000 ms (30 minutes). shouldShow is true when the limit is
            // reached; the result is then "", otherwise the count is incremented and imagePath is
            // returned.
            boolean disabled = FrequencyLimiter.shouldShow("key_count_in_day_ad_launch", 30 * 60 * 1000L, 3);
            if (!disabled) {
                FrequencyLimiter.incrementCount("key_count_in_day_ad_launch");
                return imagePath;
            }
            return "";
        }
        return imagePath;
    }
}
