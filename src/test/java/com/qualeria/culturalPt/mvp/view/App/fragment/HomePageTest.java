/*
 * Exercises the home page fragment inside HomeActivity: its looping banner, the seckill header,
 * the topic tabs and all-topics dialog, the feed with pull-to-refresh, and the daily sign-in.
 * openHome sets the home and fragment fields that view, rows, feed and click read, so it runs
 * first in each test. click reduces whatever a view opened to one string, so login redirects for
 * guests compare like any other target.
 */
package com.qualeria.culturalPt.mvp.view.App.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.GlobalConsts;
import com.qualeria.culturalPt.customView.EnhanceTabLayout;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeListBean;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomePageTest extends AppTestBase {

    /**
     * Detail urls continue with the activity id and a userId parameter that carries the logged-in
     * id, for example a2&userId=1001.
     */
    private static final String DETAIL = "https://detail.example/wechatActivity/preActivityDetail.do?"
            + "sourceCode=pt&callback=https://portal.example/&activityId=";
    /** The adapter position of a three-item LoopBanner's first item. */
    private static final int LOOP_FIRST = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % 3;

    private HomeActivity home;
    private HomePageFragment fragment;

    private void openHome() {
        HomeActivity.selIndex = 0;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = fragment(home, HomePageFragment.class);
        // More than 20 rows means the feed's answers have arrived; the feed test expects exactly
        // 24.
        waitFor(() -> rows().size() > 20);
    }

    private <V extends View> V view(int id) {
        return fragment.getView().findViewById(id);
    }

    private List<HomeListBean> rows() {
        RecyclerView feed = view(R.id.swipe_target);
        return ((BaseQuickAdapter<HomeListBean, ?>) feed.getAdapter()).getData();
    }

    /** The row's view, laid out. */
    public static View row(RecyclerView rv, int pos) {
        // Scrolling alone only requests layout. Measuring and laying out at a fixed 1080 by 1920
        // binds the holder; without it, findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The feed's row: 0 holds the headers (banner, then seckill or online). */
    private View feed(int pos) {
        return row(view(R.id.swipe_target), pos);
    }

    /** Clicks the view and returns what it opened: the url, else the screen's short class name. */
    private String click(View view) {
        view.performClick();
        // Click handlers may post work, so the main looper is idled before looking for a started
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) return null;
        // Web pages report their url extra, and other screens report a name relative to the app
        // package. A null result means nothing started.
        return next.hasExtra("url") ? next.getStringExtra("url") : next.getComponent().getShortClassName();
    }

    @Test
    public void bannerAndHeaderOpenPagesAndDetailsBehindLogin() {
        openHome();
        ViewGroup headers = (ViewGroup) feed(0);
        RecyclerView banner = headers.getChildAt(0).findViewById(R.id.loop_banner);
        assertEquals("https://portal.example/wechatActivity/activitySpikeList.do", click(row(banner, LOOP_FIRST)));
        assertEquals(".mvp.view.App.LoginPswActivity", click(row(banner, LOOP_FIRST + 1)));
        // the header the server names (type "1", seckill), on its first answer and on five refreshes
        CustomSwipeLoadLayout swipe = view(R.id.swipeToLoadLayout);
        for (int n = 1; n <= 6; n++) {
            if (n > 1) swipe.setRefreshing(true);
            // n changes each pass, so it is copied to an effectively final local for the lambda.
            // Each later pass waits for one more answer after its refresh.
            long answers = n;
            waitFor(() -> !swipe.isRefreshing() && logged("onNext", HomePageFragment.class.getName() + 524) >= answers);
            // Looked up after each answer, so the check sees the header currently in the feed.
            RecyclerView seckill = headers.getChildAt(1).findViewById(R.id.recyclerView);
            assertTrue(click(row(seckill, 0)).startsWith(DETAIL + "a1&userId="));
        }
        loginAs("1001");
        assertEquals(DETAIL + "a2&userId=1001", click(row(banner, LOOP_FIRST + 1)));
        assertTrue(click(row(banner, LOOP_FIRST + 2)).contains("venueDetailIndex.do?sourceCode=pt&callback=https://portal.example/&venueId=v4&"));
    }

    @Test
    public void topicsRouteByTypeAndGateByLogin() {
        openHome();
        EnhanceTabLayout tabs = view(R.id.tabs);
        assertEquals(4, tabs.getTabLayout().getTabCount());
        assertEquals("https://portal.example/wechatInformation/index.do", click(tabs.getTabLayout().getTabAt(0).view));
        // Tab 2 opens nothing and switches home to page 3 instead; tab 1 does the same for page 1.
        assertEquals(null, click(tabs.getTabLayout().getTabAt(2).view));
        assertEquals(3, HomeActivity.selIndex);
        assertEquals(null, click(tabs.getTabLayout().getTabAt(1).view));
        assertEquals(1, HomeActivity.selIndex);
        assertEquals(".mvp.view.Map.MapActivity", click(tabs.getTabLayout().getTabAt(3).view));
        // an answer with no topics keeps the tabs and what they open
        fragment.loadDataSuccess(new Gson().fromJson("{\"status\":\"200\",\"data\":[]}", BaseListBean.class),
                HomePageFragment.class.getName() + 529);
        assertEquals(4, tabs.getTabLayout().getTabCount());
        assertEquals(".mvp.view.Map.MapActivity", click(tabs.getTabLayout().getTabAt(3).view));

        // Topics 4 to 6 send guests to login. The array lists what each opens once logged in, in
        // the same order.
        String[] gated = {".mvp.view.Me.MyScoreActivity", ".mvp.view.Me.SettingActivity", ".mvp.view.App.BookingActivity"};
        for (int i = 0; i < 3; i++) {
            assertEquals(".mvp.view.App.LoginPswActivity", pickTopic(4 + i));
        }
        loginAs("1002");
        for (int i = 0; i < 3; i++) {
            assertEquals(gated[i], pickTopic(4 + i));
        }
        assertEquals("https://portal.example/wechatLive/liveIndex.do", pickTopic(7));
    }

    /** Opens the all-topics dialog and taps its i-th topic. */
    private String pickTopic(int i) {
        view(R.id.more_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog is found by the tag it was shown under. Its window width must equal the home
        // window's width.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("HomePageFragment");
        assertEquals(home.getWindow().getDecorView().getWidth(), dialog.getDialog().getWindow().getDecorView().getWidth());
        RecyclerView list = dialog.getView().findViewById(R.id.tags_rv);
        View topic = row(list, i);
        // Labels are indexed by i - 4, so only topics 4 to 7 can be picked.
        assertEquals(new String[]{"我的积分", "个人设置", "预定", "文化直播"}[i - 4],
                ((TextView) topic.findViewById(R.id.tv)).getText().toString());
        return click(topic);
    }

    @Test
    public void feedShowsNewsThenGuessLikeAndPullRefreshesIt() {
        openHome();
        List<HomeListBean> rows = rows();
        assertEquals(24, rows.size());
        assertEquals("新年文化活动月开幕", rows.get(0).getBeipiaoinfoTitle());
        assertEquals(2, rows.get(3).getType());
        assertEquals(3, rows.get(4).getType());
        // Feed position 0 holds the headers, so position n shows rows.get(n - 1). For example,
        // position 5 is row 4, whose activity id ends the detail url.
        assertEquals("https://portal.example/wechatInformation/detail.do?infoId=n1", click(feed(1)));
        assertEquals("https://portal.example/news/2", click(feed(2)));
        assertTrue(click(feed(5)).startsWith(DETAIL + rows.get(4).getActivityId() + "&userId="));

        CustomSwipeLoadLayout swipe = view(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing() && rows().size() == 24 && rows().get(0).getType() == 1);
        // After another second of looper time there are still 24 rows and 2 headers, so a refresh
        // replaces rows and headers instead of adding to them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(24, rows().size());
        assertEquals(2, ((ViewGroup) feed(0)).getChildCount());
        waitFor(() -> logged("onComplete", HomePageFragment.class.getName() + "529") == 2);
        assertEquals(4, ((EnhanceTabLayout) view(R.id.tabs)).getCustomViewList().size()); // one view per tab
    }

    @Test
    public void signInAsGuestGoesToLoginThenSignsOncePerDay() {
        openHome();
        View sign = view(R.id.sign_iv);
        assertEquals(".mvp.view.App.LoginPswActivity", click(sign));
        loginAs("1002");
        // Clicked twice after login. The dialog shows a single award, and the latest toast is the
        // one expected for a repeat sign-in.
        sign.performClick();
        sign.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowToast.getTextOfLatestToast() != null);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.sign_text_tv);
        assertEquals("获得10积分", text.getText().toString());
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sign.getVisibility());
        assertEquals(GlobalConsts.REFRESH_SIGN, shadowOf(home.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
