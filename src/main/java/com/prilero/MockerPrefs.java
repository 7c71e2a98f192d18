package com.prilero;

import android.content.SharedPreferences;

public class MockerPrefs {

    private static volatile MockerPrefs instance;

    private Callback callback = new Callback() {
    };

    public SharedPreferences getPrefs() {
        return prefs;
    }

    private SharedPreferences prefs;

    private MockerPrefs() {
    }

    /**
     * Lazily creates the single instance; the second null check under the class lock stops two
     * threads from both creating one.
     */
    public static MockerPrefs getInstance() {
        if (instance == null) {
            synchronized (MockerPrefs.class) {
                if (instance == null) {
                    instance = new MockerPrefs();
                }
            }
        }

        return instance;
    }

    public interface Callback {
    }
}
