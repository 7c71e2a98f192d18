/*
 * Google map version of the fence editor. It draws a dashed polygon with one marker per vertex;
 * depending on the edit state, tapping the map adds a vertex and tapping a marker removes one.
 * setLocation, setLocationWithPolygon, resetPolygon and onMapReady all pass through
 * addLocationWithPolygon, which stores the location and points and redraws only when the map is
 * ready, so calls made earlier are replayed from onMapReady. mPoints holds the vertices: mPolygon
 * and mMarkers are built from it, and getEditedPolygon converts it back to JDLatLng.
 */
package com.weltetia.global.amon.global_map.seller.google;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.callback.GoogleMapLifecycleObserver;
import com.weltetia.global.amon.global_map.common.JDMapUtils;
import com.weltetia.global.amon.global_map.common.google.ShapeMapUtils;
import com.weltetia.global.amon.global_map.seller.R;
import com.weltetia.global.amon.global_map.seller.base.PolygonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GooglePolygonView extends PolygonView implements OnMapReadyCallback {

    /**
     * 虚线
     */
    private static final Dash DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    /**
     * Stroke pattern of a 50 px dash followed by a 30 px gap, built from PolygonView's constants
     * and applied in setPolygons.
     */
    private static final Gap GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    private static final List<PatternItem> PATTERN_DASHED = Arrays.asList(
            DASH, GAP);


    private GoogleMap mGoogleMap;
    private MapView mGoogleMapView;

    //地图显示中心
    private Location mLocation;
    /**
     * Null until points are given or generated; map taps stop adding once it holds 10 vertices.
     */
    private List<LatLng> mPoints;//电子围栏坐标点集合
    /**
     * Each marker's tag holds its vertex LatLng, so a tapped marker can be matched back to an
     * entry in mPoints.
     */
    private List<com.google.android.gms.maps.model.Marker> mMarkers = new ArrayList<>();//点的Marker集合
    /**
     * Null until the first polygon is drawn; zoomToPolygon returns at once while it is null.
     */
    private com.google.android.gms.maps.model.Polygon mPolygon;//电子围栏

    public GooglePolygonView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached size serves later fits that are called with zero dimensions, and fitting
        // again here keeps the whole polygon in view after a resize.
        mViewWidth = w;
        mViewHeight = h;
        Log.e("TAG", "width:::" + mViewWidth);
        Log.e("TAG", "height:::" + mViewHeight);
        zoomToPolygon(mPolygon,mViewWidth,mViewHeight);
    }


    @Override
    protected View setupMapView() {
        try {
            mGoogleMapView = new MapView(mContext);
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(new GoogleMapLifecycleObserver(mGoogleMapView));
            }
            // mGoogleMap stays null until onMapReady runs, so until then addLocationWithPolygon
            // only records its arguments.
            mGoogleMapView.getMapAsync(this);
            return mGoogleMapView;
        } catch (Exception e) {
            Log.e("TAG", "Failed to set up map view", e);
            return new View(mContext);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        try {
            mGoogleMap = map;
            mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                    try {
                        // Removal needs delete mode and more than three vertices, so the polygon
                        // never drops below three points. Example: with 4 points a tap leaves 3,
                        // and the setEditState call below then turns state 2 into 3, which greys
                        // the markers and blocks further removal.
                        if (current_edit_state == 2 && mPoints != null && mPoints.size() > 3) {
//删除marker
                            LatLng latLng = (LatLng) marker.getTag();
                            mPoints.remove(latLng);
                            mPoints = ShapeMapUtils.getNoCrossPolygon(mPoints);

                            mPolygon.setPoints(mPoints);
                            mMarkers.remove(marker);
                            marker.remove();
                        }
                        // Runs on every marker tap, not only after a removal, so the
                        // disabled-delete state and all marker icons are recomputed each time.
                        setEditState(current_edit_state);
                    } catch (Exception e) {
                    }
                    // Returning true consumes the click, so the map's default marker behaviour of
                    // moving the camera and opening an info window does not happen.
                    return true;
                }
            });
            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(@NonNull LatLng latLng) {
                    try {
                        // In add mode a tap appends the tapped point, passes the list through
                        // ShapeMapUtils.getNoCrossPolygon, updates the polygon and adds one
                        // marker. The limit is 10 vertices: with 9 points a tap adds the tenth,
                        // and the next tap only shows a toast.
                        if (current_edit_state == 1) {
//加点
                            if (mPoints.size() >= 10) {
                                Toast.makeText(mContext, R.string.lib_map_seller_polygon_point_max, Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                mPoints.add(latLng);
                                mPoints = ShapeMapUtils.getNoCrossPolygon(mPoints);
                                mPolygon.setPoints(mPoints);
                                // Only the new vertex gets a marker; existing markers are left as
                                // they are.
                                addMarker(latLng);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            UiSettings googleSetting = mGoogleMap.getUiSettings();
            googleSetting.setZoomControlsEnabled(false);

            // Replays the location and points stored before the map was ready; nothing is drawn if
            // no location has been given yet.
            addLocationWithPolygon(mLocation, mPoints);

            // Also applied here as well as in disableDrag, so disabling drag takes effect whether
            // it is called before or after the map is ready.
            setMapDrag();
        } catch (Exception e) {
        }
    }

    @Override
    public void setLocation(Location location) {
        // Null points make addLocationWithPolygon generate the default four-point polygon around
        // the location.
        addLocationWithPolygon(location, null);
    }

    @Override
    public void setLocationWithPolygon(Location location, List<JDLatLng> points) {
        try {
            // Unlike resetPolygon, a null location or point list leaves all state unchanged.
            if (location == null || points == null)
                return;
            mPoints = JDMapUtils.jdPoints2LatLng(points, LatLng.class);
            addLocationWithPolygon(location, mPoints);
        } catch (Exception e) {
        }
    }

    @Override
    public void disableDrag() {
        isDrag = false;
        setMapDrag();
    }

    /**
     * 重置围栏，以视图已有数据为
     *
     * @param location
     * @param jdLatLngs
     */
    @Override
    public void resetPolygon(Location location, List<JDLatLng> jdLatLngs) {
        try {
            // A null or empty list becomes null, so addLocationWithPolygon generates the default
            // four-point polygon around the location.
            if (jdLatLngs != null && jdLatLngs.size() > 0) {
                mPoints = JDMapUtils.jdPoints2LatLng(jdLatLngs, LatLng.class);
            } else {
                mPoints = null;
            }
            addLocationWithPolygon(location, mPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取围栏数据
     *
     * @return
     */
    @Override
    public List<JDLatLng> getEditedPolygon() {
        try {
            // Returns an empty list, never null, when there are no points or the conversion
            // throws.
            if (mPoints != null) {
                return JDMapUtils.googleLatLng2JDPoints(mPoints);
            }
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }


    private void setMapDrag() {
        try {
            // This method only disables interaction; nothing here turns the gestures back on.
            if (mGoogleMap != null && (!isDrag)) {
                UiSettings googleMapSetting = mGoogleMap.getUiSettings();
                googleMapSetting.setZoomControlsEnabled(false);
                googleMapSetting.setMyLocationButtonEnabled(false);
                googleMapSetting.setScrollGesturesEnabled(false);
                googleMapSetting.setZoomGesturesEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean animateCameraZoomIn() {
        try {
            if (mGoogleMap != null)
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
        } catch (Exception e) {
        }
        // Always returns false, whether or not the camera was animated.
        return false;
    }

    @Override
    public boolean animateCameraZoomOut() {
        try {
            if (mGoogleMap != null)
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void moveToLocation(Location location) {
        try {
            if (mGoogleMap != null && location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // newLatLng recentres the camera and keeps the current zoom level.
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setEditState(int edit_state) {
        // State 2 is lowered to 3 when three or fewer points remain; with null points it stays 2.
        // Example: setEditState(2) on a 3-point fence stores 3.
        current_edit_state = edit_state;
        if (current_edit_state == 2) {
            if (mPoints != null) {
                if (mPoints.size() <= 3) {
//若小于等于3个点，则减点图标置灰
                    current_edit_state = 3;
                }
            }
        }
        refreshMarkerIcon();
    }

    private void zoomToPolygon(com.google.android.gms.maps.model.Polygon polygon,int viewWidth,int viewHeight) {
        zoomToPolygon(polygon, viewWidth,viewHeight,false);
    }
    /**
     * Fits the camera to the polygon's bounds, either animated or as an instant move.
     */
    private void zoomToPolygon(com.google.android.gms.maps.model.Polygon polygon, int viewWidth,int viewHeight,boolean useAnim) {
        if (polygon == null)
            return;
        try {
            // Dimensions fall back in order: the explicit arguments, then the cached view size,
            // then the display size.
            if (viewWidth == 0 || viewHeight == 0) {
                viewWidth = mViewWidth;
                viewHeight = mViewHeight;
            }
            //viewWidth或者viewHeight为0，则取当前屏幕宽高
            if (viewWidth == 0 || viewHeight == 0) {
                viewWidth = getResources().getDisplayMetrics().widthPixels;
                viewHeight = getResources().getDisplayMetrics().heightPixels;
            }
            // Padding is 20% of the shorter side; for example, 1080x1920 gives 216 px on each
            // edge.
            int padding =(int)( Math.min(viewHeight,viewWidth)*0.2);

            List<LatLng> list = polygon.getPoints();

            if (list == null || list.isEmpty()) {
                return;
            }if(useAnim){
                // The newLatLngBounds variant that takes a width and height can be used before the
                // map has been laid out, which the variant without size cannot.
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(ShapeMapUtils.getLatLngBounds(list),viewWidth,viewHeight,padding));
            }else {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(ShapeMapUtils.getLatLngBounds(list),viewWidth,viewHeight,padding));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void addLocationWithPolygon(Location location, List<LatLng> points) {
        try {
            // The arguments are stored before the readiness check so that onMapReady can replay
            // them.
            mLocation = location;
            mPoints = points;

            if (mGoogleMap == null || mLocation == null) return;


            if (mPoints == null || mPoints.size() == 0) {
                mPoints = initPolygon(mLocation);
            }

            // Order matters: clearing first removes the old polygon and markers, the polygon is
            // then added so that mPolygon exists for zoomToPolygon, and the markers get icons for
            // the current edit state.
            resetView();

            setPolygons();

            setMarkers();

            // Zero dimensions make zoomToPolygon use the cached view size or, failing that, the
            // screen size.
            zoomToPolygon(mPolygon,0,0);
        } catch (Exception e) {

        }
    }

    private void resetView() {
        if (mGoogleMap != null)
            mGoogleMap.clear();

        if (mMarkers != null) {
            mMarkers.clear();
        }
    }


    private void setPolygons() {
        try {
            if (mPoints == null || mPoints.size() == 0) return;

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions
                    .strokeColor(ContextCompat.getColor(mContext, R.color.lib_map_seller_polygon_stroke))
                    .strokePattern(PATTERN_DASHED)
                    .fillColor(ContextCompat.getColor(mContext, R.color.lib_map_seller_polygon_fill))
                    .addAll(mPoints);
            // The points are copied into the options at this moment; later edits reach the drawn
            // shape through mPolygon.setPoints.
            mPolygon = mGoogleMap.addPolygon(polygonOptions);
        } catch (Exception e) {
        }
    }

    /**
     * 默认电子围栏
     *
     * @param mLocation
     * @return
     */
    private List<LatLng> initPolygon(Location mLocation) {

        List<LatLng> latLngs = new ArrayList<>();
        // A null location gives an empty list instead of a default polygon.
        if (mLocation == null)
            return latLngs;
        try {
            LatLng center = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            // Four offsets from the center, each POLYGON_DEFAULT_DISTANCE (3000) away, at angles
            // 45, 135, 225 and 315 passed to ShapeMapUtils.computeOffset.
            latLngs.add(ShapeMapUtils.computeOffset(center, POLYGON_DEFAULT_DISTANCE, 45));
            latLngs.add(ShapeMapUtils.computeOffset(center, POLYGON_DEFAULT_DISTANCE, 135));
            latLngs.add(ShapeMapUtils.computeOffset(center, POLYGON_DEFAULT_DISTANCE, 225));
            latLngs.add(ShapeMapUtils.computeOffset(center, POLYGON_DEFAULT_DISTANCE, 315));

        } catch (Exception e) {
        }
        return latLngs;
    }


    private void setMarkers() {
        if (mPoints == null)
            return;
        try {
            // One marker per vertex, in list order, each tagged with its own LatLng.
            for (int i = 0; i < mPoints.size(); i++) {
                addMarker(mPoints.get(i));
            }
        } catch (Exception e) {

        }

    }

    private void addMarker(LatLng latLng) {
        try {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            // An anchor of 0.5, 0.5 centres the icon on the vertex instead of placing the icon's
            // bottom at the point.
            options.anchor(0.5f, 0.5f);
            BitmapDescriptor bitmapDescriptor = getBitmapDescriptorByState();
            // If no icon could be built, the marker keeps the default map pin.
            if (bitmapDescriptor != null)
                options.icon(bitmapDescriptor);
            // Markers are not draggable; in this class vertices change only through map and marker
            // taps.
            options.draggable(false);

            com.google.android.gms.maps.model.Marker marker = mGoogleMap.addMarker(options);
            marker.setTag(latLng);
            mMarkers.add(marker);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据编辑状态重新显示Marker
     */
    private void refreshMarkerIcon() {
        try {
            for (com.google.android.gms.maps.model.Marker marker : mMarkers) {
                BitmapDescriptor bitmapDescriptor = getBitmapDescriptorByState();
                if (bitmapDescriptor != null) {
                    marker.setIcon(bitmapDescriptor);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据状态显示marker
     *
     * @return
     */
    private BitmapDescriptor getBitmapDescriptorByState() {
        try {
            // States 0 and 1 keep the default drawable; state 2 uses the _sub drawable and state 3
            // the _sub_dis drawable.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_map_seller_polygon_marker_default);
            if (current_edit_state == 2) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_map_seller_polygon_marker_sub);
            } else if (current_edit_state == 3) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_map_seller_polygon_marker_sub_dis);
            }
            // The drawable is turned into a bitmap first because
            // BitmapDescriptorFactory.fromBitmap takes a Bitmap. On an exception, null is returned
            // and callers leave the icon unchanged.
            return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(JDMapUtils.drawableToBitmap(drawable));
        } catch (Exception e) {
        }
        return null;
    }
}
