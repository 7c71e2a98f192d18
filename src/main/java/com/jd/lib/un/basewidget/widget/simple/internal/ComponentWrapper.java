/*
 * An abstract RelativeLayout that lets any View act as a RefreshComponent for SimpleRefreshLayout.
 * It holds the content view and, optionally, a wrapped component, which defaults to the view
 * itself when that view implements RefreshComponent. Each callback is forwarded to the wrapped
 * component when one exists and is not this wrapper. Otherwise a fallback applies: onFinish
 * returns 0, the spinner style comes from layout params, and initialisation asks the kernel to
 * draw a background. State changes are converted between header and footer form when a header sits
 * in a FooterWrapper or a footer in a HeaderWrapper. Two components are equal when they expose the
 * same view.
 */
package com.jd.lib.un.basewidget.widget.simple.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.un.basewidget.widget.simple.SimpleRefreshLayout;
import com.jd.lib.un.basewidget.widget.simple.api.RefreshComponent;
import com.jd.lib.un.basewidget.widget.simple.api.RefreshFooter;
import com.jd.lib.un.basewidget.widget.simple.api.RefreshHeader;
import com.jd.lib.un.basewidget.widget.simple.api.RefreshKernel;
import com.jd.lib.un.basewidget.widget.simple.api.RefreshLayout;
import com.jd.lib.un.basewidget.widget.simple.constant.RefreshSpinner;
import com.jd.lib.un.basewidget.widget.simple.constant.RefreshState;
import com.jd.lib.un.basewidget.widget.simple.wrapper.FooterWrapper;
import com.jd.lib.un.basewidget.widget.simple.wrapper.HeaderWrapper;

/**
 * 刷新组件的包装类
 */
public abstract class ComponentWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * Stays null when built through the (Context, AttributeSet, int) constructor; getView then
     * returns the wrapper itself.
     */
    protected View contentView;
    /**
     * May be null. The repeated "wrapped != this" checks stop a component that wraps itself from
     * forwarding to itself forever.
     */
    protected RefreshComponent wrapped;
    /**
     * Cached result of getRefreshSpinner, also settable by subclasses; once set, it is returned
     * without looking again.
     */
    protected RefreshSpinner spinner;

    protected ComponentWrapper(@NonNull View contentView) {
        // When the content view already implements RefreshComponent, it becomes the forwarding
        // target.
        this(contentView, (contentView instanceof RefreshComponent) ? (RefreshComponent)contentView : null);
    }

    protected ComponentWrapper(@NonNull View contentView, @Nullable RefreshComponent wrapped) {
        super(contentView.getContext(), null, 0);
        this.contentView = contentView;
        this.wrapped = wrapped;
    }

    protected ComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean equals(Object o) {
        // Besides identity, any RefreshComponent whose getView is the same instance counts as
        // equal, so two wrappers around one view compare equal.
        if (super.equals(o)) {
            return true;
        } else if (o instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) o).getView();
        }
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        return contentView == null ? this : contentView;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // 0 is returned when there is nothing to forward to.
        return (wrapped != null && wrapped != this) ? wrapped.onFinish(layout, success) : 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrapped != null && wrapped != this) {
            wrapped.setPrimaryColors(colors);
        }
    }

    @NonNull
    @Override
    public RefreshSpinner getRefreshSpinner() {
        // Resolution order: the cached value, then the wrapped component's answer (returned but
        // not cached, so later changes in the wrapped component are seen), then the spinner from
        // SimpleRefreshLayout.LayoutParams, then a height-based default.
        if(spinner != null) {
            return spinner;
        }
        if (wrapped != null && wrapped != this) {
            //noinspection ConstantConditions
            return wrapped.getRefreshSpinner();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SimpleRefreshLayout.LayoutParams) {
                spinner = ((SimpleRefreshLayout.LayoutParams) lp).spinner;
                if (spinner != null) {
                    return spinner;
                }
            }
            // Example: a content view with height MATCH_PARENT or 0 gets SCALE; WRAP_CONTENT or a
            // fixed height falls through to TRANSLATE.
            if (lp != null && (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT)) {
                return spinner = RefreshSpinner.SCALE;
            }
        }
        return spinner = RefreshSpinner.TRANSLATE;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        if (wrapped != null && wrapped != this) {
            //noinspection ConstantConditions
            wrapped.onInitialized(kernel, height, extendHeight);
        } else {
            // Without a wrapped component, the background is requested only when the content view
            // carries SimpleRefreshLayout.LayoutParams; it uses that params' spinnerStyle and is
            // drawn for this wrapper.
            if (contentView != null) {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                if (lp instanceof SimpleRefreshLayout.LayoutParams) {
                    SimpleRefreshLayout.LayoutParams layoutParams = (SimpleRefreshLayout.LayoutParams) lp;
                    kernel.requestDrawBackgroundFor(this, layoutParams.spinnerStyle);
                }
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        // This does nothing when there is no separate wrapped component.
        if (wrapped != null && wrapped != this) {
            //noinspection ConstantConditions
            wrapped.onStartAnimator(layout, height, extendHeight);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (wrapped != null) {
            // 包装类型与被包装组件类型不同时，转换刷新状态
            if (this instanceof FooterWrapper && wrapped instanceof RefreshHeader) {
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof HeaderWrapper && wrapped instanceof RefreshFooter) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            // The conversion runs even when wrapped is this, but forwarding is skipped then to
            // avoid calling back into this method.
            if (wrapped != this) {
                //noinspection ConstantConditions
                wrapped.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }

}
