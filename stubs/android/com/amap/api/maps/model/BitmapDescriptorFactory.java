// Stand-in for the AMap marker icon factory (com.amap.api.maps.model.BitmapDescriptorFactory).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0);
    }
}
