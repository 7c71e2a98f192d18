package jd.dd.waiter.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over a screen, from how much of the screen's root
 * view stays visible: a drop of more than a fifth of the root's height is the keyboard.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View mRootView;
    private final OnSoftKeyBoardChangeListener mListener;
    /** The visible height when the keyboard is closed; 0 until the first layout. */
    private int mFullHeight;
    private boolean mShowing;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (visibleHeight <= 0) {
                return;
            }
            if (mFullHeight < visibleHeight) {
                mFullHeight = visibleHeight;
            }
            int keyboardHeight = mFullHeight - visibleHeight;
            boolean showing = keyboardHeight > mFullHeight / 5;
            if (showing == mShowing) {
                return;
            }
            mShowing = showing;
            if (mListener == null) {
                return;
            }
            if (showing) {
                mListener.keyBoardShow(keyboardHeight);
            } else {
                mListener.keyBoardHide(keyboardHeight);
            }
        }
    };

    /** rootView must not be null. */
    public SoftKeyBoardListener(View rootView, OnSoftKeyBoardChangeListener listener) {
        mRootView = rootView;
        mListener = listener;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Stops listening. */
    public void clear() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }
}
