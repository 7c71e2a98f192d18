package com.weltetia.global.amon.global_map.callback;

import android.location.Location;

/**
 * Receives a location fix, or a failure code (1001 permission denied, 1002 no location,
 * 1003 client error, 1004 location setting off, 1005 permission request error,
 * 1006 location unavailable, 1007 time out, 1008 setting not resolved, 1009 no provider).
 */
public interface OnLocationListener {

    void onSuccess(Location location);

    void onFailure(int errorCode, Exception e);
}
