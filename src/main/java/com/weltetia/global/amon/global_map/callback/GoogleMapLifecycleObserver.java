/*
 * Forwards a host's lifecycle events to a Google Maps MapView, so that the view is created,
 * started, resumed, paused, stopped and destroyed along with its owner. Once the observer is
 * registered on a lifecycle owner, each annotated method calls the matching MapView method. A null
 * view is skipped. An Exception thrown by the view is printed instead of rethrown, so a map
 * failure does not abort the owner's event dispatch.
 */
package com.weltetia.global.amon.global_map.callback;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.MapView;

public class GoogleMapLifecycleObserver implements LifecycleObserver {

    /**
     * Held for the observer's whole life and may be null, which is why every callback checks it
     * before forwarding.
     */
    private MapView mapView;

    public GoogleMapLifecycleObserver(MapView mapView) {
        this.mapView = mapView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        try {
            if (mapView != null) {
                // No saved instance state is passed, so nothing is restored into the map when the
                // owner is recreated.
                mapView.onCreate((Bundle) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        try {
            if (mapView != null) {
                mapView.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        try {
            if (mapView != null) {
                mapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Annotated lifecycle callbacks may take either no argument or the LifecycleOwner, and both
     * forms receive the event, so the missing parameter here does not change dispatch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        try {
            if (mapView != null) {
                mapView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {
        try {
            if (mapView != null) {
                mapView.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        try {
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
