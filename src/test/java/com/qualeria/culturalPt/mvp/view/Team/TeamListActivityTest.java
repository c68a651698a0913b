/*
 * Exercises the club list screen: paging and refresh, tab filters, the area and recruiting filter
 * popup, failure handling and the detail link. open() starts the activity with a stored window
 * width and waits for its first two answers. Every later step waits on a running total of logged
 * "onComplete" lines for the list request. The totals count from the start of the test unless
 * ShadowLog is reset, so each waitForLists call names the cumulative count the step should reach,
 * not how many new answers it expects.
 */
package com.qualeria.culturalPt.mvp.view.Team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.TeamListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class TeamListActivityTest extends AppTestBase {

    private TeamListActivity activity;
    private ListView lv;

    /** Opens the club list as a start that has stored the window width would, and waits for its first page and tabs. */
    private void open() {
        // commit() writes the width synchronously, so the value is in place before the activity is
        // built.
        MyApplication.sharepref.edit().putInt("windowWidth", 1080).commit();
        activity = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        lv = activity.findViewById(R.id.swipe_target);
        // the list is asked for twice: once at start and once by the tab "全部" the tags select
        waitForLists(2);
        assertEquals(5, tabs().getTabCount());
    }

    /** Waits until n club-list answers have been handed to the screen. */
    private void waitForLists(int n) {
        String req = TeamListActivity.class.getName() + 505;
        // This is equality rather than at-least: an unexpected extra answer makes this condition
        // never hold.
        waitFor(() -> logged("onComplete", req) == n);
    }

    private TabLayout tabs() {
        return activity.findViewById(R.id.tabs);
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        // Items are read from the adapter, not from the views, so rows off screen are included.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(((TeamListBean.Datainfo) lv.getAdapter().getItem(i)).getClubName()).append(' ');
        }
        return sb.toString().trim();
    }

    private PopupWindow openFilter() {
        tap(activity.findViewById(R.id.select_rv));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // 864 is four fifths of the 1080 width stored in open().
        assertEquals(864, pop.getWidth());
        return pop;
    }

    private void pick(PopupWindow pop, int gridId, int position) {
        GridView gv = pop.getContentView().findViewById(gridId);
        // The grids fill only after their own request, so the click waits until the position
        // exists.
        waitFor(() -> gv.getAdapter().getCount() > position);
        // The position also serves as the item id passed to the click.
        gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
    }

    @Test
    public void listsPagesAndFiltersClubsByTabAndOpensDetail() {
        loginAs("1001");
        open();
        // The first page has 20 rows; load-more adds one and refresh returns to 20.
        assertEquals(20, lv.getAdapter().getCount());
        TextView address = lv.getAdapter().getView(0, null, lv).findViewById(R.id.address_tv);
        assertEquals("所 在 地:社区1号", address.getText().toString());
        CustomSwipeLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitForLists(3);
        assertEquals(21, lv.getAdapter().getCount());
        swipe.setRefreshing(true);
        waitForLists(4);
        assertEquals(20, lv.getAdapter().getCount());
        swipe.setLoadingMore(true);   // the refresh turned load-more back on
        waitForLists(5);
        assertEquals(21, lv.getAdapter().getCount());

        TabLayout.Tab choir = tabs().getTabAt(1);
        assertEquals("合唱团", choir.getText().toString());
        // Selecting a tab brings one more answer, and the list then holds only the six choirs.
        choir.select();
        waitForLists(6);
        assertEquals("晨曦合唱团 青春合唱团 童声合唱团 和声合唱团 星光合唱团 彩虹合唱团", names());

        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://portal.example/wechatClub/toClubDetail.do?clubId=c1&sourceCode=pt&userId=1001",
                next.getStringExtra("url"));
    }

    @Test
    public void filterPopupByAreaAndRecruitingThenReset() {
        open();
        PopupWindow pop = openFilter();
        pick(pop, R.id.gv1, 2); // 城西区
        pick(pop, R.id.gv2, 3); // 招募中
        tap(pop.getContentView().findViewById(R.id.commit_rv));
        waitForLists(3);   // the commit asks once
        // Only the two clubs matching both the area and the recruiting state remain.
        assertEquals("丹青书画社 星光合唱团", names());

        pop = openFilter();
        tap(pop.getContentView().findViewById(R.id.reset_rv));
        pop.dismiss();
        // After reset and dismiss, one more answer arrives and the list is back to the unfiltered
        // 20 rows.
        waitForLists(4);
        assertEquals(20, lv.getAdapter().getCount());
    }

    @Test
    public void newTabOrFilterAfterLoadMoreStartsAtPageZero() {
        open();
        CustomSwipeLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitForLists(3);
        assertEquals(21, lv.getAdapter().getCount());
        tabs().getTabAt(2).select(); // 舞蹈队
        waitForLists(4);
        // Five rows, not 21 plus new ones: the tab started from page zero after the earlier
        // load-more.
        assertEquals("银发舞蹈队 广场舞蹈队 春晖舞蹈队 红绸舞蹈队 水袖舞蹈队", names());

        // Clears the log so that the second open() counts answers from zero again.
        ShadowLog.reset();
        open();
        swipe = activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitForLists(3);
        PopupWindow pop = openFilter();
        pick(pop, R.id.gv1, 1); // 城东区
        tap(pop.getContentView().findViewById(R.id.commit_rv));
        waitForLists(4);
        assertEquals("晨曦合唱团 广场舞蹈队 翰墨书画社 昆腔戏曲社 彩虹合唱团", names());
    }

    /** A refused refresh leaves the page at 0, and a load-more lost on the network is asked again, not skipped. */
    @Test
    public void failedRequestsKeepThePage() throws Exception {
        open();
        CustomSwipeLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        server.answerNext("appClub/queryClubList.do", "500");
        swipe.setRefreshing(true);
        // The 500 answer still counts as a completion, so the refresh wait reaches 3.
        waitForLists(3);
        swipe.setLoadingMore(true);
        waitForLists(4);
        // 21 rows show that the refused refresh left the page at 0, so load-more fetched the
        // second page.
        assertEquals(21, lv.getAdapter().getCount());
        swipe.setRefreshing(true);
        waitForLists(5);
        offline(() -> swipe.setLoadingMore(true), TeamListActivity.class.getName() + 505);
        swipe.setLoadingMore(true);
        waitForLists(6);
        // The retry after the lost load-more fetched the second page again, so the count is back
        // at 21.
        assertEquals(21, lv.getAdapter().getCount());
    }
}
