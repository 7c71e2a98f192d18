/*
 * A full-screen intro overlay inflated from XML that closes itself when its cancel button is
 * tapped. On dismissal it removes itself from its parent, marks the intro as shown for the hosting
 * Activity's class through IntroStateManager, then notifies the DismissListener. It also keeps the
 * time it was last attached to a window.
 */
package com.meltatix.maskView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jm.sdk.R;

public class JMIntroView extends FrameLayout implements View.OnClickListener {

    private View closeButton;

    private View.OnClickListener clickListener;

    private long startTime;

    DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public JMIntroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Wall-clock milliseconds, reset on every attach, so a view that is re-attached reports
        // the latest attach time.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for XML-inflated views; the layout must contain btn_cancel, or the next line
        // throws a NullPointerException.
        closeButton = findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(this);
        // Registering a click listener makes the whole overlay clickable, so taps elsewhere are
        // consumed instead of reaching views below, but only btn_cancel dismisses.
        setOnClickListener(this);
    }

    private void dismiss() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
            Context context = getContext();
            // If the context is not an Activity (for example a wrapped context), the view is still
            // removed but no state is saved and the listener is not called.
            if (context instanceof Activity) {
                IntroStateManager.setIntroShownForClass(((Activity) context).getClass(), true);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // When clickListener is set, it takes every click and the cancel button no longer
        // dismisses the overlay.
        if (clickListener != null) {
            clickListener.onClick(v);
            return;
        }
        if (vid == R.id.btn_cancel) {
            dismiss();
        }
    }
}
