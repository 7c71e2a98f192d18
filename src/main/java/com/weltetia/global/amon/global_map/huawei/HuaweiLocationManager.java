/*
 * Supplies device locations through the Huawei Mobile Services fused location provider behind the
 * JDLocationManager contract, following the same flow as GoogleLocationManager with HMS types.
 * Permission and location-setting steps from the base class run first as nested callbacks;
 * getLastLocation then uses a cached fix under two minutes old or falls back to a single-update
 * request, while requestLocationUpdates registers an open-ended stream. Each request is checked
 * against the device location settings before its callback is handed to the fused client, and
 * reported failures reach the caller's OnLocationListener with numeric codes.
 */
package com.weltetia.global.amon.global_map.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;
import com.weltetia.global.amon.global_map.base.impl.JDLocationCallback;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.GeneralCallBack;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;

public class HuaweiLocationManager extends JDLocationManager {

    private static final String TAG = "HuaweiLocationManager";

    /**
     * Left null when the constructor's lookup throws; each method that uses a client checks for
     * null and then reports code 1003 or skips the call.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient mSettingsClient;

    private final int REQUEST_CHECK_SETTINGS = 1001;


    public HuaweiLocationManager(@NonNull Activity mActivity) {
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
        // Removes any one-update callback still pending from an earlier call before a new one is
        // started.
        if (singleLocationCallback != null) {
            removeLocationUpdatesListener(singleLocationCallback);
        }
        try {
            // realGetLastLocation runs only once requestPermission and then requestSettingLocation
            // call back; this method itself does not wait for them.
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
        // Built before the nested callbacks, with -1 so no update count is set, so it can be
        // returned at once as the handle the caller later passes to removeLocationUpdatesListener.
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
        // Safe to cast because every callback built by createLocationCallback is a
        // MyLocationCallback, which implements JDLocationCallback.
        return (JDLocationCallback) locationCallback;
    }

    @Override
    public void removeLocationUpdatesListener(JDLocationCallback jdLocationCallback) {
        try {
            // Only callbacks built by this class are LocationCallback instances; null, foreign
            // handles or a missing client are ignored.
            if (fusedLocationClient != null && jdLocationCallback != null && jdLocationCallback instanceof LocationCallback) {
                LocationCallback jdLocationCallbackHuawei = (LocationCallback) jdLocationCallback;
                fusedLocationClient.removeLocationUpdates(jdLocationCallbackHuawei);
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
            // The listener runs on both outcomes of the cached-fix task, so every branch below
            // either reports or requests.
            fusedLocationClient
                    .getLastLocation()
                    .addOnCompleteListener(
                            new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    if (task.isSuccessful()) {
                                        Location location = task.getResult();
                                        if (location != null) {
                                            long time = location.getTime();
                                            long currentTime = System.currentTimeMillis();
                                            // The cutoff is 120000 ms. Example: a fix taken 60000
                                            // ms ago is returned as is; a fix 200000 ms old, a
                                            // null location or an unsuccessful task leads to a new
                                            // one-update request.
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
     * Called only with 1, so the callback unregisters itself after one result; keeping it in
     * singleLocationCallback lets getLastLocation remove it if no result ever arrives.
     */
    private void addLocationUpdatesListener(final OnLocationListener locationSuccessListener, final int numUpdate) {
        try {
            final LocationCallback locationCallback = createLocationCallback(locationSuccessListener, numUpdate);
            singleLocationCallback = (JDLocationCallback) locationCallback;
            // An interval of 0 becomes both the interval and the fastest interval of the single
            // request.
            addLocationUpdatesListener(locationSuccessListener, locationCallback, 0, numUpdate);
        } catch (Exception e) {
            if (locationSuccessListener != null) {
                locationSuccessListener.onFailure(1003, e);
            }
        }
    }
    /**
     * Builds the request and a settings request wrapping it, then starts the settings check;
     * failures while building reach the listener as code 1003.
     */
    private void  addLocationUpdatesListener(final OnLocationListener locationSuccessListener,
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
            // The callback is registered with the fused client only after this check succeeds or
            // its failure is resolved; both listeners are scoped to mActivity.
            mSettingsClient
                    .checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(mActivity, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            realStartLocationUpdates(locationRequest, locationCallback);
                        }
                    }).addOnFailureListener(mActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            ApiException apiException = (ApiException) e;
                            switch (apiException.getStatusCode()) {
                                // resolution required
                                case 6:
                                    try {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        IntentSender is = rae.getResolution().getIntentSender();
                                        // realStartLocationUpdates runs only if the inherited
                                        // resolveSettingException calls back for this resolution
                                        // intent.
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

                                    // This is the only status that calls the listener; any other
                                    // status except 6 ends in the default branch silently.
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


    @SuppressLint("MissingPermission")
    private void realStartLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback) {
        try {
            if (fusedLocationClient != null) {
                // Delivery uses Looper.myLooper(), so results arrive on the looper of the thread
                // that reaches this call.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new MyLocationCallback per call keeps isCallbackErr separate for each request; numUpdate
     * is 1 for the one-shot path and -1 for continuous updates.
     */
    private LocationCallback createLocationCallback(final OnLocationListener locationSuccessListener, final int numUpdate) {
        LocationCallback locationCallback = new MyLocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                try {
                    // A one-shot callback removes its own registration before it reports the fix.
                    if (numUpdate == 1) {
                        removeLocationUpdatesListener(this);
                    }
                    // The newest fix in the result is used; a missing one is reported as code
                    // 1002.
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
                        // Guards so an outage is acted on once per callback; the flag is never
                        // reset, so repeated unavailability on this callback stays silent.
                        if (isCallbackErr) {
                            return;
                        }
                        isCallbackErr = true;
                        // One-shot requests unregister and hand over to the inherited
                        // requestLocationByGPS; continuous requests keep running and report code
                        // 1006 instead.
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
        // With numUpdate -1 no update count is set; interval and fastest interval get the same
        // value, such as 10000 ms for both when the caller asks for 10000.
        LocationRequest mLocationRequest = new LocationRequest();
        // 设置定位间隔 单位 毫秒
        mLocationRequest.setInterval(interval);
        if (numUpdate > 0) {
            mLocationRequest.setNumUpdates(numUpdate);
        }
        // 该方法设置定位信息的最快间隔 单位 毫秒
        mLocationRequest.setFastestInterval(interval);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

    /**
     * Makes one object both the HMS callback and the JDLocationCallback handle given back to
     * callers; its isCallbackErr flag is used only inside createLocationCallback.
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
        // The settings check uses the very request that will be registered, so it tests the same
        // interval and priority.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        return builder.build();
    }


    @Override
    public int getServiceType() {
        // Returns 1 here, while GoogleLocationManager returns 2.
        return 1;
    }
}
