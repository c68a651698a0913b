// Stand-in for an AMap route (com.amap.api.services.route.Path), the common part of WalkPath, BusPath and DrivePath.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** A route along straight legs between its points. */
public class Path {
    private static final double EARTH_RADIUS = 6371000;

    private final List<LatLonPoint> polyline;
    private final float distance;
    private final long duration;

    /** speed in metres per second. */
    Path(List<LatLonPoint> polyline, double speed) {
        this.polyline = polyline;
        double metres = 0;
        for (int i = 1; i < polyline.size(); i++) metres += metres(polyline.get(i - 1), polyline.get(i));
        distance = (float) metres;
        duration = Math.round(metres / speed);
    }

    /** Great-circle distance between a and b. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    /** Length in metres. */
    public float getDistance() {
        return distance;
    }

    /** Travel time in seconds. */
    public long getDuration() {
        return duration;
    }

    /** The points from start to target. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
