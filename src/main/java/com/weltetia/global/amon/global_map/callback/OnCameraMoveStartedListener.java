package com.weltetia.global.amon.global_map.callback;

/**
 * Told when the map camera starts to move.
 */
public interface OnCameraMoveStartedListener {

    /**
     * @param reason 1 the user moved the map, 2 an API animation by the user, 3 the app moved it
     */
    void onCameraMoveStarted(int reason);
}
