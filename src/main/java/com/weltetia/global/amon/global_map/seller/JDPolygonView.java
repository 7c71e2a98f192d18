/*
 * Map container for showing and editing a polygon area. It picks a Google or Huawei PolygonView by
 * map type and overlays a layer with location, zoom and edit buttons whose clicks go to that view
 * when it exists. The last location and points given are kept here so resetPolygon can restore
 * them and the location button can recenter. Edit mode lives in edit_state, which is pushed to the
 * polygon view on each change, and getPolygonPoints reads the edited outline back.
 */
package com.weltetia.global.amon.global_map.seller;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.base.JDMapContainer;
import com.weltetia.global.amon.global_map.base.JDMapView;
import com.weltetia.global.amon.global_map.seller.base.PolygonView;
import com.weltetia.global.amon.global_map.seller.google.GooglePolygonView;
import com.weltetia.global.amon.global_map.seller.huawei.HuaweiPolygonView;

import java.util.ArrayList;
import java.util.List;

public class JDPolygonView extends JDMapContainer {
    /**
     * Edit-mode values handed to PolygonView.setEditState.
     */
    public static final int EDIT_COMPLETE = 0;
    public static final int EDIT_ADD = 1;
    public static final int EDIT_SUB = 2;
    public static final int EDIT_SUB_DISABLE = 3;
    private static final String TAG = "JDPolygonView";
    private PolygonView mPolygonView;
    /**
     * Points from the last setLocationWithPolygon call, used by resetPolygon; null until that
     * call.
     */
    private List<JDLatLng> mPoints;
    /**
     * Last location given, used by the location button and resetPolygon; null until set.
     */
    private Location mLocation;
    private int edit_state = EDIT_COMPLETE;
    private RelativeLayout mFloatLayerView;
    private ImageButton mLocationBt;
    private ImageButton mZoomInBt;
    private ImageButton mZoomOutBt;
    private LinearLayout mEditRoot;
    private LinearLayout mEditAdd;
    private LinearLayout mEditSub;
    private LinearLayout mEditComplete;


    /**
     * The overlay is built right after the superclass constructor, using the inherited mContext; a
     * failure there is swallowed and leaves the buttons unwired.
     */
    public JDPolygonView(Context context) {
        super(context);
        initFloatLayerView();
    }

    public JDPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFloatLayerView();
    }

    public JDPolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFloatLayerView();
    }


    /**
     * Same mapping as the other containers: 2 is Google, 1 is Huawei, anything else is Google.
     */
    @Override
    protected JDMapView setupMapView(int mapType) {
        if (mapType == 2) {
            return new GooglePolygonView(mContext);
        } else if (mapType == 1) {
            return new HuaweiPolygonView(mContext);
        }
        return new GooglePolygonView(mContext);
    }


    @Override
    protected void castToMapView(JDMapView mapView) {
        try {
            // A failed cast is ignored, leaving mPolygonView null so every button and setter does
            // nothing.
            mPolygonView = (PolygonView) mapView;
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the floating control layer and wires up its buttons.
     */
    private void initFloatLayerView() {

        // All lookups, listeners and addView share one try block, so an exception such as a
        // missing id skips everything after it and the overlay is never added.
        try {
            mFloatLayerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.lib_map_seller_layout_polygon_layer, null, false);
            mLocationBt = mFloatLayerView.findViewById(R.id.lib_map_polygon_location);
            mZoomInBt = mFloatLayerView.findViewById(R.id.lib_map_polygon_zoom_in);
            mZoomOutBt = mFloatLayerView.findViewById(R.id.lib_map_polygon_zoom_out);
            mEditRoot = mFloatLayerView.findViewById(R.id.lib_map_polygon_edit_root);
            mEditAdd = mFloatLayerView.findViewById(R.id.lib_map_polygon_add_point);
            mEditSub = mFloatLayerView.findViewById(R.id.lib_map_polygon_sub_point);
            mEditComplete = mFloatLayerView.findViewById(R.id.lib_map_polygon_edit_complete);

            this.mZoomOutBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPolygonView != null) {
                        mPolygonView.animateCameraZoomOut();
                    }
                }
            });
            mZoomInBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPolygonView != null) {
                        mPolygonView.animateCameraZoomIn();
                    }
                }
            });


            this.mLocationBt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPolygonView != null) {
                        // Moves to the stored location as it is, which is null if no location was
                        // set yet.
                        mPolygonView.moveToLocation(mLocation);
                    }
                }
            });

            // Add, remove and complete each change the mode and then call notificationEditState.
            mEditAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit_state = EDIT_ADD;
                    notificationEditState();
                }
            });

            mEditSub.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit_state = EDIT_SUB;
                    notificationEditState();
                }
            });

            mEditComplete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit_state = EDIT_COMPLETE;
                    notificationEditState();
                }
            });
            addView(mFloatLayerView);
        } catch (Exception e) {
        }

    }

    /**
     * The complete button is hidden in COMPLETE mode and shown in add or remove mode. Before the
     * first click its visibility is whatever the layout defines.
     */
    private void notificationEditState() {

        try {

            if (edit_state == EDIT_COMPLETE) {
                if (mEditComplete != null) {
                    mEditComplete.setVisibility(GONE);
                }
            } else {
                if (mEditComplete != null) {
                    mEditComplete.setVisibility(VISIBLE);
                }
            }
            if (mPolygonView != null) {
                mPolygonView.setEditState(edit_state);
            }
        } catch (Exception e) {
        }

    }


    /**
     * Stored even when there is no polygon view yet, so the location button can use it later; it
     * is not forwarded when the view appears afterwards.
     */
    public void setLocation(Location location) {
        try {
            mLocation = location;
            if (mPolygonView != null) {
                mPolygonView.setLocation(mLocation);
            }
        } catch (Exception e) {


        }
    }


    /**
     * Hides the whole button layer, leaving the polygon view-only; the current edit state is left
     * as it is.
     */
    public void setPolygonOnlyShow() {
        try {
            if (mFloatLayerView != null) {
                mFloatLayerView.setVisibility(GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both values are kept for resetPolygon and the location button before being forwarded.
     */
    public void setLocationWithPolygon(Location location, List<JDLatLng> points) {
        try {
            mLocation = location;
            mPoints = points;
            if (mPolygonView != null) {
                mPolygonView.setLocationWithPolygon(mLocation, points);
            }
        } catch (Exception e) {


        }
    }

    /**
     * Restores the polygon to the last location and points that were set.
     */
    public void resetPolygon() {

        try {
            if (mPolygonView != null) {
                // Passes the stored values as they are, so either may be null if
                // setLocationWithPolygon was never called.
                mPolygonView.resetPolygon(mLocation, mPoints);
            }
        } catch (Exception e) {


        }
    }

    /**
     * Returns an empty list when there is no polygon view or the read throws; otherwise it returns
     * the edited outline from the polygon view.
     */
    public List<JDLatLng> getPolygonPoints() {

        List<JDLatLng> result = new ArrayList<>();
        try {
            if (mPolygonView != null) {
                result = mPolygonView.getEditedPolygon();
            }
        } catch (Exception e) {


        }
        return result;
    }


}
