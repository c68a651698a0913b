package com.qualeria.culturalPt.mvp.view.Venue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.mvp.view.Venue.fragment.VenueFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VenueFragmentTest extends AppTestBase {

    private HomeActivity home;
    private View view;
    private ListView lv;
    private SwipeToLoadLayout swipe;
    private int answers;

    /** Frames wait for the clock, else an endless animation (a list scrolling to a row) never lets an idle end. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Starts home as the app does (the first page stores the window width) and opens the venue tab. */
    private void openTab() {
        MyApplication.sharepref.edit().putInt("windowWidth", 1080).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tagRv4.performClick();
        waitFor(() -> fragment(home, VenueFragment.class) != null);
        view = fragment(home, VenueFragment.class).getView();
        lv = view.findViewById(R.id.swipe_target);
        swipe = view.findViewById(R.id.swipeToLoadLayout);
        answered(2);   // asked once directly and once by the first tab
    }

    /** Waits for more answers to the list request (the presenter logs each under "onNext"). */
    private void answered(int more) {
        answers += more;
        waitFor(() -> logged("onNext", VenueFragment.class.getName() + "503") >= answers);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            ids.add(((VenueListBean.Datainfo) lv.getAdapter().getItem(i)).getVenueId());
        }
        return ids;
    }

    private void loadMore() {
        swipe.setLoadingMore(true);
        answered(1);
        assertEquals(24, lv.getCount());
    }

    @Test
    public void listPagesRefreshesAndOpensDetailAndSearch() {
        openTab();
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("城西书房", ((TextView) row.findViewById(R.id.venue_name_tv)).getText().toString());
        assertEquals("3个在线活动", ((TextView) row.findViewById(R.id.activity_num_tv)).getText().toString());
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.room_num_tv).getVisibility());
        loadMore();
        swipe.setRefreshing(true);
        answered(1);
        assertEquals(20, lv.getCount());
        loadMore();
        lv.getAdapter().getView(2, null, lv).performClick();
        assertEquals("https://detail.example/wechatVenue/venueDetailIndex.do?sourceCode=pt&callback="
                        + "https://portal.example/&venueId=v3&userId=" + MyApplication.getUserinfo().getUserId(),
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        tap(view.findViewById(R.id.toolbar_commit_rv));
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("venue", search.getStringExtra("from"));
    }

    /** A new tab starts again at the first page, instead of appending its rows to those load-more reached, and turns load-more back on after a short page. */
    @Test
    public void tabFiltersFromFirstPage() {
        openTab();
        TabLayout tabs = view.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 7);
        loadMore();
        assertEquals("剧院", tabs.getTabAt(5).getText());
        tabs.getTabAt(5).view.performClick();
        answered(1);
        assertEquals(Arrays.asList("v10", "v11", "v12", "v21"), ids());
        tabs.getTabAt(0).view.performClick();
        answered(1);
        loadMore();
    }

    /** A load-more lost on the network is asked again by the next one, not skipped. */
    @Test
    public void failedLoadMoreAsksForItsPageAgain() throws Exception {
        openTab();
        offline(() -> swipe.setLoadingMore(true), VenueFragment.class.getName() + "503");
        loadMore();
    }

    /** Committing a filter after a load-more starts again at the first page instead of appending its rows. */
    @Test
    public void filterPopupFiltersFromFirstPageAndResets() {
        openTab();
        loadMore();
        tap(view.findViewById(R.id.select_rv));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> ((GridView) content.findViewById(R.id.gv1)).getCount() == 6);
        ((GridView) content.findViewById(R.id.gv1)).performItemClick(null, 1, 1);   // 城东区
        ((GridView) content.findViewById(R.id.gv2)).performItemClick(null, 1, 1);   // 可预订
        content.findViewById(R.id.commit_rv).performClick();
        answered(1);
        assertEquals(Arrays.asList("v1", "v11", "v16"), ids());
        tap(view.findViewById(R.id.select_rv));
        tap(content.findViewById(R.id.reset_rv));
        assertEquals(answers, logged("onNext", VenueFragment.class.getName() + "503"));   // the commit asked once
        content.findViewById(R.id.commit_rv).performClick();
        answered(1);
        assertEquals(20, lv.getCount());
    }
}
