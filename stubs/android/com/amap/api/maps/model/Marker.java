// Stand-in for an AMap map marker (com.amap.api.maps.model.Marker); made by AMap.addMarker.
package com.amap.api.maps.model;

/**
 * Position, title, snippet and icon are fixed here, unlike AMap's Marker, which has setters.
 */
public class Marker {
    private final LatLng position;
    private final String title, snippet;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
