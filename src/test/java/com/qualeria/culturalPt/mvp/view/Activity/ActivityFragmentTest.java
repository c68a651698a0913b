package com.qualeria.culturalPt.mvp.view.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.mvp.view.Activity.fragment.ActivityFragment;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityFragmentTest extends AppTestBase {

    private ActivityController<HomeActivity> ctrl;
    private View view;
    private ListView lv;
    private TabLayout tabs;
    private SwipeToLoadLayout swipe;
    private int answers;

    /** Frames wait for the clock, else an endless animation (a list scrolling to a row) never lets an idle end. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Starts home as the app does (the first page stores the window width) and opens the activity tab. */
    private void openTab() {
        MyApplication.sharepref.edit().putInt("windowWidth", 1080).commit();
        ctrl = Robolectric.buildActivity(HomeActivity.class).setup();
        ctrl.get().tagRv2.performClick();
        waitFor(() -> fragment(ctrl.get(), ActivityFragment.class) != null);
        view = fragment(ctrl.get(), ActivityFragment.class).getView();
        lv = view.findViewById(R.id.swipe_target);
        tabs = view.findViewById(R.id.tabs);
        swipe = view.findViewById(R.id.swipeToLoadLayout);
        answered(2);   // asked once directly and once by the first tab
        waitFor(() -> tabs.getTabCount() > 1);
    }

    /** Waits for more answers to the list request (the presenter logs each under "onNext"). */
    private void answered(int more) {
        answers += more;
        waitFor(() -> logged("onNext", ActivityFragment.class.getName() + "504") >= answers);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            ids.add(((ActivityListBean.Datainfo) lv.getAdapter().getItem(i)).getActivityId());
        }
        return ids;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void loadMore() {
        swipe.setLoadingMore(true);
        answered(1);
        assertEquals(24, lv.getCount());
    }

    private void selectTab(int index) {
        tabs.getTabAt(index).view.performClick();
        answered(1);
    }

    @Test
    public void listPagesRefreshesAndOpensDetailAndSearch() {
        openTab();
        assertEquals(View.GONE, view.findViewById(R.id.selecttag_rv).getVisibility());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("新年音乐会", text(row, R.id.name_tv));
        assertEquals("2026-12-01-2026-12-06 | 文化路1号", text(row, R.id.address_tv));
        loadMore();
        swipe.setRefreshing(true);
        answered(1);
        assertEquals(20, lv.getCount());
        lv.getAdapter().getView(1, null, lv).performClick();
        assertEquals("https://detail.example/wechatActivity/preActivityDetail.do?sourceCode=pt&callback="
                        + "https://portal.example/&activityId=a2&userId=" + MyApplication.getUserinfo().getUserId(),
                shadowOf(ctrl.get()).getNextStartedActivity().getStringExtra("url"));
        tap(view.findViewById(R.id.toolbar_commit_rv));
        Intent search = shadowOf(ctrl.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("activity", search.getStringExtra("from"));
    }

    /** The tabs hold only status-"1" tags: a tab filters by the tag it shows, not by the full tag list's entry at its index. */
    @Test
    public void tabFiltersByTheTagItShows() {
        loginAs("1001");
        openTab();
        assertEquals("展览", tabs.getTabAt(2).getText());
        selectTab(2);
        assertEquals(Arrays.asList("a3", "a9", "a15", "a21"), ids());
    }

    /** A new tab starts again at the first page, instead of appending its rows to those load-more reached. */
    @Test
    public void newTabStartsAtFirstPage() {
        openTab();
        loadMore();
        selectTab(1);
        assertEquals(Arrays.asList("a1", "a7", "a13", "a19"), ids());
    }

    /** A short page turns load-more off; a new tab or a refresh turns it back on. */
    @Test
    public void newTabOrRefreshTurnsLoadMoreBackOn() {
        openTab();
        selectTab(1);
        selectTab(0);
        loadMore();
        swipe.setRefreshing(true);
        answered(1);
        loadMore();
    }

    /** A refused refresh leaves the page at 0, and a load-more lost on the network is asked again, not skipped. */
    @Test
    public void failedRequestsKeepThePage() throws Exception {
        openTab();
        server.answerNext("appActivity/appActivityList.do", "500");
        swipe.setRefreshing(true);
        answered(1);
        loadMore();
        swipe.setRefreshing(true);
        answered(1);
        offline(() -> swipe.setLoadingMore(true), ActivityFragment.class.getName() + "504");
        loadMore();
    }

    /** Committing a filter after a load-more starts again at the first page instead of appending its rows. */
    @Test
    public void filterPopupFiltersSortsAndResets() {
        openTab();
        loadMore();
        tap(view.findViewById(R.id.select_rv));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(864, pop.getWidth());
        assertEquals(View.VISIBLE, ctrl.get().findViewById(R.id.main_rl).getVisibility());
        View content = pop.getContentView();
        waitFor(() -> ((GridView) content.findViewById(R.id.gv1)).getCount() == 6);
        ((GridView) content.findViewById(R.id.gv1)).performItemClick(null, 1, 1);   // 城东区
        ((GridView) content.findViewById(R.id.gv2)).performItemClick(null, 3, 3);   // 人气最高
        ((GridView) content.findViewById(R.id.gv3)).performItemClick(null, 2, 2);   // 需要预订
        content.findViewById(R.id.commit_rv).performClick();
        answered(1);
        assertEquals(Arrays.asList("a16", "a21", "a1"), ids());
        tap(view.findViewById(R.id.select_rv));
        tap(content.findViewById(R.id.reset_rv));
        assertEquals(answers, logged("onNext", ActivityFragment.class.getName() + "504"));   // the commit asked once
        content.findViewById(R.id.commit_rv).performClick();
        answered(1);
        assertEquals(20, lv.getCount());
    }

    private int color(GridView gv, int i) {
        return ((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.tv)).getCurrentTextColor();
    }

    /** 选择标签: toggle, select / deselect all, save; the tabs reload with the saved tags. */
    @Test
    public void chooseTagsSavesAndReloadsTabs() {
        loginAs("1001");
        openTab();
        tap(view.findViewById(R.id.selecttag_rv));
        Intent intent = shadowOf(ctrl.get()).getNextStartedActivity();
        SelectMoreTagActivity select = Robolectric.buildActivity(SelectMoreTagActivity.class, intent).setup().get();
        GridView gv = select.findViewById(R.id.gv1);
        assertEquals(6, gv.getCount());
        int white = 0xFFFFFFFF;
        assertNotEquals(white, color(gv, 1));   // 戏剧 is not chosen
        gv.getAdapter().getView(1, null, gv).performClick();
        assertEquals(white, color(gv, 1));
        RippleView all = select.findViewById(R.id.resetall_rv);
        tap(all);
        assertEquals("取消全选", ((TextView) select.findViewById(R.id.resetall_tv)).getText().toString());
        assertEquals(white, color(gv, 5));
        tap(all);   // and deselects all again
        tap(select.findViewById(R.id.commit_rv));
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        gv.getAdapter().getView(1, null, gv).performClick();
        gv.getAdapter().getView(4, null, gv).performClick();
        tap(select.findViewById(R.id.commit_rv));
        waitFor(select::isFinishing);
        assertEquals("已修改", ShadowToast.getTextOfLatestToast());
        ctrl.pause().resume();
        waitFor(() -> tabs.getTabCount() == 3 && "戏剧".equals(tabs.getTabAt(1).getText()));
        assertEquals("亲子", tabs.getTabAt(2).getText());
    }
}
