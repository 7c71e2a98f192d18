/*
 * Supplies device locations through Android's LocationManager under the JDLocationManager
 * contract. Both public entry points first run requestPermission and then requestSettingLocation
 * as nested callbacks, and only then reach the platform. getLastLocation returns a cached fix if
 * it is under two minutes old, and otherwise asks for a single fresh update guarded by a
 * five-second timer. requestLocationUpdates hands back its listener at once and registers it for
 * repeated updates after both checks pass. The provider name is resolved by getProvider and cached
 * in mProvider for every request, while isLocationFinish and locationTimer are shared by the
 * one-shot listener and its timer so that a timeout is reported only when no fix came first.
 */
package com.weltetia.global.amon.global_map.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.weltetia.global.amon.global_map.base.impl.JDLocationCallback;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.GeneralCallBack;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;

import java.util.List;

/**
 * Location Service Using GPS
 */
public class GPSLocationManager extends JDLocationManager {

    private static final String TAG = "GPSLocationManager";

    /**
     * Obtained once from the activity in the constructor; every method that uses it checks it for
     * null or catches the failure.
     */
    private LocationManager mLocationManager;
    /**
     * Cached provider name: null until getProvider finds GPS or network among the enabled
     * providers, and "" if that lookup threw.
     */
    private String mProvider;
    /**
     * Cleared when a one-shot request starts and set when its fix arrives; the timer's onFinish
     * reads it to decide whether to report a timeout.
     */
    private boolean isLocationFinish = false;
    /**
     * Holds only the most recent one-shot timer; closeLocationTimer cancels it and resets it to
     * null.
     */
    private CountDownTimer locationTimer;


