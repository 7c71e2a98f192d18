/*
 * Wraps a polygon-capable map view in a FrameLayout for React Native and forwards location,
 * polygon, reset and display-only calls to it. The wrapped view is created on the activity passed
 * in, while the other context is kept for event dispatch. Each layout request also posts a manual
 * measure and layout at the current size.
 */
package com.jd.jm.react.bridge.jdmap;

import android.content.Context;
import android.location.Location;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.seller.JDPolygonView;

import java.util.ArrayList;
import java.util.List;

public class JDReactPolygonMapView extends FrameLayout {

    /**
     * Expected to be a ReactContext, because sendEvent casts it to reach the event emitter.
     */
    private Context mContext;
    /**
     * The map view is built on this context rather than on mContext.
     */
    private Context mActivity;
    private JDPolygonView jdPolygonView;

    public JDReactPolygonMapView(@NonNull Context context, Context activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        initView();
    }

    private void initView() {
        jdPolygonView = new JDPolygonView(mActivity);
        addView(jdPolygonView);
    }

    public void setLocation(Location mLocation) {
        if (jdPolygonView !=null){
            jdPolygonView.setLocation(mLocation);
        }
    }

    /**
     * Forwards the centre point and the vertex list together in one call.
     */
    public void setLocationWithPolygon(Location mLocation, List<JDLatLng> polygonPoints) {
        if (jdPolygonView !=null){
            jdPolygonView.setLocationWithPolygon(mLocation,polygonPoints);
        }
    }

    public void resetPolygon(){
        if (jdPolygonView !=null){
            jdPolygonView.resetPolygon();
        }
    }

    /**
     * Returns a new empty list when the inner view is absent, so callers can iterate without a
     * null check.
     */
    public List<JDLatLng> getPolygonPoints() {
        if (jdPolygonView !=null){
            return jdPolygonView.getPolygonPoints();
        }
        return new ArrayList<>();
    }

    public void setPolygonOnlyShow() {
        if (jdPolygonView !=null){
            jdPolygonView.setPolygonOnlyShow();
        }
    }

    private void sendEvent(WritableMap region) {
        try {
            ReactContext reactContext = (ReactContext) mContext;
            // Dispatches "onRegionChange" addressed by this view's id, which React Native sets to
            // the React tag. Any failure, including a failed cast, is dropped without a trace.
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    getId(),
                    "onRegionChange",
                    region);
        } catch (Exception e) {
        }
    }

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
            // Same posted re-measure as in the other map views; see measureAndLayout.
            post(measureAndLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
