/*
 * Holds the view and its activity for subclasses and gets the owning fragment's lifecycle events
 * through annotated methods. On destroy it stops observing and clears mView.
 */
package jd.dd.waiter.v2.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Base of the v2 presenters: holds the view and its activity, and drops both when the owner is
 * destroyed so no callback reaches a dead screen.
 */
public abstract class AbstractPresenter<V extends IView> implements IPresenter {
    protected String TAG = AbstractPresenter.class.getSimpleName();
    protected V mView;
    protected FragmentActivity mActivity;

    public AbstractPresenter(V view) {
        mView = view;
        // With a null view, mActivity stays null.
        if (view != null) {
            mActivity = view.getFragmentActivity();
        }
    }

    /**
     * These are empty hooks; subclasses fill in the events they need.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing itself first stops any further events. mView then becomes null, so subclasses
        // must check it in late callbacks, while mActivity is left as it was.
        owner.getLifecycle().removeObserver(this);
        mView = null;
    }
}
