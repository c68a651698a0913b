/*
 * Tests the favourites screen, reached through the Me tab row 我的收藏. start() logs in and waits for
 * the first page's row count. swipe() sends down, move and up touch events to the list: a tap when
 * both x values match, or a leftward drag that reveals a row's delete button. The tests cover
 * opening details from both tabs, cancelling a favourite, the empty view, and paging with pull-up
 * load and pull-down refresh.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.CustomFrameLayoutWithDelbutton;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyFavoriteActivityTest extends MeTestBase {

    private MyFavoriteActivity a;
    private ListView list;

    /**
     * rows is the count of the first page only: 3 for user 1001, 20 for user 1003.
     */
    private void start(String userId, int rows) {
        a = open(userId, "我的收藏", MyFavoriteActivity.class).get();
        list = a.findViewById(R.id.swipe_target);
        waitFor(() -> list.getCount() == rows);
    }

    private String title(int pos) {
        // The row view is built fresh from the adapter, so titles can be read at positions not
        // currently laid out on screen.
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.myfavorite_title)).getText().toString();
    }

    /** A finger moving across the visible row from x1 to x2 (a tap when they are equal). */
    private void swipe(View row, float x1, float x2) {
        // The events go to the list at the row's vertical centre, so the list works out which row
        // was touched, as it would for a finger.
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // The move lands halfway, 20 ms after down and 20 ms before up.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y, 0));
    }

    @Test
    public void rowOpensItsDetailAndASwipeCancelsIt() {
        start("1001", 3);
        // swipe needs laid-out children for getTop and getBottom, so the test waits for all 3 to
        // be attached.
        waitFor(() -> list.getChildCount() == 3);
        // x1 equals x2, so this is a tap on row 1. It opens that row's detail page (activity a3)
        // instead of showing delete.
        swipe(list.getChildAt(1), 100, 100);
        assertEquals("https://detail.example/wechatActivity/preActivityDetail.do?sourceCode=pt&callback=https://portal.example/&activityId=a3&userId=1001",
                shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        CustomFrameLayoutWithDelbutton row = (CustomFrameLayoutWithDelbutton) list.getChildAt(1);
        // A drag from 250 to 50 moves left, which reveals the delete button instead of opening the
        // row.
        swipe(row, 250, 50);
        assertTrue(row.isShowDeleteButton);
        row.findViewById(R.id.myfavorite_delbutton).performClick();
        // After the cancel the list goes from 3 rows to 2, and the remaining titles keep their
        // order.
        waitFor(() -> list.getCount() == 2);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("新年音乐会", title(0));
        assertEquals("话剧首演", title(1));

        ((TabLayout) a.findViewById(R.id.favoritetabs)).getTabAt(1).select();
        waitFor(() -> "市博物馆".equals(title(0)));
        waitFor(() -> list.getChildCount() == 2);
        swipe(list.getChildAt(1), 100, 100);
        assertEquals("https://detail.example/wechatVenue/venueDetailIndex.do?sourceCode=pt&callback=https://portal.example/&venueId=v13&userId=1001",
                shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void noFavouritesShowsTheEmptyView() {
        a = open("1002", "我的收藏", MyFavoriteActivity.class).get();
        View empty = a.findViewById(R.id.no_data_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.swipeToLoadLayout).getVisibility());
        assertEquals("您还没有收藏过，赶快去收藏吧！", ((TextView) a.findViewById(R.id.message_tv)).getText().toString());
    }

    /** User 1003 has 22 activities and 21 venues: the first activity page, then the next. */
    private CustomSwipeLoadLayout twoPages() {
        // User 1003's 22 activities fill a first page of 20. One load-more then adds the last 2,
        // giving 22.
        start("1003", 20);
        CustomSwipeLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() == 22);
        return swipe;
    }

    @Test
    public void tabSwitchStartsAgainAtPageZero() {
        CustomSwipeLoadLayout swipe = twoPages();
        ((TabLayout) a.findViewById(R.id.favoritetabs)).getTabAt(1).select();
        // Switching tabs restarts at page zero: the venue tab shows 20 of its 21 venues, not a
        // continuation of the activity paging.
        waitFor(() -> "市图书馆".equals(title(0)));
        assertEquals(20, list.getCount());
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() == 21);
        assertEquals("音乐厅", title(20));
        // Refresh drops back to the first 20, and the next load-more gives 21 again, so refresh
        // also resets the page counter.
        swipe.setRefreshing(true);
        waitFor(() -> list.getCount() == 20);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() == 21);
    }

    @Test
    public void cancelOnALaterPageDropsTheRow() {
        CustomSwipeLoadLayout swipe = twoPages();
        // Row 21 (on the second page) is built offscreen and its delete button is clicked
        // directly, with no swipe.
        list.getAdapter().getView(21, null, list).findViewById(R.id.myfavorite_delbutton).performClick();
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The count falls from 22 to 20, not 21: after a cancel the list reloads from page zero.
        // One load-more then shows the remaining 21, with 版画展 last.
        waitFor(() -> list.getCount() == 20);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() == 21);
        assertEquals("版画展", title(20));
    }
}
