/*
 * Checks the home screen's bottom bar, its back key and a page queued until login, on Robolectric
 * activities whose state is read back through tab. HomeActivity.selIndex is static, so start
 * resets it before each build.
 */
package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.StaticBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

    private HomeActivity start() {
        HomeActivity.selIndex = 0;
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The page shown and the tab highlighted, e.g. "3/3". */
    static String tab(HomeActivity home) {
        // Each visible highlight appends its index to lit. Page 3 with only the fourth bar lit
        // reads "3/3", no bar lit gives "3/", and page 0 with the first and fourth lit gives
        // "0/03".
        int[] sel = {R.id.sel_rl1, R.id.sel_rl2, R.id.sel_rl3, R.id.sel_rl4, R.id.sel_rl5};
        String lit = "";
        for (int i = 0; i < sel.length; i++) {
            if (home.findViewById(sel[i]).getVisibility() == View.VISIBLE) lit += i;
        }
        return ((ViewPager) home.findViewById(R.id.home_vp)).getCurrentItem() + "/" + lit;
    }

    @Test
    public void tabsSwitchPageAndHighlight() {
        HomeActivity home = start();
        assertEquals("0/0", tab(home));
        int[] tags = {R.id.home_tag_rv1, R.id.home_tag_rv2, R.id.home_tag_rv3, R.id.home_tag_rv4, R.id.home_tag_rv5};
        // Clicking from the last tag downward means each click leaves the page the previous click
        // chose, so a stale highlight would show up as a second digit.
        for (int i = tags.length - 1; i >= 0; i--) {
            home.findViewById(tags[i]).performClick();
            assertEquals(i + "/" + i, tab(home));
        }
        // a new home screen in the same process starts on page 0, and its bar says so
        home.findViewById(tags[4]).performClick();
        assertEquals("0/0", tab(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }

    @Test
    public void firstBackOnlyWarns() {
        HomeActivity home = start();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void pageWaitingForLoginOpensOnceLoggedIn() {
        StaticBean.WebViewRefreshUrl = "https://portal.example/wechatActivity/activitySpikeList.do";
        // As a guest, setup clears the queued url without starting anything.
        ActivityController<HomeActivity> guest = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(shadowOf(guest.get()).getNextStartedActivity());
        assertNull(StaticBean.WebViewRefreshUrl);

        // The first launch cleared the static url, so it is queued again before login. Pausing and
        // resuming the same screen then opens the page and clears the url.
        StaticBean.WebViewRefreshUrl = "https://portal.example/wechatActivity/activitySpikeList.do";
        loginAs("1001");
        guest.pause().resume();
        Intent web = shadowOf(guest.get()).getNextStartedActivity();
        assertEquals("https://portal.example/wechatActivity/activitySpikeList.do", web.getStringExtra("url"));
        assertNull(StaticBean.WebViewRefreshUrl);
    }
}
