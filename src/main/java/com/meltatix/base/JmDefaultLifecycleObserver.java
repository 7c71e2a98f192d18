/*
 * Lifecycle observer marker with no methods of its own.
 */
package com.meltatix.base;

import androidx.lifecycle.LifecycleObserver;

public interface JmDefaultLifecycleObserver extends LifecycleObserver {
}
