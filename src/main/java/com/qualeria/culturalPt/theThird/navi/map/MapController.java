/*
 * Wraps one AMap taken from a SupportMapFragment together with a location client. createMapIfNeed
 * must run before any method that touches the map, since those use aMap directly; route starts an
 * asynchronous search whose listener can hand the path to one of the overlay methods, which clear
 * the map and draw the line and its two markers. destroy stops locating and drops the map, after
 * which createMapIfNeed must run again before map calls.
 */
package com.qualeria.culturalPt.theThird.navi.map;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.qualeria.culturalPt.R;

import java.util.List;

/**
 * Drives one map: markers, camera, the location fix and route searches with their overlays.
 */
public class MapController {
    /** Route types for route(): walk 0, drive 2, bus 4. */
    public static final int ROUTE_TYPE_WALK = 0;
    public static final int ROUTE_TYPE_DRIVE = 2;
    public static final int ROUTE_TYPE_BUS = 4;
    private static final float ZOOM = 15;

    /**
     * Null until createMapIfNeed and again after destroy.
     */
    private AMap aMap;
    /**
     * Set by initDefaultLocation and released by destroy.
     */
    private AMapLocationClient locationClient;

    public void createMapIfNeed(SupportMapFragment fragment) {
        // Only the first fragment is used; later calls keep the map already taken.
        if (aMap == null) aMap = fragment.getMap();
    }

    /** Street-level zoom. */
    public void init() {
        // Keeps the camera's current target and changes only the zoom, to ZOOM.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, ZOOM));
    }

    /** Starts locating; the result goes to callback (error code 0 is a fix). */
    public void initDefaultLocation(Context context, final LocationCallback callback) {
        // The application context keeps the client from holding an activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) callback.onLcationed(location);
                else callback.onError(location);
            }
        });
        // Results arrive through the listener set above, so it has to be set before starting.
        locationClient.startLocation();
    }

    public void setOnMarkClickListener(AMap.OnMarkerClickListener listener) {
        aMap.setOnMarkerClickListener(listener);
    }

    /** Removes the markers; the map drops route lines along with them. */
    public void clearMarkers(boolean all) {
        aMap.clear();
    }

    public void addFocuseMarkersToMap(LatLng latLng) {
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_focus)));
    }

    public void addMarkersToMap(LatLng latLng) {
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker)));
    }

    public void moveTo(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public void enableCompass() {
        aMap.getUiSettings().setCompassEnabled(true);
    }

    /** Searches a route of the given type (walk 0, drive 2, bus 4) with strategy; the result goes to listener. */
    public void route(Context context, LatLng start, LatLng end, RouteSearch.OnRouteSearchListener listener, int type, int strategy) {
        RouteSearch search = new RouteSearch(context);
        search.setRouteSearchListener(listener);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude), new LatLonPoint(end.latitude, end.longitude));
        // A type other than the three constants starts no search, and the listener is never
        // called.
        if (type == ROUTE_TYPE_WALK) {
            search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, strategy));
        } else if (type == ROUTE_TYPE_BUS) {
            search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, strategy, "", 0));
        } else if (type == ROUTE_TYPE_DRIVE) {
            search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, ""));
        }
    }

    /**
     * The bus, drive and walk methods differ only in colour resource; all three draw the path's
     * polyline.
     */
    public void addBusRouteOverlay(Context context, BusPath path, LatLonPoint start, LatLonPoint target) {
        addRouteOverlay(path.getPolyline(), start, target, ContextCompat.getColor(context, R.color.route_bus));
    }

    public void addDriveRouteOverlay(Context context, DrivePath path, LatLonPoint start, LatLonPoint target) {
        addRouteOverlay(path.getPolyline(), start, target, ContextCompat.getColor(context, R.color.route_drive));
    }

    public void addWalkRouteOverlay(Context context, WalkPath path, LatLonPoint start, LatLonPoint target) {
        addRouteOverlay(path.getPolyline(), start, target, ContextCompat.getColor(context, R.color.route_walk));
    }

    /** Replaces what the map shows with the route line and its start and target markers. */
    private void addRouteOverlay(List<LatLonPoint> points, LatLonPoint start, LatLonPoint target, int color) {
        // Clearing first removes the previous route and every marker, so only one route shows at a
        // time.
        aMap.clear();
        // Width 12 and the colour picked by the calling overlay method from its route colour
        // resource.
        PolylineOptions line = new PolylineOptions().width(12).color(color);
        // The path's points are converted one by one from search coordinates to map coordinates,
        // in path order.
        for (LatLonPoint p : points) line.add(new LatLng(p.getLatitude(), p.getLongitude()));
        aMap.addPolyline(line);
        // The start gets the plain marker and the target the focus marker.
        addMarkersToMap(new LatLng(start.getLatitude(), start.getLongitude()));
        addFocuseMarkersToMap(new LatLng(target.getLatitude(), target.getLongitude()));
    }

    public void destroy() {
        // Stopping before onDestroy ends updates, and nulling the field makes a second destroy
        // skip this block.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // After this every map method throws NullPointerException until createMapIfNeed gets a map
        // again.
        aMap = null;
    }
}
