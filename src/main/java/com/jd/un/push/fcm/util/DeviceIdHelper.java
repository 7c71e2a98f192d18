/*
 * Builds a device identifier made of the telephony id, a dash and the MAC address, each stripped
 * of separators. It also checks whether an id has a non-empty part on both sides of the dash.
 */
package com.jd.un.push.fcm.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 类描述：设备ID辅助类，以解决手机deviceId获取不到的情况，通过组合设备mac将其解决
 *
 */

public class DeviceIdHelper {

    /**
     * The listener only stores what it receives in cachedSource, which buildDeviceId reads.
     */
    private static DeviceSourceListener listener;

    private static String cachedSource;

    static {
        listener = new DeviceSourceListener() {
            @Override
            public void onSourceReceived(String source) {
                cachedSource = source;
            }
        };
    }

    /**
     * 判断给定ID是否为组合ID
     *
     * @param id id
     */
    public static boolean isCompositeId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // "123-abc" is composite. "-abc" is not, because its first part is empty. "123-" is not,
        // because split drops trailing empty strings and leaves one part.
        String[] parts = id.split("-");
        if (parts.length > 1) {
            // 前部分device id 后部分 mac
            return !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1]);
        }
        return false;
    }

    public static String buildDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 拼接全局唯一标识
        StringBuilder deviceIdBuilder = new StringBuilder();

        // 设备ID，有些手机为空
        String deviceId = tm.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = deviceId.trim().replaceAll("-", "");
        }

        //获取设备source
        MacAddress.getMacAddressAsync(listener, context);
        // cachedSource is read right after the request, so it holds whatever a callback stored
        // earlier; while nothing has been stored it is null and nothing follows the dash.
        String macAddress = cachedSource;
        if (!TextUtils.isEmpty(macAddress)) {
            // 去掉分隔符
            macAddress = macAddress.trim().replaceAll("-|\\.|:", "");
        }

        // 拼接设备ID
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdBuilder.append(deviceId);
        }
        // The dash is always appended, so with neither part the result is "-". For example,
        // "35-12" and "aa:bb:cc" give "3512-aabbcc".
        deviceIdBuilder.append("-");
        // 拼接mac
        if (!TextUtils.isEmpty(macAddress)) {
            deviceIdBuilder.append(macAddress);
        }

        return deviceIdBuilder.toString();
    }


}
