// Stand-in for an AMap driving route (com.amap.api.services.route.DrivePath).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Timed at 11 m/s. */
public class DrivePath extends Path {
    DrivePath(List<LatLonPoint> polyline) {
        super(polyline, 11);
    }
}
