/*
 * Supplies device locations through the Google Play services fused location provider behind the
 * JDLocationManager contract. Both public entry points chain the inherited permission and
 * location-setting steps as callbacks, so real work starts only when those steps call back.
 * getLastLocation reports a cached fix under two minutes old and otherwise starts a single-update
 * request; requestLocationUpdates starts an unlimited stream at the caller's interval. Every
 * update request first passes a location-settings check, and only its success or a resolved
 * failure registers the callback with the fused client.
 */
package com.weltetia.global.amon.global_map.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.weltetia.global.amon.global_map.base.impl.JDLocationCallback;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.GeneralCallBack;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;

public class GoogleLocationManager extends JDLocationManager {

    private static final String TAG = "GoogleLocationManager";

    /**
     * Both clients stay null if the constructor's lookup throws. Later uses check for this: they
     * report code 1003 or quietly do nothing.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient mSettingsClient;

    private final int REQUEST_CHECK_SETTINGS = 1001;


    public GoogleLocationManager(@NonNull Activity mActivity) {
        this.mActivity = mActivity;
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);
            mSettingsClient = LocationServices.getSettingsClient(mActivity);
        } catch (Exception e) {

        }
    }

    @Override
    public void getLastLocation(@NonNull final OnLocationListener locationSuccessListener) {
        if (locationSuccessListener == null) {
            return;
        }
        // Cancels a one-update request left from an earlier call, so the new call does not leave
        // that callback registered alongside its own.
        if (singleLocationCallback != null) {
            removeLocationUpdatesListener(singleLocationCallback);
        }
        try {
            // The steps are nested: realGetLastLocation runs only if requestPermission calls back
            // and then requestSettingLocation calls back, while this method returns at once.
            requestPermission(locationSuccessListener, new GeneralCallBack() {
                @Override
                public void onCallBack() {
                    requestSettingLocation(locationSuccessListener, new GeneralCallBack() {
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

    @Override
    public JDLocationCallback requestLocationUpdates(final OnLocationListener locationSuccessListener, final long interval) {
        // The callback is created before the permission chain, with -1 meaning no update limit is
        // set, so it can be returned synchronously as the handle for removeLocationUpdatesListener
        // even though registration happens later.
        final LocationCallback locationCallback = createLocationCallback(locationSuccessListener, -1);
        try {
            requestPermission(locationSuccessListener, new GeneralCallBack() {
                @Override
                public void onCallBack() {
                    requestSettingLocation(locationSuccessListener, new GeneralCallBack() {
                        @Override
                        public void onCallBack() {
                            addLocationUpdatesListener(locationSuccessListener, locationCallback, interval, -1);
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // The cast holds because createLocationCallback always builds a MyLocationCallback, which
        // implements JDLocationCallback.
        return (JDLocationCallback) locationCallback;
    }

    /**
     * Only callbacks created by this class (type LocationCallback) can be removed. Null or foreign callbacks are
     * ignored silently.
     */
    @Override
    public void removeLocationUpdatesListener(JDLocationCallback jdLocationCallback) {
        try {
            if (fusedLocationClient != null && jdLocationCallback != null && jdLocationCallback instanceof LocationCallback) {
                LocationCallback jdLocationCallbackMap = (LocationCallback) jdLocationCallback;
                fusedLocationClient.removeLocationUpdates(jdLocationCallbackMap);
            }
        } catch (Exception e) {

        }
    }

