/*
 * Hosts the older home fragment inside a home screen. The test checks that server answers fill its
 * menu pager, recommended strip, liked grid and banner dots, and that menu entries open the
 * expected screens or refuse guests. It also checks that removing the fragment and then destroying
 * the host stop the two threads it starts. Host forwards every answer the activity receives to the
 * fragment as well, after the activity's own handling.
 */
package com.qualeria.culturalPt.mvp.view.App.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.ScrollLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.adapter.LimitEventAdapter;
import com.qualeria.culturalPt.mvp.view.Map.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class HomeFragmentTest extends AppTestBase {

    /** A home screen that also hands its answers to the old home page, as it does for its own tabs. */
    public static class Host extends HomeActivity {
        /**
         * Null until the test attaches the fragment, so answers arriving before then reach only
         * the activity.
         */
        HomeFragment old;

        @Override
        public void loadDataSuccess(Object data, String tag) {
            super.loadDataSuccess(data, tag);
            if (old != null) old.loadDataSuccess(data, tag);
        }
    }

    private static void touch(View v, int action, float x) {
        // Down time 0 and y 10 stay fixed, and only x varies between calls. The event is recycled
        // after dispatch to return it to the shared pool.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The live banner timer and seckill countdown threads. */
    private static Set<Thread> timers() {
        Set<Thread> set = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Matches timer threads and anonymous thread classes inside LimitEventAdapter, named
            // with a dollar sign and digits such as LimitEventAdapter$1.
            if (t.getClass().getName().matches("java\\.util\\.TimerThread|.*\\.LimitEventAdapter\\$\\d+")) set.add(t);
        }
        return set;
    }

    @Test
    public void oldHomePageShowsServerContentInItsViews() {
        // A snapshot of threads already running, so only those this test starts are counted later.
        Set<Thread> before = timers();
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        host.old = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host.old).commitNow();
        View v = host.old.getView();
        ScrollLayout menu = v.findViewById(R.id.scoll_layout);
        ViewGroup recommended = (ViewGroup) ((ViewGroup) v.findViewById(R.id.horizon_listview)).getChildAt(0);
        GridView like = v.findViewById(R.id.guss_like_list);
        // Waits for three menu pages, six recommended items, twenty liked items and three banner
        // dots, all filled from server answers.
        waitFor(() -> menu.getChildCount() == 3 && recommended.getChildCount() == 6
                && like.getAdapter().getCount() == 20 && ((ViewGroup) v.findViewById(R.id.dot_ll)).getChildCount() == 3);

        // seckill mode: the strip shows the 3 seckill items and the menu gets a 10th entry (秒杀)
        assertEquals(View.VISIBLE, v.findViewById(R.id.miaosha_layout).getVisibility());
        LimitEventAdapter strip = (LimitEventAdapter) ((RecyclerView) v.findViewById(R.id.limit_event_rv)).getAdapter();
        assertEquals(3, strip.getItemCount());
        // Started here so the countdown is running when the new threads are counted.
        strip.start();
        assertEquals(2, ((GridView) menu.getChildAt(2)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) v.findViewById(R.id.pageControl)).getChildCount());
        assertEquals("摄影展", ((TextView) recommended.getChildAt(0).findViewById(R.id.home_actvp_name_tv)).getText().toString());

        // a drag to the left pages the menu on; the map entry there opens the map
        int w = menu.getWidth();
        // The drag moves left from 90% to 10% of the width, for example from 972 to 108 on a
        // 1080-wide layout, and must end on screen 1.
        touch(menu, MotionEvent.ACTION_DOWN, w * 0.9f);
        touch(menu, MotionEvent.ACTION_MOVE, w * 0.8f);
        touch(menu, MotionEvent.ACTION_MOVE, w * 0.1f);
        touch(menu, MotionEvent.ACTION_UP, w * 0.1f);
        assertEquals(1, menu.getCurScreen());
        GridView page = (GridView) menu.getChildAt(1);
        page.performItemClick(null, 0, 0);
        assertEquals(MapActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Page 0 is clicked directly while screen 1 shows, because performItemClick needs no
        // visibility.
        page = (GridView) menu.getChildAt(0);
        page.performItemClick(null, 0, 0);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/wechatBrand/index.do", web.getStringExtra("url"));
        // the points store opens nothing for a guest
        ((GridView) menu.getChildAt(2)).performItemClick(null, 0, 0);
        assertEquals("请登录您的账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // removed, the old home page leaves no receiver and no banner timer; closed, its screen ends the countdown
        Set<Thread> started = timers();
        started.removeAll(before);
        // Exactly two new threads must exist: the banner timer and the countdown.
        assertEquals(2, started.size());
        host.getSupportFragmentManager().beginTransaction().remove(host.old).commitNow();
        // A prefix check on the class name also catches receivers declared as nested or anonymous
        // classes inside HomeFragment.
        for (ShadowApplication.Wrapper r : shadowOf(host.getApplication()).getRegisteredReceivers()) {
            assertFalse(r.broadcastReceiver.getClass().getName().startsWith(HomeFragment.class.getName()));
        }
        // Removing the fragment must end one of the two threads. The other stops only once the
        // host is destroyed.
        waitFor(() -> started.stream().filter(Thread::isAlive).count() == 1);
        controller.destroy();
        waitFor(() -> started.stream().noneMatch(Thread::isAlive));
    }
}
