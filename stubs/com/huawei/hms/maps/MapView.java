// Stand-in for the Huawei map SDK's MapView: the view showing a HuaweiMap. It hands the map out once created, draws the
// polygons and markers at their projected places, lets a tap reach markers or the map and a drag move the camera when
// scroll gestures are on.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws no map tiles, only a flat background with the polygons and markers on it, and handles only
 * taps and one-finger drags; pinch zoom and flings do nothing here.
 */
public class MapView extends FrameLayout {

    private final HuaweiMap map = new HuaweiMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;
    private float downX;
    private float downY;
    private boolean dragged;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        deliver();
    }

    /**
     * These lifecycle calls do nothing here, unlike the SDK's MapView, where they drive the map's
     * loading and rendering.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        created = false;
        pending.clear();
    }

    /** The callback gets the map on the main thread once the view was created (at once if it already was). */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        post(this::deliver);
    }

    private void deliver() {
        if (!created) {
            return;
        }
        List<OnMapReadyCallback> ready = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : ready) {
            callback.onMapReady(map);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polygon polygon : map.getPolygons()) {
            Path path = new Path();
            List<LatLng> points = polygon.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float[] p = map.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(polygon.getStrokeColor());
            List<PatternItem> pattern = polygon.getStrokePattern();
            if (pattern != null && pattern.size() >= 2) {
                float[] intervals = new float[pattern.size() - pattern.size() % 2];
                for (int i = 0; i < intervals.length; i++) {
                    intervals[i] = Math.max(1, pattern.get(i).length);
                }
                paint.setPathEffect(new DashPathEffect(intervals, 0));
            }
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        for (Marker marker : map.getMarkers()) {
            float[] p = map.toScreenLocation(marker.getPosition());
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                android.graphics.Bitmap icon = marker.getIcon().getBitmap();
                paint.setAlpha((int) (255 * marker.getAlpha()));
                canvas.drawBitmap(icon, p[0] - icon.getWidth() * marker.getAnchorU(),
                        p[1] - icon.getHeight() * marker.getAnchorV(), paint);
                paint.setAlpha(255);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    map.onTap(event.getX(), event.getY());
                } else if (map.getUiSettings().isScrollGesturesEnabled()) {
                    CameraPosition camera = map.getCameraPosition();
                    float[] centre = map.toScreenLocation(camera.target);
                    final LatLng target = map.fromScreenLocation(centre[0] - (event.getX() - downX),
                            centre[1] - (event.getY() - downY));
                    map.moveCamera(new CameraUpdate((m, from) -> new CameraPosition(target, from.zoom)),
                            HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
