/*
 * Abstract frame layout for a map display. Each constructor stores the context as the hosting
 * Activity, then asks the subclass's setupMapView for a view and adds it as a child.
 */
package com.weltetia.global.amon.global_map.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Initializing the map display view, without location related interface
 */
public abstract class JDMapView extends FrameLayout {


    //Default zoom
    protected static final int DEFAULT_ZOOM = 15;

    /**
     * Hosting activity
     */
    protected Activity mContext;


    /**
     * Thailand default location
     */
    public static final JDLatLng defaultLocation = new JDLatLng(13.756506667799272, 100.50175421211738);


    public JDMapView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public JDMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JDMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(@NonNull Context context) {
        // The cast runs before the try, so only errors from setupMapView and addView are caught
        // and printed.
        mContext = (Activity) context;
        try {
            // Called from the constructor, so a subclass's own field initializers and constructor
            // body have not yet run when setupMapView executes.
            View map = setupMapView();
            addView(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Create a map object and internal function injection
     */
    protected abstract View setupMapView();


}
