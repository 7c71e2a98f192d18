/*
 * Lets the user view and edit a polygon on a Huawei map around a location. Vertices arrive as
 * JDLatLng lists and are converted to map LatLng points. Full redraws go through
 * addLocationWithPolygon, which clears the map, draws the dashed polygon, adds one marker per
 * vertex and fits the camera to the shape. current_edit_state decides what clicks do: in state 1 a
 * map tap adds a vertex, in state 2 a marker tap removes one, and the state also picks the marker
 * icon. Input given before onMapReady is kept in fields and drawn once the map is ready, and
 * getEditedPolygon returns the current vertices as JDLatLng.
 */
package com.weltetia.global.amon.global_map.seller.huawei;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.Dash;
import com.huawei.hms.maps.model.Gap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;
import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.callback.HuaweiMapLifecycleObserver;
import com.weltetia.global.amon.global_map.common.JDMapUtils;
import com.weltetia.global.amon.global_map.common.huawei.ShapeMapUtils;
import com.weltetia.global.amon.global_map.seller.R;
import com.weltetia.global.amon.global_map.seller.base.PolygonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuaweiPolygonView extends PolygonView implements OnMapReadyCallback {
    /**
     * Outline pattern shared by all instances: dashes of length 50 separated by gaps of length 30.
     */
    private static final Dash DASH = new Dash(50);
    private static final Gap GAP = new Gap(30);
    private static final List<PatternItem> PATTERN_DASHED = Arrays.asList(DASH, GAP);
    private HuaweiMap mHuaweiMap;
    private MapView mHuaweiMapView;
    private Polygon mPolygon;
    /**
     * Current vertices, reassigned from getNoCrossPolygon after each edit. Null means no points
     * have been given.
     */
    private List<LatLng> mPoints;
    /**
     * Markers for the drawn vertices. refreshMarkerIcon walks this list and marker taps remove
     * from it.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Last location passed in, kept so onMapReady can draw it later.
     */
    private Location mLocation;

    public HuaweiPolygonView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        Log.e("TAG", "width:::" + mViewWidth);
        Log.e("TAG", "height:::" + mViewHeight);
        // Refits the camera to the new view size. This does nothing while no polygon has been
        // drawn.
        zoomToPolygon(mPolygon, mViewWidth, mViewHeight);
    }

    @Override
    protected View setupMapView() {
        try {
            mHuaweiMapView = new MapView(mContext);
            if (mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(new HuaweiMapLifecycleObserver(mHuaweiMapView));
            }
            mHuaweiMapView.getMapAsync(HuaweiPolygonView.this);
            return mHuaweiMapView;
        } catch (Exception e) {
            Log.e("TAG", "Failed to set up map view", e);
        }
        // Fallback when creating the MapView throws: an empty View is returned instead of a map.
        return new View(mContext);
    }

    /**
     * 在地图就绪时回调
     */
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        try {
            mHuaweiMap = huaweiMap;
            mHuaweiMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try {
                        // Removal needs more than three vertices, so taps never shrink the polygon
                        // below three. The marker's tag is the point it was created for, which
                        // identifies the vertex to drop. The remaining points pass through
                        // getNoCrossPolygon before the polygon is updated.
                        if (current_edit_state == 2 && mPoints != null && mPoints.size() > 3) {
                            LatLng tag = (LatLng) marker.getTag();
                            mPoints.remove(tag);
                            mPoints = ShapeMapUtils.getNoCrossPolygon(mPoints);
                            mPolygon.setPoints(mPoints);
                            mMarkers.remove(marker);
                            marker.remove();
                        }
                        // Re-applies the current state so its vertex rule is checked again. For
                        // example, with 4 vertices one removal leaves 3, state 2 becomes 3, and
                        // every marker icon changes.
                        setEditState(current_edit_state);
                    } catch (Exception e) {

                    }


                    // Returning true consumes the marker tap.
                    return true;
                }
            });

            mHuaweiMap.setOnMapClickListener(new HuaweiMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                    try {
                        if (current_edit_state == 1) {
                            // Caps the polygon at 10 vertices. A tap that would add an 11th shows
                            // a toast and changes nothing.
                            if (mPoints.size() >= 10) {
                                Toast.makeText(mContext, R.string.lib_map_seller_polygon_point_max, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            mPoints.add(point);
                            // The tapped point is appended and the list is passed through
                            // getNoCrossPolygon. The outline is then updated and a marker is added
                            // for the new point.
                            mPoints = ShapeMapUtils.getNoCrossPolygon(mPoints);
                            mPolygon.setPoints(mPoints);
                            addMarker(point);
                        }

                    } catch (Exception e) {

                    }

                }

            });
            mHuaweiMap.getUiSettings().setZoomControlsEnabled(false);
            // Draws the location and points stored before the map was ready. It returns early if
            // no location has been set yet.
            addLocationWithPolygon(mLocation, mPoints);
            setMapDrag();
        } catch (Exception e) {

        }

    }

    public void setLocation(Location mLocation) {
        // Passing null points always produces the default polygon around the location and discards
        // any stored vertices.
        addLocationWithPolygon(mLocation, null);
    }

    public void setLocationWithPolygon(Location mLocation, List<JDLatLng> jdLatLngList) {
        // If either argument is null, nothing is stored and nothing is drawn.
        if (mLocation == null || jdLatLngList == null) return;
        try {
            mPoints = JDMapUtils.jdPoints2LatLng(jdLatLngList, LatLng.class);
            addLocationWithPolygon(mLocation, mPoints);
        } catch (Exception e) {

        }

    }

    public void disableDrag() {
        isDrag = false;
        setMapDrag();
    }

    public void resetPolygon(Location mLocation, List<JDLatLng> jdLatLngList) {
        try {
            // A null or empty list clears the stored points, so addLocationWithPolygon falls back
            // to the default polygon.
            if (jdLatLngList != null && jdLatLngList.size() > 0) {
                mPoints = JDMapUtils.jdPoints2LatLng(jdLatLngList, LatLng.class);
            } else {
                mPoints = null;
            }
            addLocationWithPolygon(mLocation, mPoints);
        } catch (Exception e) {

        }

    }

    public List<JDLatLng> getEditedPolygon() {
        try {
            if (mPoints != null)
                return JDMapUtils.huaweiLatLng2JDPoints(mPoints);
        } catch (Exception e) {

        }
        // Returns an empty list, never null, when there are no points or the conversion fails.
        return new ArrayList<>();
    }

    private void setMapDrag() {
        try {
            // This only turns settings off. When dragging is not allowed, zoom controls, the
            // my-location button and scroll and zoom gestures are disabled, and nothing here turns
            // them back on.
            if (mHuaweiMap != null && !isDrag) {
                UiSettings uiSettings = mHuaweiMap.getUiSettings();
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setScrollGesturesEnabled(false);
                uiSettings.setZoomGesturesEnabled(false);
            }
        } catch (Exception e) {

        }

    }

    public boolean animateCameraZoomIn() {
        try {
            if (mHuaweiMap != null) {
                mHuaweiMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        } catch (Exception e) {

        }

        return false;
    }

    public boolean animateCameraZoomOut() {
        try {
            if (mHuaweiMap != null) {
                mHuaweiMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        } catch (Exception e) {

        }

        return false;
    }

    public void moveToLocation(Location mLocation) {
        // Animates the camera center only; the zoom level is left as it is.
        if (mHuaweiMap == null || mLocation == null) return;
        try {
            LatLng location = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            mHuaweiMap.animateCamera(CameraUpdateFactory.newLatLng(location));
        } catch (Exception e) {

        }

    }

    public void setEditState(int state) {
        current_edit_state = state;
        // State 2 needs more than three vertices. With three or fewer, such as a three-point
        // polygon, it becomes state 3. The icons of all existing markers are then refreshed to
        // match.
        if (current_edit_state == 2 && mPoints != null && mPoints.size() <= 3) {
            current_edit_state = 3;
        }
        refreshMarkerIcon();
    }

    private void zoomToPolygon(Polygon mPolygon, int mViewWidth, int mViewHeight) {
        zoomToPolygon(mPolygon, mViewWidth, mViewHeight, false);
    }

    private void zoomToPolygon(Polygon mPolygon, int mViewWidth, int mViewHeight, boolean isAnimate) {
        if (mPolygon == null) return;
        try {
            int viewWidth = mViewWidth;
            int viewHeight = mViewHeight;
            // Size fallbacks, in order: the passed width and height, then the last size recorded
            // by onSizeChanged, then the full screen size.
            if (viewWidth == 0 || viewHeight == 0) {
                viewWidth = this.mViewWidth;
                viewHeight = this.mViewHeight;
            }

            if (viewWidth == 0 || viewHeight == 0) {
                viewWidth = getResources().getDisplayMetrics().widthPixels;
                viewHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // Padding is 20% of the shorter side. For example, a 1080 x 600 view gives 120 around
            // the bounds.
            int padding = (int) (Math.min(viewHeight, viewWidth) * 0.2);

            List<LatLng> points = mPolygon.getPoints();
            if (points != null && !points.isEmpty()) {
                // Animated and instant camera moves use the same bounds, size and padding.
                if (isAnimate) {
                    mHuaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(ShapeMapUtils.getLatLngBounds(points), viewWidth, viewHeight, padding));
                } else {
                    mHuaweiMap.moveCamera(CameraUpdateFactory.newLatLngBounds(ShapeMapUtils.getLatLngBounds(points), viewWidth, viewHeight, padding));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addLocationWithPolygon(Location mLocation, List<LatLng> mPoints) {
        try {
            this.mLocation = mLocation;
            this.mPoints = mPoints;
            // The arguments are stored before this check, so a call made before the map is ready
            // is replayed by onMapReady.
            if (mHuaweiMap == null || mLocation == null) return;

            if (mPoints == null || mPoints.size() == 0) {
                // With no vertices given, a default four-point polygon around the location is
                // used.
                this.mPoints = initPolygon(this.mLocation);
            }

            // Clearing removes the old polygon and markers. The polygon is drawn next so that
            // mPolygon refers to the new shape when zoomToPolygon runs.
            resetView();
            setPolygons();
            setMarkers();
            // Zero sizes make zoomToPolygon use the measured view size, or the screen size if the
            // view has not been measured.
            zoomToPolygon(mPolygon, 0, 0);
        } catch (Exception e) {

        }

    }

    private void resetView() {
        if (mHuaweiMap != null) {
            // clear removes every shape and marker from the map. The marker list is emptied as
            // well so later icon refreshes and removals do not touch removed markers.
            mHuaweiMap.clear();
        }

        if (mMarkers != null) {
            mMarkers.clear();
        }
    }

    //设置polygon
    private void setPolygons() {
        try {
            if (mPoints == null || mPoints.size() == 0) return;
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.strokeColor(ContextCompat.getColor(mContext, R.color.lib_map_seller_polygon_stroke))
                    .strokePattern(PATTERN_DASHED)
                    .fillColor(ContextCompat.getColor(mContext, R.color.lib_map_seller_polygon_fill))
                    .addAll(mPoints);
            mPolygon = mHuaweiMap.addPolygon(polygonOptions);
        } catch (Exception e) {

        }

    }


    private List<LatLng> initPolygon(Location mLocation) {
        List<LatLng> initPolygon = new ArrayList<>();
        if (mLocation == null) return initPolygon;
        try {
            LatLng center = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            // Four vertices at distance 3000 from the location, at headings 45, 135, 225 and 315,
            // forming a quadrilateral around it. A null location leaves the list empty.
            initPolygon.add(ShapeMapUtils.computeOffset(center, 3000, 45));
            initPolygon.add(ShapeMapUtils.computeOffset(center, 3000, 135));
            initPolygon.add(ShapeMapUtils.computeOffset(center, 3000, 225));
            initPolygon.add(ShapeMapUtils.computeOffset(center, 3000, 315));
        } catch (Exception e) {

        }

        return initPolygon;
    }

    private void setMarkers() {
        if (mPoints == null) return;
        try {
            for (int i = 0; i < mPoints.size(); i++) {
                addMarker(mPoints.get(i));
            }
        } catch (Exception e) {

        }

    }

    private void addMarker(LatLng latLng) {
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // Centers the icon on the vertex. The tag set below links the marker back to its point
            // so a tap can remove that vertex.
            markerOptions.anchor(0.5f, 0.5f);
            BitmapDescriptor descriptor = getBitmapDescriptorByState();
            // If no icon could be built, the map's default marker icon is used.
            if (descriptor != null) {
                markerOptions.icon(descriptor);
            }
            markerOptions.draggable(false);
            Marker mMarker = mHuaweiMap.addMarker(markerOptions);
            mMarker.setTag(latLng);
            mMarkers.add(mMarker);
        } catch (Exception e) {

        }

    }

    private void refreshMarkerIcon() {
        try {
            for (Marker mMarker : mMarkers) {
                // A new descriptor is built for each marker, matching the state at the time of the
                // refresh.
                BitmapDescriptor descriptor = getBitmapDescriptorByState();
                if (descriptor != null) {
                    mMarker.setIcon(descriptor);
                }
            }
        } catch (Exception e) {

        }

    }

    private BitmapDescriptor getBitmapDescriptorByState() {
        try {
            Drawable sel_drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_map_seller_polygon_marker_default);
            // State 2 and state 3 each have their own icon; every other state uses the default
            // one.
            if (current_edit_state == 2) {
                sel_drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_map_seller_polygon_marker_sub);
            } else if (current_edit_state == 3) {
                sel_drawable = ContextCompat.getDrawable(mContext, R.drawable.lib_map_seller_polygon_marker_sub_dis);
            }

            return BitmapDescriptorFactory.fromBitmap(JDMapUtils.drawableToBitmap(sel_drawable));
        } catch (Exception e) {

        }
        // Null signals failure, and callers then leave the icon unchanged.
        return null;
    }
}
