/*
 * A lazily created singleton that opens the private "mocker" SharedPreferences file from the
 * application context and hands it out through getPrefs, which ObjectStore uses to read stored
 * values.
 */
package com.prilero;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltatix.application.JmApp;

public class MockerPrefs {

    private static volatile MockerPrefs instance;

    private Callback callback = new Callback() {
    };

    public SharedPreferences getPrefs() {
        return prefs;
    }

    private SharedPreferences prefs;

    private MockerPrefs() {
        prefs = JmApp.getAppContext().getSharedPreferences("mocker", Context.MODE_PRIVATE);
    }

    public static MockerPrefs getInstance() {
        // Double-checked locking. The volatile field means other threads only see a fully built
        // instance, and the second null check keeps two threads that both passed the first check
        // from each creating one.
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
