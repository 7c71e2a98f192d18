package jd.dd.waiter.v2.base;

import androidx.lifecycle.LifecycleObserver;

/**
 * A screen's presenter. It follows the lifecycle of the fragment that binds it.
 */
public interface IPresenter extends LifecycleObserver {
}
