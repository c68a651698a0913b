// Stand-in for an AMap walking route (com.amap.api.services.route.WalkPath).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Timed at 1.2 m/s. */
public class WalkPath extends Path {
    WalkPath(List<LatLonPoint> polyline) {
        super(polyline, 1.2);
    }
}
