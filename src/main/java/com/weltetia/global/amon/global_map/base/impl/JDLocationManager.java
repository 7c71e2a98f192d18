package com.weltetia.global.amon.global_map.base.impl;

import android.app.Activity;
import android.content.IntentSender;

import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.callback.GeneralCallBack;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;
import com.weltetia.global.amon.global_map.callback.PermissionResultCallBack;
import com.weltetia.global.amon.global_map.callback.SettingExceptionCallBack;
import com.weltetia.global.amon.global_map.common.JDMapPermission;
import com.weltetia.global.amon.global_map.common.JDMapUtils;

/**
 * Base for the provider-specific location managers. The helpers chain the permission and settings
 * checks and report failures through OnLocationListener.onFailure with a numeric code.
 */
public abstract class JDLocationManager {


    /**
     * Update reply frequency (milliseconds)
     */
    protected static final long UPDATE_INTERVAL_IN_MILLISECONDS = 0L;

    /**
     * The fastest update frequency (milliseconds)
     */
    protected static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 0L;


    protected Activity mActivity;

    protected JDLocationCallback singleLocationCallback;

    private JDLocationManager gpsLocationManager;

    /**
     * @param listener Last location popover feedback
     */
    public abstract void getLastLocation(OnLocationListener listener);


    /**
     * @param locationListener Automatically feedback to the location of the change
     * @param refreshTime      Refresh interval in ms
     * @return Location callback. Used to clear the callback of location service when page destroying {@link #removeLocationUpdatesListener(JDLocationCallback)}
     */
    public abstract JDLocationCallback requestLocationUpdates(OnLocationListener locationListener, long refreshTime);

    /**
     * @param locationCallback Calling this  method requires the execution of requestLocationUpdates,
     *                         and the call will be invalid if the call to locationCallback is invalid
     */
    public abstract void removeLocationUpdatesListener(JDLocationCallback locationCallback);

    /**
     * Location caused by google, huawei, gps
     */
    public abstract int getServiceType();

    /**
     * Also stops the GPS fallback manager, if one was created, so its pending single request ends
     * as well.
     */
    public void removeLastLocationListener() {
        if (singleLocationCallback != null) {
            removeLocationUpdatesListener(singleLocationCallback);
            // Cleared so that a repeated call does not remove the same callback twice.
            singleLocationCallback = null;
        }
        if (gpsLocationManager != null) {
            gpsLocationManager.removeLastLocationListener();
        }
    }

    /**
     * Permission check
     */
    protected void requestPermission(OnLocationListener locationSuccessListener,
                                     GeneralCallBack callBack) {
        // callBack runs only when permission is granted. A denial reports 1001 and a request error
        // reports 1005. A null listener or callback is skipped.
        JDMapPermission.getInstance().requestPermission(mActivity, new PermissionResultCallBack() {
            @Override
            public void onGranted() {
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }

            @Override
            public void onDenied() {
                if (locationSuccessListener != null) {
                    locationSuccessListener.onFailure(1001,
                            new Exception("permission denial"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (locationSuccessListener != null) {
                    locationSuccessListener.onFailure(1005, e);
                }
            }
        });
    }

    /**
     * Check whether location is enabled in system Settings
     */
    protected void requestSettingLocation(final OnLocationListener locationSuccessListener, GeneralCallBack callBack) {
        // Does not prompt the user. When location is off it reports 1004 and callBack is not run.
        boolean locationEnabled = JDMapUtils.isLocationEnabled(mActivity);
        if (locationEnabled) {
            if (callBack != null) {
                callBack.onCallBack();
            }
        } else {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1004
                        , new Exception("please open location setting"));
            }
        }
    }

    /**
     * GPS system switch error handling
     */
    protected void resolveSettingException(final OnLocationListener locationSuccessListener,
                                           IntentSender status, final GeneralCallBack callBack) {
        // Unlike the other helpers, neither callback is null-checked here, so both must be
        // non-null.
        JDMapPermission.getInstance().resolveSettingException(mActivity, status, new SettingExceptionCallBack() {
            @Override
            public void onResult(int resultCode) {
                // Only RESULT_OK continues the chain. Any other result, like a failure, reports
                // 1008.
                if (resultCode == Activity.RESULT_OK) {
                    //User agrees to modify the location setting
                    callBack.onCallBack();
                } else {
                    //The user refused to open the location setting
                    locationSuccessListener.onFailure(1008
                            , new Exception("please open location service setting"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                locationSuccessListener.onFailure(1008, e);

            }
        });
    }


    /**
     * Fall back to the GPS based location manager to get the last location
     */
    protected void requestLocationByGPS(OnLocationListener locationSuccessListener) {
        // Without a listener the fallback is skipped, since nothing could receive the result.
        if (locationSuccessListener == null) {
            return;
        }
        try {
            // The GPS manager is created once, as type 3, and reused. Any exception is reported
            // to the listener as a failure.
            if (gpsLocationManager == null) {
                gpsLocationManager = JDMapSDK.getLocationManager(mActivity, 3);
            }
            gpsLocationManager.getLastLocation(locationSuccessListener);
        } catch (Exception e) {
            locationSuccessListener.onFailure(1003, e);
        }
    }


    public static final int LOCATION_SDK_PERMISSION_REQUEST_CODE = 1038;
}
