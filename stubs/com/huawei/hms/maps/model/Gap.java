// Stand-in for the Huawei map SDK's Gap: an empty piece of a stroke pattern.
package com.huawei.hms.maps.model;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
