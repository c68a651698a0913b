/*
 * Tests the route screen. open() starts RouteActivity with start and end Pot extras and fetches
 * its AMap. The tests then wait for the single route polyline, whose colour identifies the mode.
 * Bus is drawn first. Picking walk or drive does not redraw on its own; the route button beside
 * the segmented control must be clicked. A last test covers the options toggle and the back
 * button.
 */
package com.qualeria.culturalPt.mvp.view.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.theThird.navi.Pot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class RouteActivityTest extends AppTestBase {

    private RouteActivity route;
    private AMap amap;

    private void open() {
        // Both Pots share one address; the screen shows the end point's address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("start", new Pot(30.25, 120.15, "", "中心路4号"))
                .putExtra("end", new Pot(30.266, 120.187, "", "中心路4号"));
        route = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        amap = ((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** Waits for the one route line, drawn in this mode's colour. */
    private void line(int colorId) {
        int color = ContextCompat.getColor(route, colorId);
        // Checking the colour as well as the count matters: during a mode switch the old line
        // still counts as one, so a count-only wait would pass before the redraw.
        waitFor(() -> amap.getPolylines().size() == 1 && amap.getPolylines().get(0).getColor() == color);
    }

    @Test
    public void showsDestinationAndBusRouteFirst() {
        open();
        assertEquals("地址：中心路4号", ((TextView) route.findViewById(R.id.text_address)).getText().toString());
        // The camera is centred on the destination, not the start.
        assertEquals(new LatLng(30.266, 120.187), amap.getCameraPosition().target);
        line(R.color.route_bus);
        // The bus line here has exactly two points, from start straight to end.
        assertEquals(Arrays.asList(new LatLng(30.25, 120.15), new LatLng(30.266, 120.187)),
                amap.getPolylines().get(0).getPoints());
        assertEquals(2, amap.getMapScreenMarkers().size());
    }

    @Test
    public void walkAndDriveRouteByChoiceAndButton() {
        open();
        line(R.color.route_bus);
        // The route button is found as the second child of the segmented control's parent, so this
        // breaks if that layout order changes.
        View routeButton = ((ViewGroup) route.findViewById(R.id.segmented).getParent()).getChildAt(1);
        route.findViewById(R.id.btn_walk).performClick();
        // A mode takes effect only when the route button is pressed; each line() call then waits
        // for that mode's colour.
        routeButton.performClick();
        line(R.color.route_walk);
        route.findViewById(R.id.btn_drive).performClick();
        routeButton.performClick();
        line(R.color.route_drive);
    }

    @Test
    public void toggleHidesAndShowsOptionsAndBackCloses() {
        open();
        View options = route.findViewById(R.id.layout);
        route.findViewById(R.id.img_menu_toggle).performClick();
        // The first toggle hides the options panel, and the second shows it again.
        assertEquals(View.GONE, options.getVisibility());
        route.findViewById(R.id.img_menu_toggle).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        route.findViewById(R.id.toolbar_back_rv).performClick();
        assertTrue(route.isFinishing());
    }
}
