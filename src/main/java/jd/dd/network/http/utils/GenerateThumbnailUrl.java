/*
 * Builds image thumbnail URLs from relative paths that start with jfs. splitTail cuts a full
 * http(s) URL down to its jfs tail, isTailUrl checks that prefix case-insensitively, and makeUrl
 * prepends an https image host with an optional size segment. splitUrl chains the three and
 * returns its input unchanged when no jfs tail is found.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jd.dd.config.ConfigCenter;
import jd.dd.utils.DensityUtil;

public class GenerateThumbnailUrl {
    /**
     * Half of DensityUtil.getWidthPixels(), computed once when the class loads.
     */
    public static int SIZE_SEND_IMAGE = DensityUtil.getWidthPixels() / 2;

    /**
     * 根据传入字段，返回图片缩略图地址
     * @param originalUrl  直接传入话图片地址
     * @param minwidth 大小
     * @param minHeight 大小
     *
     * @return 缩略图地址
     */
    public static String splitUrl(String originalUrl, int minwidth, int minHeight, String extra) {
        if (!TextUtils.isEmpty(originalUrl)) {
            String tailUrl = splitTail(originalUrl);
            if (isTailUrl(tailUrl)) {
                originalUrl = makeUrl(minwidth, minHeight, tailUrl, extra);
            }
        }
        return originalUrl;
    }

    /**
     * 切割 URL，取出 jfs 开头的尾部地址
     */
    public static String splitTail(String url) {
        if (!TextUtils.isEmpty(url)) {
            String tmpUrl = url.toLowerCase();
            if (tmpUrl.startsWith("http://")
                    || tmpUrl.startsWith("https://")) {
                int index = tmpUrl.indexOf("jfs");
                if (index > 0) {
                    return url.substring(index, url.length());
                } else {
                    return url;
                }
            } else {
                return url;
            }
        }
        return url;
    }

    /**
     * 是否为尾部地址
     */
    public static boolean isTailUrl(String tailUrl) {
        if (!TextUtils.isEmpty(tailUrl)) {
            String tmpUrl = tailUrl.toLowerCase();
            return tmpUrl.startsWith("jfs");
        }
        return false;
    }

    /**
     * 获取全路径
     */
    public static String makeUrl(String imageUrlTail, String extra) {
        return makeUrl(0, 0, imageUrlTail, extra);
    }

    /**
     * 按照尺寸拼接URL
     */
    public static String makeUrl(int minWidth, int minHeight,
                                 String imageUrlTail, String extra) {
        if (isTailUrl(imageUrlTail)) {
            List<String> jdImgAddressArr = new ArrayList<>();
            String imageAddress = ConfigCenter.Domain.IMAGE_ADDRESS();
            jdImgAddressArr.add(imageAddress);
            //在列表中取出图片服务器域名
            int index = getUrlIndex();
            String imageService = "";
            // getUrlIndex returns 0 to 6 while the list holds one host. Any index other than 0
            // falls through to the loop, which takes the first host.
            if (index >= 0 && index < jdImgAddressArr.size()) {
                imageService = jdImgAddressArr.get(index);
            } else {
                int size = jdImgAddressArr.size();
                for (int i = 0; i < size; i++) {
                    imageService = jdImgAddressArr.get(i);
                    break;
                }
            }

            if (minWidth > 10 && minHeight > 10) {
                return String.format("https://%s/ee/s%dx%d_%s",
                        imageService, minWidth, minHeight, imageUrlTail);
            } else {
                return String.format("https://%s/ee/%s", imageService, imageUrlTail);
            }
        }
        return imageUrlTail;
    }

    /**
     * @return 图片服务器地址配置文件下标
     */
    private static int getUrlIndex() {
        Random random = new Random();
        return random.nextInt(7);
    }
}
