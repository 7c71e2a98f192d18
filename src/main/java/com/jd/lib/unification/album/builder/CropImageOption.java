package com.jd.lib.unification.album.builder;

/**
 * Shape and size of the crop box: a rectangle of cropRectX by cropRectY pixels (shape 0) or a
 * circle of cropCircleRadius pixels (shape 1). Zero sizes mean a square of 80% of the view width.
 */
public class CropImageOption {

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;

    public int cropShape = SHAPE_RECT;
    public int cropRectX;
    public int cropRectY;
    public int cropCircleRadius;
}
