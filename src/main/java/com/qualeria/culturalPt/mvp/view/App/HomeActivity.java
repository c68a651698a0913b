/*
 * Runs the app's main screen: five page fragments in a pager under a five-tag bottom bar, where
 * clicking a tag turns the pager to that page without animation and repaints the bar. Other
 * screens steer it in two ways. An "action_switch" broadcast becomes a simulated tag click. A new
 * intent carrying search results hands them straight to the activity or venue fragment's list and
 * adapter. Every presenter callback is passed on to all five fragments with the same request tag,
 * and the static instance and selIndex expose the live screen and last highlighted tab.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.GlobalConsts;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomViewPager;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.mvp.presenter.App.HomePresenter;
import com.qualeria.culturalPt.mvp.view.Activity.fragment.ActivityFragment;
import com.qualeria.culturalPt.mvp.view.App.adapter.MainFragmentAdapter;
import com.qualeria.culturalPt.mvp.view.App.fragment.HomePageFragment;
import com.qualeria.culturalPt.mvp.view.Me.fragment.MeFragment;
import com.qualeria.culturalPt.mvp.view.ScenicSpot.fragment.ScenicSpotFragment;
import com.qualeria.culturalPt.mvp.view.Venue.fragment.VenueFragment;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.SaturationView;

import java.util.ArrayList;

public class HomeActivity extends BaseMvpActivity<HomeActivity, HomePresenter> {

    /**
     * Page order here is also the tag order: position 0 is the home page, 1 activities, 2 scenic
     * spots, 3 venues, 4 the user page, matching tagRv1 to tagRv5.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private HomePageFragment homefragment;  //首页-首页
    private ActivityFragment activityfragment;  //首页-活动
    private ScenicSpotFragment scenicSpotFragment; //首页-景区
    private VenueFragment venuefragment; //首页-场馆
    private MeFragment mefragment; //首页-我
    private CustomViewPager viewPager;
    private LinearLayout bottomNavLayout;
    /**
     * Set to the running activity in setupViews so other classes can reach it without a reference.
     */
    public static HomeActivity instance = null;
    private MainFragmentAdapter fragmentAdapter;
    private RelativeLayout tagSelRl1, tagSelRl2, tagSelRl3, tagSelRl4, tagSelRl5;
    private ImageView tagiv1, tagiv2, tagiv3, tagiv4, tagiv5;
    public CustomRippleView tagRv1, tagRv2, tagRv3, tagRv4, tagRv5;
    /**
     * The tab last highlighted; onResume repaints from the page the pager shows, which a new
     * instance starts at 0.
     */
    public static int selIndex = 0;
    /**
     * Registered in initBroadCastReceiver and unregistered in onDestroy, so the two must stay
     * paired.
     */
    private BroadcastReceiver receiver;
    private ImageView signGuideIv;
    /**
     * Set when a search result arrives in onNewIntent, and cleared once the list has been handed
     * to its fragment.
     */
    public boolean isneedSearch = false;
    public ArrayList<ActivityListBean.Datainfo> actlist = new ArrayList<ActivityListBean.Datainfo>(); //搜索传递过来的Activity列表
    public ArrayList<VenueListBean.Datainfo> venuelist = new ArrayList<VenueListBean.Datainfo>();  //搜索传递过来的场馆列表
    /**
     * Copied from the "from" and "type" extras of the last intent that carried both.
     */
    public String from, fromtype;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        ContentUtil.makeLog("首页状态", "getLayoutId");
        return R.layout.activity_app_home;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ContentUtil.makeLog("首页状态", "setupViews");
        // Published here, before the views are looked up, so it is set as soon as the layout is in
        // place.
        instance = this;
        tagRv1 = findViewById(R.id.home_tag_rv1);
        tagRv2 = findViewById(R.id.home_tag_rv2);
        tagRv3 = findViewById(R.id.home_tag_rv3);
        tagRv4 = findViewById(R.id.home_tag_rv4);
        tagRv5 = findViewById(R.id.home_tag_rv5);
        tagiv1 = findViewById(R.id.home_tag_iv1);
        tagiv2 = findViewById(R.id.home_tag_iv2);
        tagiv3 = findViewById(R.id.home_tag_iv3);
        tagiv4 = findViewById(R.id.home_tag_iv4);
        tagiv5 = findViewById(R.id.home_tag_iv5);
        bottomNavLayout = findViewById(R.id.bottom_ll);
        tagSelRl1 = findViewById(R.id.sel_rl1);
        tagSelRl2 = findViewById(R.id.sel_rl2);
        tagSelRl3 = findViewById(R.id.sel_rl3);
        tagSelRl4 = findViewById(R.id.sel_rl4);
        tagSelRl5 = findViewById(R.id.sel_rl5);
        viewPager = findViewById(R.id.home_vp);
        signGuideIv = findViewById(R.id.sign_guide_iv);

        signGuideIv.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               // Hides the guide image for good on this screen,
                                               // then broadcasts BRODCAST_SIGN_STATUS so listeners
                                               // elsewhere can react to the guide being dismissed.
                                               signGuideIv.setVisibility(View.GONE);
                                               Intent intent = new Intent();
                                               intent.setAction(GlobalConsts.BRODCAST_SIGN_STATUS);
                                               sendBroadcast(intent);
                                           }
                                       }

        );

        setCanExit(true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ContentUtil.makeLog("首页状态", "onRestart");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContentUtil.makeLog("首页状态", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialized() {

        ContentUtil.makeLog("首页状态", "initialized");

        homefragment = new HomePageFragment();
        activityfragment = new ActivityFragment();
        scenicSpotFragment = new ScenicSpotFragment();
        venuefragment = new VenueFragment();
        mefragment = new MeFragment();
        fragments.add(homefragment);
        fragments.add(activityfragment);
        fragments.add(scenicSpotFragment);
        fragments.add(venuefragment);
        fragments.add(mefragment);
        // Uses viewPager from setupViews, so setupViews must have run before this.
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(fragmentAdapter);
        // Five is at least the four pages beside the current one, so once created every fragment
        // stays alive; onNewIntent reaches into the activity and venue fragments' adapters and
        // depends on that.
        viewPager.setOffscreenPageLimit(5);
        initBroadCastReceiver();
        //判断色彩模式
        if (1 == MyApplication.sharepref.getInt("color_type", 0)) {
            SaturationView.getInstance().saturationView(getWindow().getDecorView(), 0);
        }

    }

    /**
     * Maps "action_switch_type" to a tag through switchFragment, which counts from 1: type "1"
     * gives switchFragment(2), which clicks tagRv2 and shows page 1 (activities). Type "2" gives
     * switchFragment(4), which clicks tagRv4 and shows page 3 (venues). Any other type is ignored.
     */
    private void initBroadCastReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_switch".equals(intent.getAction())) {
                    String type = intent.getStringExtra("action_switch_type");
                    if ("1".equals(type)) {
                        //跳转到活动
                        switchFragment(2);

                    } else if ("2".equals(type)) {   //跳转到场馆
                        switchFragment(4);

                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_switch");
        registerReceiver(receiver, filter); // 注册
    }

    @Override
    protected void setListeners() {

        ContentUtil.makeLog("首页状态", "setListeners");
        // Unlike switchFragment, these indexes start at 0 and are pager positions.
        setTagListeners(tagRv1, 0);
        setTagListeners(tagRv2, 1);
        setTagListeners(tagRv3, 2);
        setTagListeners(tagRv4, 3);
        setTagListeners(tagRv5, 4);

        // Every callback is empty, so a page change made by other means does not repaint the tag
        // bar; only tag clicks and onResume do.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public HomePresenter initPresenter() {
        presenter = new HomePresenter();
        return presenter;
    }

    @Override
    public void showProgress(String requestTag) {
        // Each fragment receives every call along with its request tag, whichever fragment started
        // the request.
        homefragment.showProgress(requestTag);
        activityfragment.showProgress(requestTag);
        scenicSpotFragment.showProgress(requestTag);
        venuefragment.showProgress(requestTag);
        mefragment.showProgress(requestTag);
    }

    @Override
    public void hideProgress(String requestTag) {
        homefragment.hideProgress(requestTag);
        activityfragment.hideProgress(requestTag);
        scenicSpotFragment.hideProgress(requestTag);
        venuefragment.hideProgress(requestTag);
        mefragment.hideProgress(requestTag);
    }

    @Override
    public void loadDataSuccess(Object data, String requestTag) {
        homefragment.loadDataSuccess(data, requestTag);
        activityfragment.loadDataSuccess(data, requestTag);
        scenicSpotFragment.loadDataSuccess(data, requestTag);
        venuefragment.loadDataSuccess(data, requestTag);
        mefragment.loadDataSuccess(data, requestTag);
    }

    @Override
    public void loadDataError(Throwable e, String requestTag) {
        // The base handling runs first, then each fragment gets the same error and tag.
        super.loadDataError(e, requestTag);
        homefragment.loadDataError(e, requestTag);
        activityfragment.loadDataError(e, requestTag);
        scenicSpotFragment.loadDataError(e, requestTag);
        venuefragment.loadDataError(e, requestTag);
        mefragment.loadDataError(e, requestTag);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        ContentUtil.makeLog("状态", intent.toString());

        // Both extras must be present; an intent with only one of them leaves the stored search
        // state untouched.
        if (intent.hasExtra("from") && intent.hasExtra("type")) {

            ContentUtil.makeLog("状态", "intent");
            from = intent.getExtras().getString("from");
            fromtype = intent.getExtras().getString("type");
            if ("search".equals(from)) {
                isneedSearch = true;
                if ("activity".equals(fromtype)) {
                    // The "list" extra must hold a serialized ArrayList of the matching Datainfo
                    // type, or the cast fails.
                    actlist = (ArrayList<ActivityListBean.Datainfo>) intent.getExtras().getSerializable("list");
                } else if ("venue".equals(fromtype)) {
                    venuelist = (ArrayList<VenueListBean.Datainfo>) intent.getExtras().getSerializable("list");

                }

            }
        }
        // The activity list takes priority; the flag is cleared only in the branch that hands a
        // non-null list over.
        if (isneedSearch && "activity".equals(fromtype) && actlist != null) {
            ContentUtil.makeLog("状态", "活动恢复");
            isneedSearch = false;
            activityfragment.actList = actlist;
            // Replaces the fragment's list reference and refreshes its adapter so the search
            // results show at once.
            activityfragment.adapter.setDataChanged(actlist);
        } else if (isneedSearch && "venue".equals(fromtype) && venuelist != null) {
            ContentUtil.makeLog("状态", "场馆恢复");

            isneedSearch = false;
            venuefragment.venuelist = venuelist;
            venuefragment.venueFragmentAdapter.setDataChanged(venuelist);
        }
    }

    @Override
    protected void onResume() {
        ContentUtil.makeLog("首页状态", "onResume");
        super.onResume();
        // Repaint from the page shown so the bar matches it after returning to this screen, also
        // in a new instance, whose pager starts at page 0.
        resetTagColor();
        setTagColor(viewPager.getCurrentItem());
        // A pending web view URL is opened only for a logged-in user. It is cleared in both
        // branches, so it is used at most once and dropped if the user is logged out.
        if (MyApplication.islogin() && StaticBean.WebViewRefreshUrl != null) {
            Intent intent = new Intent(this, NativeWebViewActivity.class);
            intent.putExtra("url", StaticBean.WebViewRefreshUrl);
            startActivityHasAnim(intent);
            StaticBean.WebViewRefreshUrl = null;
        } else {
            StaticBean.WebViewRefreshUrl = null;
        }
    }

    /**
     * The index is the pager position, 0 to 4, and is also passed to setTagColor.
     */
    public void setTagListeners(CustomRippleView rv, final int index) {

        rv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The false flag switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(index, false);
                resetTagColor();
                setTagColor(index);

            }
        });
    }

    /**
     * Turns every tag to its plain icon and hides every selection mark, leaving no tag
     * highlighted.
     */
    public void resetTagColor() {

        tagSelRl1.setVisibility(View.GONE);
        tagSelRl2.setVisibility(View.GONE);
        tagSelRl3.setVisibility(View.GONE);
        tagSelRl4.setVisibility(View.GONE);
        tagSelRl5.setVisibility(View.GONE);
        tagiv1.setImageResource(R.mipmap.home_n);
        tagiv2.setImageResource(R.mipmap.calendar_n);
        tagiv3.setImageResource(R.mipmap.scenic_n);
        tagiv4.setImageResource(R.mipmap.office_n);
        tagiv5.setImageResource(R.mipmap.my_n);

    }

    /**
     * Counts from 1, not 0: switchFragment(1) clicks tagRv1 and shows page 0. The click runs the
     * tag's own listener, so pager and bar change together; values outside 1 to 5 do nothing.
     */
    public void switchFragment(int index) {

        switch (index) {
            case 1:
                tagRv1.performClick();
                break;
            case 2:
                tagRv2.performClick();
                break;
            case 3:
                tagRv3.performClick();
                break;
            case 4:
                tagRv4.performClick();
                break;

            case 5:
                tagRv5.performClick();
                break;

            default:
                break;
        }

    }

    /**
     * Counts from 0. It marks only the given tag and never clears the others, so callers run
     * resetTagColor first.
     */
    public void setTagColor(int index) {
        // Stored even for an index outside 0 to 4, which then highlights nothing.
        selIndex = index;
        switch (index) {
            case 0:
                tagiv1.setImageResource(R.mipmap.home_p);
                tagSelRl1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tagiv2.setImageResource(R.mipmap.calendar_p);
                tagSelRl2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tagiv3.setImageResource(R.mipmap.scenic_p);
                tagSelRl3.setVisibility(View.VISIBLE);
                break;
            case 3:
                tagiv4.setImageResource(R.mipmap.office_p);
                tagSelRl4.setVisibility(View.VISIBLE);
                break;

            case 4:
                tagiv5.setImageResource(R.mipmap.my_p);
                tagSelRl5.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Guards against onDestroy running when initBroadCastReceiver never registered the
        // receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

}
