// Stand-in for the Huawei map SDK's OnMapReadyCallback: given the map once its view is ready.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {

    void onMapReady(HuaweiMap map);
}
