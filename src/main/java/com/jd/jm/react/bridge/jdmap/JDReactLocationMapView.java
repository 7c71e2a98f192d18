/*
 * Hosts one map-based location view inside a FrameLayout so React Native can place it. The view is
 * built and added in the constructor, and the public setters then forward to it. Each layout
 * request also posts a manual measure and layout at the current size, so the child gets laid out
 * inside React Native's hierarchy.
 */
package com.jd.jm.react.bridge.jdmap;

import android.content.Context;
import android.location.Location;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.weltetia.global.amon.global_map.seller.JDLocationView;

public class JDReactLocationMapView extends FrameLayout {
    private Context mContext;
    private JDLocationView locationView;

    public JDReactLocationMapView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化地图
     */
    private void initView() {
        locationView = new JDLocationView(mContext);
        addView(locationView);
    }

    /**
     * 设置当前定位位置
     *
     * @param location
     */
    public void setCurrentLocation(Location location) {
        if (locationView != null) {
            locationView.setLocation(location);
        }
    }

    /**
     * 显示定位标记
     */
    public void showMarkView() {
        if (locationView != null) {
            locationView.showMarkView();
        }
    }

    /**
     * 显示默认定位位置
     */
    public void setDefaultLocation() {
        if (locationView != null) {
            locationView.setDefaultLocation();
        }
    }

    /**
     * Re-measures with EXACTLY specs of the current width and height, then lays out at the same
     * bounds. This sizes the child views without changing this view's frame.
     */
    private final Runnable measureAndLayout = new Runnable() {

        @Override
        public void run() {
            try {
                measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
                );
                layout(getLeft(), getTop(), getRight(), getBottom());
            } catch (Exception ex) {
            }
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        try {
            // Posted rather than run inline, so it runs after the current layout request on the UI
            // thread. Every request reuses the same Runnable instance.
            post(measureAndLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
