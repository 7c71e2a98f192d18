/*
 * Callback pair that CustomLifecycleFragment calls from its own onStart and onStop.
 */
package com.weltetia.common.widget.toast;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
