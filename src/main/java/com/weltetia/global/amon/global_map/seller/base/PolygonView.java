/*
 * Abstract map view for viewing and editing a fence polygon around a location. It holds the dash
 * settings, the view size, the edit state and the drag flag that provider subclasses read and
 * update while they draw and edit the polygon.
 */
package com.weltetia.global.amon.global_map.seller.base;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.weltetia.global.amon.global_map.base.JDLatLng;
import com.weltetia.global.amon.global_map.base.JDMapView;

import java.util.List;

public abstract class PolygonView extends JDMapView {

    //虚线绘制参数
    protected static final int PATTERN_DASH_LENGTH_PX = 50;
    protected static final int PATTERN_GAP_LENGTH_PX = 30;
    /**
     * Distance passed to ShapeMapUtils.computeOffset when a subclass builds its default four-point
     * polygon around the center.
     */
    protected final double POLYGON_DEFAULT_DISTANCE = 3000d;

    /**
     * Subclasses update these from onSizeChanged; they stay zero until the first layout, and the
     * Google subclass then falls back to the screen size.
     */
    protected int mViewHeight = 0;
    protected int mViewWidth = 0;

    /**
     * 编辑电子围栏的状态：0 查看，1 加点，2 减点，3 减点不可用
     */
    protected int current_edit_state = 0;

    /**
     * 是否开启拖拽地图
     */
    protected boolean isDrag = true;

    public PolygonView(@NonNull Context context) {
        super(context);
    }

    public abstract void setLocation(Location location);

    public abstract void setLocationWithPolygon(Location location, List<JDLatLng> jdLatLngs);

    public abstract void disableDrag();

    public abstract void resetPolygon(Location location, List<JDLatLng> jdLatLngs);

    public abstract List<JDLatLng> getEditedPolygon();

    public abstract boolean animateCameraZoomIn(); //Android Map放大

    public abstract boolean animateCameraZoomOut();//Android Map缩小

    //以中心点重新放置地图
    public abstract void moveToLocation(Location location);

    //设置图形编辑状态
    public abstract void setEditState(int edit_state);
}
