// Stand-in for the Huawei map SDK's PatternItem: one piece of a stroke pattern.
package com.huawei.hms.maps.model;

public class PatternItem {

    /** Length in pixels; 0 for a dot. */
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
