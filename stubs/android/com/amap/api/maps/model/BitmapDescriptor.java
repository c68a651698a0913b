// Stand-in for the AMap marker icon (com.amap.api.maps.model.BitmapDescriptor); made by BitmapDescriptorFactory.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** The drawable resource of the icon; 0 for the default marker. */
    public int getResId() {
        return resId;
    }
}
