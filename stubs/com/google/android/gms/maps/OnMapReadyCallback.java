// Stand-in for the Google Maps SDK (play-services-maps)'s OnMapReadyCallback: given the map once its view is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
