/*
 * Robolectric tests of the venue map screen. Each test builds MapActivity and takes the AMap from
 * the fragment with id map. It then waits for an exact count of on-screen markers before checking
 * marker icons, the camera target, the bottom bar text and the intents the screen starts. marker()
 * finds a marker by exact position, and focused() checks everything that marks the selected venue.
 * The system property culturalPt.location supplies a location fix that is read when the activity
 * opens, and it is cleared after every test.
 */
package com.qualeria.culturalPt.mvp.view.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.theThird.navi.Pot;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MapActivityTest extends AppTestBase {

    private MapActivity map;
    private AMap amap;

    @After
    public void clearLocation() {
        // routeNeedsALocationFix sets this property, so it is cleared to stop later tests from
        // starting with a location fix they did not ask for.
        System.clearProperty("culturalPt.location");
    }

    private void open() {
        // With every venue on the map the screen is expected to show 20 markers; the test that
        // blanks one venue's latitude opens with 19.
        open(20);
    }

    private void open(int markers) {
        map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // The AMap comes from the layout's SupportMapFragment, so the test inspects the same map
        // object the activity draws on.
        amap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // Waiting for the exact count, not just a nonzero one, means a venue wrongly kept or
        // dropped stops the test here.
        waitFor(() -> amap.getMapScreenMarkers().size() == markers);
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private Marker marker(double lat, double lng) {
        for (Marker m : amap.getMapScreenMarkers()) {
            // LatLng equality compares exact coordinates, so only a marker placed at exactly these
            // doubles matches. With no match this returns null, and callers then fail on getIcon.
            if (m.getPosition().equals(new LatLng(lat, lng))) return m;
        }
        return null;
    }

    /** The first venue is focused: its marker icon, the camera and the bottom bar. */
    private void focused(double lat, double lng, String name, String address) {
        // The icon's resource id is how focus shows: marker_focus for the selected venue, marker
        // for the rest.
        assertEquals(R.mipmap.marker_focus, marker(lat, lng).getIcon().getResId());
        assertEquals(new LatLng(lat, lng), amap.getCameraPosition().target);
        assertEquals(name, text(R.id.text_venue_name));
        // The address is shown with the label prefix, so 中心路1号 appears as 地址：中心路1号.
        assertEquals("地址：" + address, text(R.id.text_address));
    }

    @Test
    public void venuesShowAsMarkersWithTheFirstFocused() {
        open();
        focused(30.21, 120.106, "市图书馆", "中心路1号");
        // A second venue still has the plain icon, so only one marker is focused at a time.
        assertEquals(R.mipmap.marker, marker(30.258, 120.133).getIcon().getResId());
        assertEquals(View.VISIBLE, map.findViewById(R.id.bottom_info_bar).getVisibility());
    }

    /** A venue without a number for its latitude is left out; the other venues still get their markers. */
    @Test
    public void venueWithoutCoordinatesIsLeftOut() throws Exception {
        JsonObject data = seed();
        // Row 0 is the venue otherwise focused first (市图书馆). Blanking column 6 drops it, so focus
        // moves to the next venue, 城西书房, and 20 markers become 19.
        data.getAsJsonObject("venues").getAsJsonArray("rows").get(0).getAsJsonArray().set(6, new JsonPrimitive(""));
        // The changed data is served before the activity is built, because the activity fetches
        // venues as it opens.
        serve(data);
        open(19);
        focused(30.258, 120.133, "城西书房", "中心路2号");
    }

    @Test
    public void tabShowsItsVenuesOnly() {
        open();
        TabLayout tabs = map.findViewById(R.id.tabs);
        // Tabs fill in after loading, so the test waits for all 7 before picking index 5.
        waitFor(() -> tabs.getTabCount() == 7);
        assertEquals("剧院", tabs.getTabAt(5).getText());
        // Clicking the tab's own view goes through the same path as a finger. The theatre tab then
        // shows 4 markers and focuses its first venue.
        tabs.getTabAt(5).view.performClick();
        waitFor(() -> amap.getMapScreenMarkers().size() == 4);
        focused(30.29, 120.115, "大剧院", "中心路10号");
    }

    @Test
    public void markerTapFocusesItsVenue() {
        open();
        // performMarkerClick runs the map's marker-click listener. The tapped venue takes focus,
        // and the first venue goes back to the plain icon.
        amap.performMarkerClick(marker(30.218, 120.16));
        focused(30.218, 120.16, "南湖书院", "中心路3号");
        assertEquals(R.mipmap.marker, marker(30.21, 120.106).getIcon().getResId());
    }

    @Test
    public void routeNeedsALocationFix() {
        open();
        // Without a fix, tapping navigate only shows the waiting toast and starts no activity.
        map.findViewById(R.id.img_navi_go).performClick();
        assertEquals("定位中，请稍候", ShadowToast.getTextOfLatestToast());
        System.setProperty("culturalPt.location", "30.25,120.15");
        // A new activity is opened after setting the property, so the fix is there from creation.
        open();
        amap.performMarkerClick(marker(30.266, 120.187));
        map.findViewById(R.id.img_navi_go).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The start Pot carries the fix (30.25,120.15); the end Pot carries the tapped venue's
        // position and address.
        assertEquals(new LatLng(30.25, 120.15), ((Pot) route.getParcelableExtra("start")).getLatlng());
        Pot end = route.getParcelableExtra("end");
        assertEquals(new LatLng(30.266, 120.187), end.getLatlng());
        assertEquals("中心路4号", end.getAddress());
    }

    @Test
    public void detailActivitiesBehindLoginAndSearch() {
        open();
        map.findViewById(R.id.text_venue_event).performClick();
        // While logged out, the venue-events link leads to the login screen instead of a page.
        assertEquals(LoginPswActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        loginAs("1001");
        map.findViewById(R.id.text_venue_event).performClick();
        // After loginAs, the same link opens a URL carrying both venueId=v1 and userId=1001.
        assertEquals("https://culture.example/wechatActivity/preActivityList.do?venueId=v1&userId=1001&sourceCode=pt",
                shadowOf(map).getNextStartedActivity().getStringExtra("url"));
        map.findViewById(R.id.text_venue_detail).performClick();
        assertEquals("https://detail.example/wechatVenue/venueDetailIndex.do?sourceCode=pt&callback="
                        + "https://portal.example/&venueId=v1&userId=1001",
                shadowOf(map).getNextStartedActivity().getStringExtra("url"));
        tap(map.findViewById(R.id.toolbar_commit_rv));
        Intent search = shadowOf(map).getNextStartedActivity();
        // The toolbar button opens search, tagged with from=venue so the search knows its origin.
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("venue", search.getStringExtra("from"));
    }
}
