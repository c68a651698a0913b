/*
 * Tests the points screen, reached through the Me tab row 我的积分, and the full-history screen
 * MoreScoreActivity that it opens. The first test checks the total, the gain and spend rows, the
 * spend colour, and the three links. The second first POSTs 21 point records for user 1003 to the
 * test server. It then runs the same paging sequence on both screens through pageRefreshPage.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;

public class MyScoreActivityTest extends MeTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsListedWithRulesRecordAndAll() {
        MyScoreActivity a = open("1001", "我的积分", MyScoreActivity.class).get();
        ListView list = a.findViewById(R.id.swipe_target);
        waitFor(() -> list.getCount() == 3);
        // The total is outside the list, so it is read from the window's decor view.
        assertEquals("150", text(a.getWindow().getDecorView(), R.id.myScoreTextView));
        View gain = list.getAdapter().getView(0, null, list), spent = list.getAdapter().getView(2, null, list);
        assertEquals("每日签到", text(gain, R.id.myscoredetail_title));
        assertEquals("+10", text(gain, R.id.myscoredetail_score));
        assertEquals("积分兑换", text(spent, R.id.myscoredetail_title));
        assertEquals("-50", text(spent, R.id.myscoredetail_score));
        // Spent points, like -50, are shown in google_green.
        assertEquals(a.getColor(R.color.google_green), ((TextView) spent.findViewById(R.id.myscoredetail_score)).getCurrentTextColor());

        // The rules URL carries the app version and type=2.
        String rules = "https://portal.example/wechatUser/preIntegralRule.do?version=" + MyApplication.getVersion() + "&type=2";
        int[] links = {R.id.mysocre_rules, R.id.explain_layout, R.id.record_layout};
        for (int i = 0; i < 3; i++) {
            a.findViewById(links[i]).performClick();
            // The first two links (the rules button and the explain row) open the rules URL, and
            // the third opens the exchange record.
            assertEquals(i < 2 ? rules : "https://portal.example/wechatJfStore/toExchangeRecord.do",
                    shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        }

        a.findViewById(R.id.myscore_button_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The more button's intent is fed into a new MoreScoreActivity, as the system would start
        // it.
        MoreScoreActivity all = Robolectric.buildActivity(MoreScoreActivity.class, next).setup().get();
        ListView allList = all.findViewById(R.id.swipe_target);
        // The full list shows 5 rows, where the summary showed 3; 注册 is the last one.
        waitFor(() -> allList.getCount() == 5);
        assertEquals("注册", text(allList.getAdapter().getView(4, null, allList), R.id.myscoredetail_title));
    }

    @Test
    public void loadMoreAddsThePageAndRefreshStartsAgain() throws Exception {
        // Twenty-one POSTs, each expected to answer 200, give user 1003 one full page of 20 plus a
        // page of 1.
        for (int i = 0; i < 21; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "appUser/forwardingIntegral.do?userId=1003").openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        }
        MyScoreActivity a = open("1003", "我的积分", MyScoreActivity.class).get();
        pageRefreshPage(a);
        assertEquals("105", text(a.getWindow().getDecorView(), R.id.myScoreTextView));
        a.findViewById(R.id.myscore_button_more).performClick();
        pageRefreshPage(Robolectric.buildActivity(MoreScoreActivity.class, shadowOf(a).getNextStartedActivity()).setup().get());
    }

    /** 21 rows: the short second page, then a refresh scrolled before its reply, then the second page again. */
    private void pageRefreshPage(Activity a) {
        ListView list = a.findViewById(R.id.swipe_target);
        CustomSwipeLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        // childCount > 0 makes sure the list is laid out before it is scrolled later.
        waitFor(() -> list.getCount() == 20 && list.getChildCount() > 0);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() == 21);
        // The list is scrolled after the refresh starts and before its reply arrives. The count
        // still drops to 20, because a refresh replaces the rows instead of appending.
        swipe.setRefreshing(true);
        list.scrollListBy(300);
        waitFor(() -> list.getCount() == 20);
        // Load-more then gives 21 again, showing that the refresh reset the page counter.
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() == 21);
    }
}
