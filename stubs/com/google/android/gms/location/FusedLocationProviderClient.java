// Stand-in for the Google location SDK (play-services-location)'s FusedLocationProviderClient: gives the locations Android's LocationManager has
// (the newest last known fix of the GPS and network providers; updates as the providers report them).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix known to the enabled providers; null when there is none. */
    public Task<Location> getLastLocation() {
        Task<Location> task = new Task<>();
        try {
            Location best = null;
            for (String provider : PROVIDERS) {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            task.setResult(best);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }

    /**
     * Reports each fix of the enabled providers to the callback on the looper, up to the request's number of updates;
     * first tells whether any provider is enabled.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        Task<Void> task = new Task<>();
        Looper target = looper != null ? looper : Looper.getMainLooper();
        removeLocationUpdates(callback);
        final int[] left = {request.getNumUpdates()};
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (LISTENERS) {
                    if (LISTENERS.get(callback) != this) {
                        return;
                    }
                    if (--left[0] <= 0) {
                        manager.removeUpdates(this);
                        LISTENERS.remove(callback);
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            // Providers turned on or off after the request are ignored: updates do not start and
            // availability is not reported again, unlike Play services, which keeps the request
            // and reports availability changes.
            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean any = false;
        try {
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    // Priority and fastest interval are ignored, and each enabled provider reports
                    // on its own, so fixes from both GPS and network count toward the number of
                    // updates.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
                    any = true;
                }
            }
        } catch (SecurityException e) {
            task.setException(e);
            return task;
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        final boolean available = any;
        new Handler(target).post(() -> callback.onLocationAvailability(new LocationAvailability(available)));
        task.setResult(null);
        return task;
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Task<Void> task = new Task<>();
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        task.setResult(null);
        return task;
    }
}
