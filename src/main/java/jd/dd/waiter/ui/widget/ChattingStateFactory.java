package jd.dd.waiter.ui.widget;

import android.view.View;

import java.util.WeakHashMap;

import jd.dd.waiter.ui.chat.ChattingStatusView;

/**
 * Keeps the title bar state of each open chat screen, by the title's root view, so that the
 * screen and its presenter update the same one. A screen drops them with release when its views
 * go.
 */
public class ChattingStateFactory {

    private static final WeakHashMap<View, ChattingStatusView> sViews = new WeakHashMap<>();

    /** Starts a fresh title state for root. */
    public static synchronized void initRoot(View root) {
        sViews.put(root, new ChattingStatusView(root));
    }

    /** The title state of root, started here if initRoot was not called. */
    public static synchronized ChattingStatusView of(View root) {
        ChattingStatusView view = sViews.get(root);
        if (view == null) {
            view = new ChattingStatusView(root);
            sViews.put(root, view);
        }
        return view;
    }

    public static synchronized void release() {
        sViews.clear();
    }
}
