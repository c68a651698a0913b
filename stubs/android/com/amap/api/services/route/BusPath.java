// Stand-in for an AMap bus route (com.amap.api.services.route.BusPath).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Timed at 6 m/s. */
public class BusPath extends Path {
    BusPath(List<LatLonPoint> polyline) {
        super(polyline, 6);
    }
}