    public GPSLocationManager(@NonNull Activity mActivity) {
        this.mActivity = mActivity;
        mLocationManager =
                (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
    }


    /**
     * Permission check, then location-setting check, then realGetLastLocation; the catch only logs
     * exceptions thrown while starting this chain, so those never reach the listener.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void getLastLocation(OnLocationListener locationSuccessListener) {

        try {
            requestPermission(locationSuccessListener,
                    new GeneralCallBack() {
                        @Override
                        public void onCallBack() {
                            requestSettingLocation(locationSuccessListener,
                                    new GeneralCallBack() {
                                        @Override
                                        public void onCallBack() {
                                            realGetLastLocation(locationSuccessListener);
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns null before asking for permission when there is no manager or no provider; otherwise
     * returns the listener at once, before it is actually registered inside the callback chain, so
     * the caller can later pass it to removeLocationUpdatesListener.
     */
    @Override
    public JDLocationCallback requestLocationUpdates(final OnLocationListener locationSuccessListener, long minTime) {

        if (mLocationManager == null || getProvider(mLocationManager) == null) {
            return null;
        }

        // numUpdate -1 means no timeout timer is started and the listener stays registered after
        // each fix.
        final MyLocationCallback myLocationCallback = createLocationListener(locationSuccessListener, -1);

        requestPermission(locationSuccessListener,
                new GeneralCallBack() {
                    @Override
                    public void onCallBack() {
                        requestSettingLocation(locationSuccessListener,
                                new GeneralCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        // minTime is forwarded as the minimum interval between
                                        // updates, and the minimum distance is always 0.
                                        addLocationUpdatesListener(locationSuccessListener, myLocationCallback, minTime, -1);
                                    }
                                });
                    }
                });
        return myLocationCallback;
    }

    /**
     * Only objects that are also platform LocationListeners can be unregistered;
     * MyLocationCallback is both, and any exception from the platform is ignored.
     */
    @Override
    public void removeLocationUpdatesListener(JDLocationCallback locationCallback) {
        try {
            if (mLocationManager != null && locationCallback != null && locationCallback instanceof LocationListener) {
                mLocationManager.removeUpdates((LocationListener) locationCallback);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fails with code 1009 when there is no manager or provider. Otherwise a fix taken 90 s ago
     * (90000 < 120000 ms) goes straight to onSuccess, while one taken 3 min ago triggers a single
     * fresh update request instead.
     */
    @SuppressLint("MissingPermission")
    public void realGetLastLocation(OnLocationListener locationSuccessListener) {
        try {
            // isEmpty covers both null and the "" that getProvider stores after an exception; the
            // call also fills mProvider, which the next line relies on.
            if (mLocationManager == null || TextUtils.isEmpty(getProvider(mLocationManager))) {
                locationSuccessListener.onFailure(1009, new Exception("No Service Provider is available"));
                return;
            }

            Location myLocation = mLocationManager.getLastKnownLocation(mProvider);

            boolean isNeedIssue = true;

            if (myLocation != null) {
                long time = myLocation.getTime();
                // Both values are wall-clock milliseconds, so the difference is the age of the
                // cached fix.
                long timeDiff = System.currentTimeMillis() - time;
                // 2min
                if (timeDiff < 1000 * 120) {
                    isNeedIssue = false;
                    locationSuccessListener.onSuccess(myLocation);
                }
            }

            if (isNeedIssue) {
                // numUpdate 1 makes the request one-shot, so it starts the five-second timeout and
                // unregisters itself after the first fix.
                addLocationUpdatesListener(locationSuccessListener, 1);
            }

        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }

    }


    /**
     * Builds a one-shot listener and stores it in the inherited singleLocationCallback before
     * registering it with minTime 0.
     */
    private void addLocationUpdatesListener(OnLocationListener locationSuccessListener, int numUpdate) {
        try {
            MyLocationCallback locationCallback = createLocationListener(locationSuccessListener, numUpdate);
            singleLocationCallback = locationCallback;
            addLocationUpdatesListener(locationSuccessListener, locationCallback, 0, numUpdate);
        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }
    }


    /**
     * Place an asynchronous request to obtain a location
     */
    @SuppressLint("MissingPermission")
    private void addLocationUpdatesListener(final OnLocationListener locationSuccessListener, final MyLocationCallback locationCallback, long minTime, int numUpdate) {
        try {
            // For one-shot requests the timer starts before the request, so a provider that never
            // answers still gets failure 1007 after 5 s. Each call replaces locationTimer, so
            // closeLocationTimer only reaches the latest timer.
            if (numUpdate == 1) {
                isLocationFinish = false;
                startLocationTimer(locationSuccessListener, locationCallback);
            }
            // This overload delivers callbacks on the calling thread's Looper, which the calling
            // thread must have.
            mLocationManager.requestLocationUpdates(mProvider, minTime, 0, locationCallback);
        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }

    }

    /**
     * Creates the location listener.
     *
     * @param numUpdate -1 means multiple updates; 1 means a single update
     */
    public MyLocationCallback createLocationListener(final OnLocationListener locationSuccessListener, final int numUpdate) {
        MyLocationCallback locationListener = new MyLocationCallback() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.e(TAG, "onStatusChanged" + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.e(TAG, "onProviderEnabled" + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                // A disabled provider is reported as failure 1004 carrying the provider name, but
                // the listener stays registered and any running timer keeps going.
                if (locationSuccessListener != null) {
                    locationSuccessListener.onFailure(1004, new Exception(provider));
                    Log.e(TAG, "onProviderDisabled" + provider);
                }
            }

            @Override
            public void onLocationChanged(Location location) {

                try {
                    // Order matters: the flag is set first so the onFinish that closeLocationTimer
                    // calls directly sees a finished request and reports no timeout, and the
                    // listener is removed so no second fix is delivered.
                    if (numUpdate == 1) {
                        isLocationFinish = true;
                        closeLocationTimer();
                        removeLocationUpdatesListener(this);
                    }
                    if (locationSuccessListener != null) {
                        locationSuccessListener.onSuccess(location);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }
        };
        return locationListener;
    }


    /**
     * Returns the provider to use, preferring GPS over network
     */
    public String getProvider(LocationManager locationManager) {

        try {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setSpeedRequired(false);
            criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
            criteria.setBearingAccuracy(Criteria.NO_REQUIREMENT);
            criteria.setSpeedAccuracy(Criteria.NO_REQUIREMENT);
            criteria.setHorizontalAccuracy(Criteria.NO_REQUIREMENT);
            criteria.setVerticalAccuracy(Criteria.NO_REQUIREMENT);
            // If mProvider is already set, use it directly without reassigning it
            if (mProvider == null && mLocationManager != null) {
                // enabledOnly true limits the list to providers currently turned on.
                List<String> providerList = locationManager.getProviders(criteria, true);

                if (providerList.contains(LocationManager.GPS_PROVIDER)) {
                    mProvider = LocationManager.GPS_PROVIDER;
                } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
                    mProvider = LocationManager.NETWORK_PROVIDER;
                }
            }

        } catch (Exception e) {
            mProvider = "";
        }

        return mProvider;
    }


    /**
     * Reports a timeout and removes the listener if no location arrives within 5 seconds.
     */
    public void startLocationTimer(final OnLocationListener locationSuccessListener, final MyLocationCallback locationCallback) {
        long millisInFuture = 5 * 1000;
        long countDownInterval = 5 * 1000;
        locationTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isLocationFinish) {
                    if (locationSuccessListener != null) {
                        locationSuccessListener.onFailure(1007, new Exception("time out"));
                        removeLocationUpdatesListener(locationCallback);
                    }
                }
            }
        };
        locationTimer.start();
    }

    /**
     * cancel stops the scheduled finish, but onFinish is then called directly and still reports a
     * timeout unless isLocationFinish is already true, so callers must set that flag first.
     */
    public synchronized void closeLocationTimer() {
        try {
            if (locationTimer != null) {
                locationTimer.cancel();
                locationTimer.onFinish();
                locationTimer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getServiceType() {
        return 3;
    }

    /**
     * Joins the platform LocationListener with JDLocationCallback, so one object can be registered
     * with LocationManager and also handed to callers as a handle.
     */
    private abstract class MyLocationCallback implements LocationListener, JDLocationCallback {

    }
}
