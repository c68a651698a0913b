/*
 * Drives NativeWebViewActivity under Robolectric and calls the NativeJavascriptInterface it
 * registers as "android", the way a page's script would. open builds the activity from an intent
 * and fetches the bridge from the shadow WebView. started takes the next started intent and checks
 * its target class. The tests cover login state and user info, opening new pages and app screens
 * by index, title and share-button control, sharing with points, the photo browser, and sign-out.
 * The @After hook clears StaticBean.WebViewRefreshUrl, which appSignOut sets, so the next test
 * starts with no pending page.
 */
package com.qualeria.culturalPt.customView.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.util.StringUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class WebPageTest extends AppTestBase {

    /**
     * Passed as the "url" extra; also used as the page to return to after login and sign-out.
     */
    private static final String PAGE = "https://portal.example/wechatActivity/page.do";
    /**
     * The activity most recently built by open; calling open again rebinds it to the new page.
     */
    private NativeWebViewActivity web;

    @After
    public void clearPendingPage() {
        // The static field outlives each test, so a page stored by appSignOut would otherwise leak
        // into the next one.
        StaticBean.WebViewRefreshUrl = null;
    }

    /** Opens the page and returns the bridge its JavaScript reaches as "android". */
    private NativeJavascriptInterface open(Intent intent) {
        // setup runs create, start and resume, so the page is loaded and the bridge registered
        // before it is read.
        web = Robolectric.buildActivity(NativeWebViewActivity.class, intent).setup().get();
        return (NativeJavascriptInterface) shadowOf(web.webview).getJavascriptInterface("android");
    }

    private NativeJavascriptInterface open(String url) {
        // Builds the intent the way callers do, with the address under the "url" extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), NativeWebViewActivity.class).putExtra("url", url));
    }

    /**
     * Consumes the next started intent, so each call checks a different start; fails if the
     * component class differs.
     */
    private Intent started(Class<?> cls) {
        Intent i = shadowOf(web).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void meRowOpensItsPageAndBackCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView me = home.findViewById(R.id.mineScrollview);
        // Position and id 7 pick the privacy row in the "me" list; the click starts a web
        // activity, whose intent is then opened.
        me.performItemClick(null, 7, 7); // 隐私权限
        NativeJavascriptInterface js = open(shadowOf(home).getNextStartedActivity());
        String url = "https://static.portal.example/app/putuo/user_privacy.html";
        assertEquals(url, shadowOf(web.webview).getLastLoadedUrl());
        assertTrue(web.webview.getSettings().getJavaScriptEnabled());
        assertTrue(js != null);
        tap(web.backRv);
        assertTrue(web.isFinishing());
    }

    @Test
    public void loginStateAndUserInfo() throws Exception {
        NativeJavascriptInterface js = open(PAGE);
        assertFalse(js.userIsLogin());
        assertFalse(js.appsdk_userIsLogin());
        loginAs("1001");
        assertTrue(js.userIsLogin() && js.appsdk_userIsLogin());
        JSONObject user = new JSONObject(js.getUserInfo());
        assertEquals("1001", user.getString("userId"));
        assertEquals("android", user.getString("platform"));
        // Bridge methods hand page script only strings and primitives, so the device info arrives
        // as a JSON string.
        Object device = js.getDeviceInfo(); // a page can only read strings and primitives
        assertTrue(device instanceof String);
        assertEquals("android", new JSONObject((String) device).getString("platform"));
    }

    @Test
    public void opensNewPagesAndAppPages() {
        NativeJavascriptInterface js = open(PAGE);
        js.enterNewWindow("https://portal.example/next.html");
        // enterNewWindow starts a new web activity; opening its intent rebinds web to that page.
        open(started(NativeWebViewActivity.class));
        assertEquals("https://portal.example/next.html", shadowOf(web.webview).getLastLoadedUrl());

        // Index 1 returns 1 and starts a page whose URL equals StringUtils.getDetailUrl(0, id) for
        // the id passed.
        assertEquals(1, js.accessAppPage(1, "77"));
        assertEquals(StringUtils.getDetailUrl(0, "77"), started(NativeWebViewActivity.class).getStringExtra("url"));
        // Index 10 with no user logged in starts the login screen and still returns 1. The page
        // URL is kept, so once logged in, a newly set up HomeActivity starts a web activity back
        // at PAGE.
        assertEquals(1, js.accessAppPage(10, PAGE)); // a guest is sent to log in
        started(LoginPswActivity.class);
        loginAs("1001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(PAGE, back.getStringExtra("url"));
        // Index 7 builds its URL from the logged-in user, here with userId=1001.
        assertEquals(1, js.accessAppPage(7, null));
        assertTrue(started(NativeWebViewActivity.class).getStringExtra("url").contains("userId=1001"));
    }

    @Test
    public void unknownAndClosingIndexesStartNothing() {
        // With checkActivities on, starting an intent that resolves to no activity fails, so stray
        // starts would surface.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NativeJavascriptInterface js = open(PAGE);
        // The unknown index 99 returns 0; index 14 returns 1 and only finishes the page.
        assertEquals(0, js.accessAppPage(99, null));
        assertEquals(1, js.accessAppPage(14, null));
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void titleAndShareButton() {
        NativeJavascriptInterface js = open(PAGE);
        js.changeNavTitle("活动详情");
        assertEquals("活动详情", web.titleTv.getText().toString());
        js.setAppShareButtonStatus(true);
        assertEquals(View.VISIBLE, web.wvcommit.getVisibility());
        assertEquals(View.VISIBLE, web.wvcommitIv.getVisibility());
        tap(web.wvcommit);
        // Tapping the share control runs the page's appShareButtonClick function through a
        // javascript: URL.
        assertEquals("javascript:appShareButtonClick()", shadowOf(web.webview).getLastLoadedUrl());
        js.setAppShareButtonStatus(false);
        assertEquals(View.GONE, web.wvcommit.getVisibility());
    }

    @Test
    public void shareAddsPointsWhenThePageAsks() throws Exception {
        loginAs("1001");
        NativeJavascriptInterface js = open(PAGE);
        File img = File.createTempFile("share", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", img);
        String json = new JSONObject().put("link", "").put("imgUrl", "file://" + img.getAbsolutePath())
                .put("title", "好活动").put("desc", "快来").put("addIntegral", "1").toString();
        OnekeyShare.setTestPlatform(Wechat.NAME);
        // shareByApp runs off the main thread, as bridge calls do, so the toasts are awaited
        // rather than read at once.
        new Thread(() -> js.shareByApp(json)).start(); // pages call in on a bridge thread
        // With addIntegral "1" and a logged-in user, the successful share awards points, and the
        // toast states 5.
        waitFor(() -> "分享成功，获得5积分".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("分享成功"));
        // The second share of the same content ends with the failure toast.
        new Thread(() -> js.shareByApp(json)).start();
        waitFor(() -> "分享失败:没有可分享的客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void photoBrowserAndSignOut() {
        loginAs("1001");
        NativeJavascriptInterface js = open(PAGE);
        // Both images are served by the local test server, so the viewer can load them.
        String a = server.url() + "img/a.png", b = server.url() + "img/b.png";
        // The first argument is the current image and the second lists all images separated by
        // ";". The viewer receives the split list and starts at the current image's index, which
        // is 1 here.
        js.appPhotoBrowser(b, a + ";" + b);
        Intent i = started(PictureViewFra.class);
        assertEquals(Arrays.asList(a, b), i.getSerializableExtra("ImgList"));
        PictureViewFra pics = Robolectric.buildActivity(PictureViewFra.class, i).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) pics.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Sign-out logs the user out, stores the given URL in StaticBean.WebViewRefreshUrl, starts
        // the login screen and finishes the page.
        js.appSignOut(PAGE);
        assertFalse(MyApplication.islogin());
        assertEquals(PAGE, StaticBean.WebViewRefreshUrl);
        started(LoginPswActivity.class);
        assertTrue(web.isFinishing());
    }
}
