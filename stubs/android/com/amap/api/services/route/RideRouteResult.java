// Stand-in for an AMap cycling route search result (com.amap.api.services.route.RideRouteResult):
// only named by RouteSearch.OnRouteSearchListener; no cycling search is made here.
package com.amap.api.services.route;

public class RideRouteResult {
}
