/*
 * Abstract frame layout that picks a map implementation by an integer type and shows the view that
 * subclasses build for it. The type comes from the JDMap styleable map_type attribute, or from the
 * JDMapUtils default. Subclasses create the view for a type in setupMapView and receive it, once
 * added, in castToMapView. For type 0, an error overlay is added after layout. setMapType swaps
 * both the map view and any overlay when the type changes.
 */
package com.weltetia.global.amon.global_map.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.global.amon.global_map.R;
import com.weltetia.global.amon.global_map.common.JDMapUtils;

public abstract class JDMapContainer extends FrameLayout {

    protected Activity mContext;

    private int               mMapType;
    private JDMapView mJDMapView;
    private View mMapErrorView;

    public JDMapContainer(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public JDMapContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JDMapContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        try {
            // This needs an Activity context. Any exception here, including a failed cast, is only
            // printed and leaves the container without a map view.
            mContext = (Activity) context;

            if (attrs != null) {
                TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JDMap);
                mMapType = ta.getInteger(R.styleable.JDMap_map_type, JDMapUtils.getDefaultMapType(context));
                ta.recycle();
            } else {
                mMapType = JDMapUtils.getDefaultMapType(context);
            }
            addJDMapView(mMapType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addJDMapView(int mapType) {
        try {
            mJDMapView = setupMapView(mapType);
            if (mJDMapView != null) {
                // Index 0 keeps the map beneath other children, such as the error overlay added
                // later.
                addView(mJDMapView, 0);
                castToMapView(mJDMapView);
                // map type 0: overlay the error view on top of the map
                if (mapType == 0) {
                    // Posted so that the map has been laid out and getHeight returns its real
                    // size. The no-GMS image is hidden when the map is shorter than 230dp.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            int height = mJDMapView.getHeight();
                            View mapLocationErrorView = View.inflate(getContext(), R.layout
                                    .layout_map_error_view, null);
                            if (height < JDMapUtils.dip2px(getContext(), 230.0F)) {
                                mapLocationErrorView.findViewById(R.id.iv_no_gms).setVisibility(View.GONE);
                            }
                            mMapErrorView = mapLocationErrorView;
                            addView(mapLocationErrorView);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setMapType(int mapType) {
        // Asking for the current type returns early, so the current view and overlay are kept.
        if (this.mMapType == mapType) {
            return;
        }
        this.mMapType = mapType;
        if (mJDMapView != null) {
            removeView(mJDMapView);
        }
        if (mMapErrorView != null) {
            // The overlay is cleared so that switching away from type 0 leaves none behind.
            // mJDMapView is simply replaced by addJDMapView.
            removeView(mMapErrorView);
            mMapErrorView = null;
        }
        addJDMapView(this.mMapType);
    }


    protected abstract JDMapView setupMapView(int mapType);

    protected abstract void castToMapView(JDMapView jdMapView);
}
