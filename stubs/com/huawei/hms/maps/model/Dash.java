// Stand-in for the Huawei map SDK's Dash: a drawn piece of a stroke pattern.
package com.huawei.hms.maps.model;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