    @SuppressLint("MissingPermission")
    private void realGetLastLocation(final OnLocationListener locationSuccessListener) {
        if (locationSuccessListener == null) {
            return;
        }
        try {
            if (fusedLocationClient == null) {
                locationSuccessListener.onFailure(1003,
                        new Exception("fusedLocationClient is null"));
                return;
            }
            // The complete listener fires for both success and failure of the cached-fix task.
            fusedLocationClient.getLastLocation().addOnCompleteListener(
                    new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful()) {
                                Location location = task.getResult();
                                if (location != null) {
                                    long time = location.getTime();
                                    long currentTime = System.currentTimeMillis();
                                    // Accepts only a fix under 120000 ms old (2 * 60 * 1000).
                                    // Example: a fix stamped 90000 ms ago goes straight to
                                    // onSuccess; one 150000 ms old, a null result or a failed task
                                    // falls through to a fresh one-update request.
                                    if (currentTime - time < 2 * 60 * 1000) {
                                        locationSuccessListener.onSuccess(location);
                                        return;
                                    }
                                }
                            }
                            addLocationUpdatesListener(locationSuccessListener, 1);
                        }
                    });
        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }
    }

    /**
     * The only caller passes 1, so the callback removes itself after its first result. Storing it
     * in singleLocationCallback lets the next getLastLocation cancel it if it never fired.
     */
    private void addLocationUpdatesListener(final OnLocationListener locationSuccessListener, final int numUpdate) {
        try {
            final LocationCallback locationCallback = createLocationCallback(locationSuccessListener, numUpdate);
            singleLocationCallback = (JDLocationCallback) locationCallback;
            // Interval 0 sets both the interval and the fastest interval to zero for this single
            // fix.
            addLocationUpdatesListener(locationSuccessListener, locationCallback, 0, numUpdate);
        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }
    }

    /**
     * Shared by both paths: builds the request, wraps the same request in a settings request and
     * hands both on; an exception while building is reported as code 1003.
     */
    private void addLocationUpdatesListener(final OnLocationListener locationSuccessListener,
                                            final LocationCallback locationCallback, final long interval, final int numUpdate) {
        try {
            LocationRequest locationRequest = createLocationRequest(interval, numUpdate);
            final LocationSettingsRequest locationSetting = buildLocationSettingsRequest(locationRequest);
            startLocationUpdates(locationSetting, locationRequest, locationCallback, locationSuccessListener);
        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }
    }


    private void startLocationUpdates(final LocationSettingsRequest locationSettingsRequest,
                                      final LocationRequest locationRequest,
                                      final LocationCallback locationCallback, final OnLocationListener locationSuccessListener) {
        if (locationSuccessListener == null) {
            return;
        }
        if (mSettingsClient == null) {
            locationSuccessListener.onFailure(1003, new Exception("settingClient is null"));
            return;
        }
        try {
            // Updates are registered only after the device settings satisfy the request. The
            // listeners are scoped to mActivity, so the Tasks API runs them on the main thread and
            // drops them when the activity stops.
            mSettingsClient
                    .checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(mActivity, new OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse) {
                            realStartLocationUpdates(locationRequest, locationCallback);
                        }
                    }).addOnFailureListener(mActivity, new com.google.android.gms.tasks.OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            ApiException apiException = (ApiException) e;
                            switch (apiException.getStatusCode()) {
                                // resolution required
                                case 6:
                                    try {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        IntentSender is = rae.getResolution().getIntentSender();
                                        // Registration continues only if the inherited
                                        // resolveSettingException calls back after handling the
                                        // resolution intent.
                                        resolveSettingException(locationSuccessListener, is, new GeneralCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                realStartLocationUpdates(locationRequest, locationCallback);
                                            }
                                        });
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    break;
                                // settings change unavailable
                                case 8502:

                                    // Only this status produces a listener failure; a status other
                                    // than 6 or 8502 takes the default branch without calling the
                                    // listener.
                                    locationSuccessListener.onFailure(1004, e);

                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            locationSuccessListener.onFailure(1003, e);
        }
    }


    /**
     * Callbacks are delivered on Looper.myLooper(), the looper of whichever thread reaches this
     * method.
     */
    @SuppressLint("MissingPermission")
    private void realStartLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback) {
        try {
            if (fusedLocationClient != null) {
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a fresh MyLocationCallback, so its isCallbackErr flag belongs to one
     * request. numUpdate is 1 on the one-shot path and -1 for continuous updates.
     */
    private LocationCallback createLocationCallback(final OnLocationListener locationSuccessListener, final int numUpdate) {
        LocationCallback locationCallback = new MyLocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                try {
                    if (numUpdate == 1) {
                        removeLocationUpdatesListener(this);
                    }
                    // LocationResult.getLastLocation gives the newest fix in the batch; a null is
                    // reported as code 1002 instead of reaching onSuccess.
                    Location lastLocation = locationResult.getLastLocation();
                    if (locationSuccessListener != null) {
                        if (lastLocation != null) {
                            locationSuccessListener.onSuccess(lastLocation);
                        } else {
                            locationSuccessListener.onFailure(1002, new Exception("location is null"));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                try {
                    if (locationAvailability == null) {
                        return;
                    }
                    if (!locationAvailability.isLocationAvailable()) {
                        // The flag makes the unavailable case act once per callback; it is never
                        // cleared, so a later outage on the same callback is not reported again.
                        if (isCallbackErr) {
                            return;
                        }
                        isCallbackErr = true;
                        // A one-shot request removes itself and falls back to the inherited
                        // requestLocationByGPS; a continuous request stays registered and only
                        // reports code 1006.
                        if (numUpdate == 1) {
                            removeLocationUpdatesListener(this);
                            requestLocationByGPS(locationSuccessListener);
                        } else {
                            if (locationSuccessListener != null) {
                                locationSuccessListener.onFailure(1006, new Exception("locationAvailability is false"));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        };
        return locationCallback;
    }

    /**
     * 设置定位参数
     */
    private LocationRequest createLocationRequest(long interval, int numUpdate) {
        // A numUpdate of -1 leaves the update count unset, so only the one-shot path limits it.
        // Interval and fastest interval always share one value, for example 5000 ms for both when
        // requestLocationUpdates gets 5000.
        LocationRequest mLocationRequest = LocationRequest.create();
        // 设置定位间隔 单位 毫秒
        mLocationRequest.setInterval(interval);

        if (numUpdate > 0) {
            mLocationRequest.setNumUpdates(numUpdate);
        }
        // 该方法设置定位信息的最快间隔 单位 毫秒
        mLocationRequest.setFastestInterval(interval);
        // high accuracy priority
        mLocationRequest.setPriority(100);
        return mLocationRequest;
    }

    /**
     * Lets one object serve both as the callback registered with the fused client and as the
     * JDLocationCallback handle returned to callers; isCallbackErr is read and set only in the
     * subclass built by createLocationCallback.
     */
    private class MyLocationCallback extends LocationCallback implements JDLocationCallback {
        boolean isCallbackErr = false;
    }


    /**
     * 获取LocationSettingsRequest对象
     *
     * @return LocationSettingsRequest
     */
    private LocationSettingsRequest buildLocationSettingsRequest(LocationRequest mLocationRequest) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        return builder.build();
    }

    @Override
    public int getServiceType() {
        // Returns 2 here, while HuaweiLocationManager returns 1.
        return 2;
    }
}
