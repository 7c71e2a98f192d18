/*
 * Collects device facts for feedback reports and turns image files into Base64 text ready for
 * upload. Carrier lookup runs getCarrierName → getCarrierId → getSubscriptionIdForSlot, and the
 * READ_PHONE_STATE check is handed to PermissionUtils. Image encoding runs encodeImageFile →
 * decodeSampledBitmap, which uses calculateInSampleSize and readExifRotation, → encodeBitmap. The
 * other public methods read the network, the display metrics or the file system directly. All
 * members are static and share no state.
 */
package com.jd.feedback.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceUtils {
    //获取手机卡相关(safe)
    private static int getSubscriptionIdForSlot(Context context, int slot) {
        // Finds SubscriptionManager and SubscriptionInfo by reflection and returns the
        // subscription id of the active SIM in the given slot, or -1 when that slot has no active
        // subscription or any reflective step throws.
        int subId = -1;
        try {
            Class<?> subClz = Class.forName("android.telephony.SubscriptionManager");
            String method = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "getDefaultDataSubscriptionId" : "getDefaultDataSubId";
            Method defaultSubIdGetter = subClz.getDeclaredMethod(method);
            defaultSubIdGetter.setAccessible(true);
            // Static methods are invoked with the class object as receiver, which Method.invoke
            // ignores for static methods.
            int defSubId = (int) defaultSubIdGetter.invoke(subClz);

            Method from = subClz.getDeclaredMethod("from", Context.class);
            from.setAccessible(true);
            Object subscriptionManager = from.invoke(subClz, context);

            Method getActiveSubscriptionInfoForSimSlotIndex = subClz.getDeclaredMethod("getActiveSubscriptionInfoForSimSlotIndex", int.class);
            getActiveSubscriptionInfoForSimSlotIndex.setAccessible(true);
            Object subInfo = getActiveSubscriptionInfoForSimSlotIndex.invoke(subscriptionManager, slot);

            Class<?> subInfoCls = Class.forName("android.telephony.SubscriptionInfo");
            // A null SubscriptionInfo means the slot holds no active SIM, so the result is -1.
            if (subInfo == null) {
                subId = -1;
            } else {
                Method getSubscriptionId = subInfoCls.getMethod("getSubscriptionId");
                getSubscriptionId.setAccessible(true);
                subId = (int) getSubscriptionId.invoke(subInfo);
            }
        } catch (Exception ex) {
            // Any failure collapses to -1, whether a method is missing on this API level or an
            // invoked call throws.
            subId = -1;
        }
        return subId;
    }

    /**
     * Computes the BitmapFactory downsampling factor as the smaller of the rounded height and
     * width ratios. Example: a 3000-wide by 4000-high image against 480x800 gives heightRatio
     * round(5.0)=5 and widthRatio round(6.25)=6, so 5 is used, and the decoder rounds that down to
     * a power of two. An image within the target on both sides, or an unreadable file whose bounds
     * are -1, keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Maps the active connection to "WIFI", "4G", "3G" or "2G". With no active network, or a
     * connection type that is neither Wi-Fi nor mobile, it returns the initial value unchanged.
     */
    public static String getNetworkType(Context context) {
        String netType = " NONE";
        // 获取ConnectivityManager对象
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null)
        {
            return netType;
        }
        // 获取当前的网络类型
        int nType = networkInfo.getType();

        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Every mobile subtype that misses the 4G and 3G tests ends up "2G". That includes LTE
            // while roaming and subtypes not named here.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !mTelephony.isNetworkRoaming()) {
                netType = "4G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !mTelephony.isNetworkRoaming()))
            {
                netType = "3G";
            }
            else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                netType = "2G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    && !mTelephony.isNetworkRoaming()) {
                netType = "2G";
            } else {
                netType = "2G";
            }
        }
        return netType;
    }

    /**
     * Compresses to JPEG at quality 100 first, then lowers the quality while the output is over
     * the size limit, and returns the result as Base64.
     */
    private static String encodeBitmap(Bitmap bitmap){
        long start=System.currentTimeMillis();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
        // Uses integer KB, so any output below 2001*1024 bytes passes. Quality steps through 85,
        // 70, 55, 40, 25 and 10.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 2000)
        {
            //lower the quality
            options -= 15;

            // The next step after 10 is -5, so a bitmap still too large at quality 10 is encoded
            // at that quality.
            if (options <= 0){
                break;
            }

            //cleanup
            byteArrayOutputStream.reset();

            //try to compress again
            bitmap.compress(Bitmap.CompressFormat.JPEG,options,byteArrayOutputStream);
        }

        //base64 encoding
        byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the returned string contains
        // newlines.
        String encodedImage = new String(Base64.encode(byteArrayImage,Base64.DEFAULT));
        // The division truncates to whole seconds, so a cost under one second logs as 0.
        Log.i("Feedback","compressAndEncode: "+" cost"+(System.currentTimeMillis()-start)/1000);
        return encodedImage;
    }

    /**
     * Returns null when the file cannot be decoded. Otherwise it returns the Base64 text of the
     * downsampled, upright JPEG.
     */
    public static String encodeImageFile(String path){
        Bitmap bitmap = decodeSampledBitmap(path);
        return bitmap == null ? null : encodeBitmap(bitmap);
    }

    /**
     * Decodes in two passes. The bounds-only pass fills outWidth and outHeight so
     * calculateInSampleSize can pick a factor against 480x800, and the second pass loads the
     * reduced bitmap.
     */
    private static Bitmap decodeSampledBitmap(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置这个参数为true使decodeFile()方法返回null，
        //但设置此参数可以取得图片的尺寸
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file,options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // This must be reset, or the second decode would also return only bounds and yield null.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        if (bitmap == null) {
            return null;
        }

        //旋转图像方向
        int degree = readExifRotation(file);
        // Rotating through a filtered Matrix builds a new bitmap, and its width and height swap
        // for 90 and 270 degrees.
        if (degree != 0){
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        }
        return bitmap;
    }

    /**
     * Divides the pixel count on each axis by that axis's physical dpi to give width and height in
     * inches, not a diagonal.
     */
    public static String getScreenInches(Context context){
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float logicalDensity = context.getResources().getDisplayMetrics().density;
        float physicalXDpi = context.getResources().getDisplayMetrics().xdpi;
        float physicalYDpi = context.getResources().getDisplayMetrics().ydpi;
        int physicalWidth = context.getResources().getDisplayMetrics().widthPixels;
        int physicalHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Example: 1080 px at 400 xdpi and 2000 px at 400 ydpi give "2.7x5.0".
        float widthInches = physicalWidth/physicalXDpi;
        float heightInches = physicalHeight/physicalYDpi;
        return String.valueOf(widthInches)+"x"+String.valueOf(heightInches);
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, mirrored and missing values
     * give 0, and so does an IOException while reading the file.
     */
    private static int readExifRotation(String path){
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
        }
        return degree;
    }

    /**
     * Returns true when an su binary exists at either of two fixed system paths. An exception
     * during the check leaves false.
     */
    public static boolean isRooted(Context context) {
        boolean result = false;
        try {
            boolean supOption = new File("/system/bin/su").exists();
            boolean supOxtion = new File("/system/xbin/su").exists();
            result = supOption || supOxtion;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns raw widthPixels x heightPixels from the current display metrics, for example
     * "1080x2000". The order follows the current screen orientation.
     */
    public static String getScreenResolution(Context context){
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float logicalDensity = context.getResources().getDisplayMetrics().density;
        float physicalXDpi = context.getResources().getDisplayMetrics().xdpi;
        float physicalYDpi = context.getResources().getDisplayMetrics().ydpi;
        int physicalWidth = context.getResources().getDisplayMetrics().widthPixels;
        int physicalHeight = context.getResources().getDisplayMetrics().heightPixels;

        return String.valueOf(physicalWidth)+"x"+String.valueOf(physicalHeight);
    }

    public static String getCarrierId(Context context){
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi="";
        try {
            // Tries the subscriber id of the SIM in slot 0. Above Lollipop it calls the int
            // overload, at exactly Lollipop the long overload, and below Lollipop nothing, which
            // leaves "". A failure is printed and leaves the earlier value.
            Class<?> cls=Class.forName("android.telephony.TelephonyManager");
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                Method method = cls.getMethod("getSubscriberId", int.class);
                imsi = (String)method.invoke(telephonyManager, getSubscriptionIdForSlot(context,0));
            } else if(android.os.Build.VERSION.SDK_INT==android.os.Build.VERSION_CODES.LOLLIPOP){
                Method method = cls.getMethod("getSubscriberId", long.class);
                imsi = (String) method.invoke(telephonyManager, (long) getSubscriptionIdForSlot(context, 0));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // with the permission, the operator's MCC+MNC code is returned
        if(PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            // This overwrites any subscriber id found above, so with the permission granted the
            // reflected value is never returned.
            imsi=telephonyManager.getNetworkOperator();
        }
        // A null from either source becomes "", so the startsWith calls in getCarrierName never
        // see null.
        return imsi==null?"":imsi;
    }

    public static String getCarrierName(Context context){
        // Matches the id's leading digits against three fixed prefix groups and returns that
        // group's name. An empty id, or one that matches no prefix, gets the unknown label.
        String carrierId = getCarrierId(context);
        if (carrierId.startsWith("46000") || carrierId.startsWith("46002")
                || carrierId.startsWith("46004") || carrierId.startsWith("46007")
                || carrierId.startsWith("46008")) {
            return "中国移动";
        } else if (carrierId.startsWith("46001") || carrierId.startsWith("46006") || carrierId.startsWith("46009")) {
            return "中国联通";
        } else if (carrierId.startsWith("46003") || carrierId.startsWith("46005") || carrierId.startsWith("46011")) {
            return "中国电信";
        } else {
            return "未知";
        }
    }

}
