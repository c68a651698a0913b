/*
 * Drives the "Me" tab of the home screen under Robolectric, using the helpers MeTestBase provides.
 * The first test checks a logged-out header: nickname and sign button hidden, and the favourites
 * and bookings rows answering with a login toast. It then logs in and checks that the header and
 * rows fill in. The second signs once, confirms the reward dialog, and checks that the day stays
 * signed after a restart. The third taps each row and compares the screen or web page it opens.
 */
package com.qualeria.culturalPt.mvp.view.Me.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.mvp.view.Me.MeTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTabTest extends MeTestBase {

    /**
     * The header is the list's first child, so it exists only once the list has been laid out;
     * callers wait for it first.
     */
    private static View head(ListView list) {
        return list.getChildAt(0);
    }

    private static String signText(ListView list) {
        return ((Button) head(list).findViewById(R.id.sign_status_btn)).getText().toString();
    }

    private static String right(ListView list, int pos) {
        // Builds the row through the adapter with no recycled view, so any position can be read
        // whether or not it is on screen.
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(R.id.mine_rightItemTextView)).getText().toString();
    }

    @Test
    public void loggedOutOffersLoginThenShowsTheUser() {
        ListView list = meTab();
        waitFor(() -> head(list) != null);
        assertEquals(View.GONE, head(list).findViewById(R.id.nickname_tv).getVisibility());
        assertEquals(View.GONE, head(list).findViewById(R.id.sign_status_btn).getVisibility());
        for (String label : new String[]{"我的收藏", "我的预约"}) {
            // tapRow gives null when the tap started no activity; each of the two rows must stay
            // put and show the login toast instead.
            assertNull(tapRow(list, label));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        head(list).findViewById(R.id.login_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginPswActivity.class.getName(), next.getComponent().getClassName());
        login(next, "13800000001", "abc123");

        ListView again = meTab();
        // The nickname appears only after the user data is fetched, so the test waits for the text
        // instead of reading it at once.
        waitFor(() -> "张三".contentEquals(((TextView) head(again).findViewById(R.id.nickname_tv)).getText()));
        assertEquals(View.GONE, head(again).findViewById(R.id.login_btn).getVisibility());
        assertEquals("签到", signText(again));
        // Position 2 holds the points and positions 9 and 10 the two verification rows.
        assertEquals("150分", right(again, 2));
        assertEquals("已认证", right(again, 9));
        assertEquals("已认证", right(again, 10));
    }

    @Test
    public void signsOnceAndIsRefusedTheSecondTime() {
        loginAs("1001");
        ListView list = meTab();
        waitFor(() -> "150分".equals(right(list, 2)));
        head(list).findViewById(R.id.sign_status_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得10积分", ((TextView) dialog.findViewById(R.id.sign_text_tv)).getText().toString());
        dialog.findViewById(R.id.sign_confirm_btn).performClick();
        // Confirming closes the dialog at once; the button text changes later, hence the wait
        // below.
        assertFalse(dialog.isShowing());
        waitFor(() -> "已签到".equals(signText(list)));
        // A signed button must also stop taking clicks.
        assertFalse(head(list).findViewById(R.id.sign_status_btn).isClickable());
        // the points row catches up when the screen resumes
        homeCtl.pause().resume();
        waitFor(() -> "160分".equals(right(list, 2)));

        // started again the same day: the server's check refuses a second sign
        homeCtl.pause().stop().destroy();
        // Clearing the static flag means the restarted screen cannot learn from memory that the
        // day is signed, only from the server, which is what the next assertions check.
        MyApplication.isSign = false;
        ListView again = meTab();
        waitFor(() -> "已签到".equals(signText(again)));
        assertFalse(head(again).findViewById(R.id.sign_status_btn).isClickable());
        // The points stay at 160, 150 plus the single ten-point reward.
        assertEquals("160分", right(again, 2));
    }

    @Test
    public void rowsOpenTheirPages() {
        loginAs("1001");
        ListView list = meTab();
        String me = "com.qualeria.culturalPt.mvp.view.Me.", v = MyApplication.getVersion();
        String[][] rows = {
                {"我的积分", me + "MyScoreActivity"},
                {"我的收藏", me + "MyFavoriteActivity"},
                {"个人设置", me + "SettingActivity"},
                {"我的预约", "https://portal.example/wechatVenueSubscribe/wcSubscribeList.do?sourceCode=pt&callback=https://portal.example/&userId=1001"},
                {"我的订单", "https://main.portal.example/wechatActivity/wcOrderListZjj.do?userId=1001&sourceCode=pt"},
                {"我的社团", "https://main.portal.example/wechatPtClub/myClub.do"},
                {"隐私权限", "https://static.portal.example/app/putuo/user_privacy.html"},
                {"实名认证", "https://region.portal.example/wechatUser/auth.do?userId=1001&sourceCode=pt"},
                {"资质认证", "https://region.portal.example/wechatRoom/authTeamUser.do?userId=1001&sourceCode=pt"},
                {"用户反馈", "https://main.portal.example/wechatUser/preFeedBack.do?version=" + v + "&type=2"},
                {"关于文化云", "https://main.portal.example/wechatUser/preCulture.do?version=" + v + "&type=2"}};
        for (String[] row : rows) {
            Intent next = tapRow(list, row[0]);
            String url = next.getStringExtra("url"), screen = next.getComponent().getClassName();
            // The row label is the assertion message, so a failure names the row; a row with a url
            // extra is compared by url, otherwise by the started class.
            assertEquals(row[0], row[1], url != null ? url : screen);
            // A url extra must appear exactly when the web view screen is opened, so native rows
            // carry none.
            assertEquals(url != null, screen.endsWith("NativeWebViewActivity"));
        }
    }
}
