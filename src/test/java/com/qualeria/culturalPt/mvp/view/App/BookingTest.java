/*
 * Drives the booking screen under Robolectric next to a live home screen. Each row either opens a
 * web page and leaves booking open, or closes booking and switches the home screen's page, which
 * is read back through HomeActivityTest.tab. A pull-to-refresh must also end on its own.
 */
package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.mvp.view.App.fragment.HomePageTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BookingTest extends AppTestBase {

    /**
     * Builds a booking screen through its full lifecycle and returns once its list holds three
     * rows, so rows 0 to 2 can be clicked.
     */
    private BookingActivity open() {
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
        waitFor(() -> list(booking).getAdapter().getItemCount() == 3);
        return booking;
    }

    private RecyclerView list(BookingActivity booking) {
        return booking.findViewById(R.id.swipe_target);
    }

    @Test
    public void bookingSwitchesHomeTabOrOpensPage() {
        // selIndex is static and other tests leave it changed, so it is reset before home is
        // built.
        HomeActivity.selIndex = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        loginAs("1001");
        BookingActivity booking = open();
        assertEquals("预定", ((TextView) booking.findViewById(R.id.toolbar_title_tv)).getText().toString());

        HomePageTest.row(list(booking), 2).performClick();
        Intent web = shadowOf(booking).getNextStartedActivity();
        assertEquals(NativeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/wechatVenueSubscribe/index.do", web.getStringExtra("url"));
        assertFalse(booking.isFinishing());

        // Row 1 finishes booking, and home then shows page 3 with bar 3 lit. A finished screen is
        // not reused, so row 0 is clicked on a fresh one.
        HomePageTest.row(list(booking), 1).performClick();
        assertTrue(booking.isFinishing());
        waitFor(() -> HomeActivityTest.tab(home).equals("3/3"));

        HomePageTest.row(list(open()), 0).performClick();
        waitFor(() -> HomeActivityTest.tab(home).equals("1/1"));

        CustomSwipeLoadLayout swipe = open().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
    }
}
