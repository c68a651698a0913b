/*
 * Tests three Me screens that are built directly, without login: orders, comments and groups. The
 * order and group screens each have two buttons over one list and an underline indicator. Each
 * test records the indicator's left margin, clicks the other button, and waits for the margin to
 * grow, then for it to return. pullsStop checks that a pull down and a pull up on the list each
 * end with their spinner already stopped.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyOrderWithVenueListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;


public class MyOrderCommentGroupTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int leftMargin(Activity a) {
        View line = a.findViewById(R.id.myorder_underline_indicator);
        // The indicator's position is its RelativeLayout left margin; the cast fails if its parent
        // layout changes type.
        return ((RelativeLayout.LayoutParams) line.getLayoutParams()).leftMargin;
    }

    /** A pull down and a pull up on the list each end with their spinner stopped. */
    private static void pullsStop(Activity a) {
        CustomSwipeLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // There is no wait between setting and checking, so the spinner must already be stopped
        // when setRefreshing returns.
        assertFalse(swipe.isRefreshing());
        swipe.setLoadingMore(true);
        assertFalse(swipe.isLoadingMore());
    }

    @Test
    public void myOrdersSwitchBetweenActivityAndVenueOrders() {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.swipe_target);
        assertEquals("我的订单", ((TextView) a.findViewById(R.id.toolbar_title_tv)).getText().toString());
        // The first 10 orders are there right after setup, with no waiting.
        assertEquals(10, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("上海世博博物馆", text(row, R.id.myorder_list_activityname));
        assertEquals("3排2座", text(row, R.id.myorder_list_seat));
        int left = leftMargin(a);

        TextView venue = a.findViewById(R.id.myorder_venue_order_button);
        venue.performClick();
        // The indicator slides right toward the venue button, possibly animated, so the test waits
        // for the margin to grow.
        waitFor(() -> leftMargin(a) > left);
        // Choosing venue orders swaps in the venue adapter, whose rows show the room instead of
        // the seat.
        assertTrue(lv.getAdapter() instanceof MyOrderWithVenueListAdapter);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("活动室：103号", text(lv.getAdapter().getView(0, null, lv), R.id.myorder_list_room));
        // The selected button's text turns colorPrimary.
        assertEquals(ContextCompat.getColor(a, R.color.colorPrimary), venue.getCurrentTextColor());

        a.findViewById(R.id.myorder_activity_order_button).performClick();
        // Switching back returns the indicator to exactly its starting margin.
        waitFor(() -> leftMargin(a) == left);
        assertEquals("上海世博博物馆", text(lv.getAdapter().getView(0, null, lv), R.id.myorder_list_activityname));
        pullsStop(a);
    }

    @Test
    public void myCommentsShowFourTabsOverTheList() {
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.commenttabs);
        assertEquals(4, tabs.getTabCount());
        // Index 3 is the last of the four tabs.
        assertEquals("评论的品牌", tabs.getTabAt(3).getText().toString());
        assertEquals(8, ((ListView) a.findViewById(R.id.swipe_target)).getAdapter().getCount());
        pullsStop(a);
    }

    @Test
    public void myGroupsSwitchBetweenJoinedAndCreated() {
        MyCommunityGroupActivity a = Robolectric.buildActivity(MyCommunityGroupActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.swipe_target);
        assertEquals(3, lv.getAdapter().getCount());
        int left = leftMargin(a);
        TextView created = a.findViewById(R.id.mygroup_create_button);
        created.performClick();
        waitFor(() -> leftMargin(a) > left);
        // The created-groups list also holds 3 rows, and its button takes the selected colour.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(ContextCompat.getColor(a, R.color.colorPrimary), created.getCurrentTextColor());
    }
}
