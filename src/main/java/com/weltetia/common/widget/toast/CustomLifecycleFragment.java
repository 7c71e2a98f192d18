/*
 * Forwards the start and stop callbacks of a framework Fragment to registered LifecycleListener
 * objects, and drops all of them when the fragment is destroyed. The listener list is created only
 * on the first add, so dispatch and clear both allow for a null list. After onDestroy, a later add
 * starts a fresh list.
 */
package com.weltetia.common.widget.toast;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CustomLifecycleFragment extends Fragment {
    /**
     * Stays null until the first listener is added, and goes back to null on destroy. Duplicates
     * are kept, so a listener added twice is called twice.
     */
    private List<LifecycleListener> listeners = null;

    /**
     * Adds a listener that is told of this fragment's start and stop, in the order added.
     */
    public void addLifecycleListener(LifecycleListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearListeners();
    }

    private void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    private void dispatchStart() {
        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                listener.onStart();
            }
        }
    }

    private void dispatchStop() {
        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                listener.onStop();
            }
        }
    }
}
