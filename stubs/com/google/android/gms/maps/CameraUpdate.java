// Stand-in for the Google Maps SDK (play-services-maps)'s CameraUpdate: a move of the camera, applied by the map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map, CameraPosition from);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
