/*
 * Hosts a location-picking map view for React Native and reports the chosen point back to JS. On
 * construction it builds the picker on the activity and attaches a listener that turns picker
 * callbacks into "onRegionChange" events. It then adds the view and asks the map SDK for the last
 * known location. A location set from JS is stored in mLocation and wins over the device location
 * when the asynchronous lookup returns. A lifecycle listener, registered while the view is
 * attached to a window, removes the location manager's pending listener on host pause or destroy.
 */
package com.jd.jm.react.bridge.jdmap;

import android.content.Context;
import android.location.Location;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.weltetia.global.amon.global_map.JDMapSDK;
import com.weltetia.global.amon.global_map.base.impl.JDLocationManager;
import com.weltetia.global.amon.global_map.callback.OnLocationListener;
import com.weltetia.global.amon.global_map.seller.JDSelectLocationView;

public class JDReactSelectionMapView extends FrameLayout {

    private ThemedReactContext mContext;
    private Context mActivity;
    /**
     * The last location applied through setSelectLocation. It stays null until the first one,
     * which lets the SDK callback tell whether JS already chose a point.
     */
    private Location mLocation;
    private JDSelectLocationView jdSelectLocationView;
    /**
     * Set by getLocation and read by the lifecycle listener to drop the pending last-location
     * listener.
     */
    private JDLocationManager jdLocationManager;
    private LifecycleEventListener mLifecycleListener;

    public JDReactSelectionMapView(@NonNull ThemedReactContext context, Context activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        mLifecycleListener = new LifecycleEventListener() {
            @Override
            public void onHostResume() {

            }

            @Override
            public void onHostPause() {
                if (jdLocationManager != null) {
                    jdLocationManager.removeLastLocationListener();
                }
            }

            @Override
            public void onHostDestroy() {
                if (jdLocationManager != null) {
                    jdLocationManager.removeLastLocationListener();
                }
            }
        };
        initView();
    }

    private void initView() {
        jdSelectLocationView = new JDSelectLocationView(mActivity);

        // The listener is attached before the view is added and before the lookup starts, so the
        // picker can report from its first callback.
        setOnLocationListener();
        addView(jdSelectLocationView);
        getLocation();
    }

    private void getLocation() {
        jdLocationManager = JDMapSDK.getLocationManager(mContext.getCurrentActivity());
        if (jdLocationManager != null) {
            // When getServiceType() returns 0, no lookup is made and the picker waits for the JS
            // prop.
            if (jdLocationManager.getServiceType() != 0) {
                jdLocationManager.getLastLocation(new OnLocationListener() {
                    @Override
                    public void onSuccess(Location location) {
                        // If JS set a location before this callback arrives, that location is
                        // applied again instead of the device one, so the prop is not overwritten.
                        if (mLocation == null) {
                            setSelectLocation(location);
                        } else {
                            setSelectLocation(mLocation);
                        }
                    }

                    @Override
                    public void onFailure(int i, Exception e) {
                        // On failure, the default location is shown only if JS has not supplied
                        // one.
                        if (mLocation == null && jdSelectLocationView != null) {
                            jdSelectLocationView.setDefaultLocation();
                        }
                    }
                });
            }
        }
    }

    /**
     * 选择定位位置
     *
     * @param mLocation
     */
    public void setSelectLocation(Location mLocation) {
        if (jdSelectLocationView != null) {
            // Stored only when the picker exists, so mLocation reflects what was actually applied.
            this.mLocation = mLocation;
            jdSelectLocationView.setSelectLocation(mLocation);
        }
    }

    public void setOnLocationListener() {
        if (jdSelectLocationView != null) {
            jdSelectLocationView.setOnLocationListener(new OnLocationListener() {
                @Override
                public void onSuccess(Location location) {
                    try {
                        WritableMap event = Arguments.createMap();
                        WritableMap region = Arguments.createMap();
                        // A null location still sends an event, with an empty "region" map.
                        if (location != null) {
                            // Coordinates are sent as strings built from the doubles, e.g. 31.2
                            // becomes "31.2".
                            region.putString("latitude", location.getLatitude() + "");
                            region.putString("longitude", location.getLongitude() + "");
                        }
                        event.putMap("region", region);
                        sendEvent(event);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(int i, Exception e) {
                    try {
                        WritableMap event = Arguments.createMap();
                        // A failure sends an "err" message instead of a region, under the same
                        // event name.
                        event.putString("err", e.getMessage());
                        sendEvent(event);
                    } catch (Exception ex) {
                    }
                }
            });
        }
    }

    private void sendEvent(WritableMap region) {
        try {
            // Targets this view's React tag. The manager exports "onRegionChange" as a direct
            // event, so JS receives it through the prop of that name.
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(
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
            post(measureAndLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached view gets no pause or destroy
        // calls.
        mContext.addLifecycleEventListener(mLifecycleListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mContext.removeLifecycleEventListener(mLifecycleListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any event other than the final lift asks ancestors not to intercept, so scroll
        // containers do not take map pans, and ACTION_UP releases that hold. Returning false lets
        // the touch reach the map itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }
}
