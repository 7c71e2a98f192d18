/*
 * Child management is redirected into a private FrameLayout that later becomes a dialog's content.
 * The host itself holds no children and lays nothing out. showOrUpdate builds and shows one
 * dialog, and dismiss clears it so a later call builds a fresh one. The transparent flag and both
 * listeners are read only while a dialog is being built, so they must be set before showOrUpdate
 * to take effect.
 */
package com.weltetia.common.jdreactFramework.views.jdmodal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;

/**
 * A modal: its children are shown in a full-screen dialog over the current activity. The view
 * itself takes no space in the page.
 */
public class JDReactModalHostView extends ViewGroup {

    /** Told when the back key asks to close the modal. */
    public interface OnRequestCloseListener {
        void onRequestClose(DialogInterface dialog);
    }

    /**
     * Created once in the constructor and outlives each dialog; every new dialog gets this same
     * layout as its content.
     */
    private final FrameLayout content;
    /**
     * Null until showOrUpdate and again after dismiss; non-null means a dialog has been built.
     */
    private Dialog dialog;
    private boolean transparent;
    private OnRequestCloseListener onRequestCloseListener;
    private DialogInterface.OnShowListener onShowListener;

    public JDReactModalHostView(Context context) {
        super(context);
        content = new FrameLayout(context);
    }

    /**
     * Empty because the children live in content, which the dialog window lays out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Children go to content rather than this group, so the page's own layout never measures or
     * draws them.
     */
    @Override
    public void addView(View child, int index) {
        content.addView(child, index);
    }

    @Override
    public int getChildCount() {
        return content.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return content.getChildAt(index);
    }

    @Override
    public void removeView(View child) {
        content.removeView(child);
    }

    @Override
    public void removeViewAt(int index) {
        content.removeViewAt(index);
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setOnRequestCloseListener(OnRequestCloseListener listener) {
        this.onRequestCloseListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Shows the dialog with the children, over the React context's current activity. */
    public void showOrUpdate() {
        // A dialog already exists, so nothing is rebuilt or reshown.
        if (dialog != null) {
            return;
        }
        // Uses the React context's current activity when there is one, otherwise the view's own
        // context.
        Activity activity = getContext() instanceof ReactContext
                ? ((ReactContext) getContext()).getCurrentActivity() : null;
        dialog = new Dialog(activity != null ? activity : getContext(), android.R.style.Theme_NoTitleBar_Fullscreen);
        // After a dismiss, content can still be attached to the old dialog's window; a view may
        // have only one parent, so adding it again without this removal would throw
        // IllegalStateException.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        // Replaces the fullscreen theme's window background so the page behind shows through.
        if (transparent && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnShowListener(onShowListener);
        // A cancel, such as from the back key, is passed on as a close request with the cancelled
        // dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (onRequestCloseListener != null) {
                    onRequestCloseListener.onRequestClose(d);
                }
            }
        });
        dialog.show();
    }

    /**
     * Does nothing without a dialog; clearing the field lets the next showOrUpdate build a new
     * one.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
