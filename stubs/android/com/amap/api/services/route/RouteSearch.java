// Stand-in for the AMap route search (com.amap.api.services.route.RouteSearch). There is no route
// service here: a route runs in straight legs from start (through any passed-by points) to target.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Each search reports one path to the listener on the main thread, with CODE_AMAP_SUCCESS. */
public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        WalkRouteResult result = new WalkRouteResult(ft.from, ft.to,
                Collections.singletonList(new WalkPath(points(ft, null))));
        post(() -> listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        BusRouteResult result = new BusRouteResult(ft.from, ft.to,
                Collections.singletonList(new BusPath(points(ft, null))));
        post(() -> listener.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        DriveRouteResult result = new DriveRouteResult(ft.from, ft.to,
                Collections.singletonList(new DrivePath(points(ft, query.passedBy))));
        post(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    private static List<LatLonPoint> points(FromAndTo ft, List<LatLonPoint> passedBy) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(ft.from);
        if (passedBy != null) points.addAll(passedBy);
        points.add(ft.to);
        return points;
    }

    private void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) report.run();
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** The straight route ignores the mode (strategy). */
    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    /** The straight route ignores the mode, city and night flag. */
    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    /** The route passes through passedBy (may be null); it ignores the mode and the areas and road to avoid. */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }
}
