/*
 * Builds the home screen: a pull-to-refresh two-column grid whose header holds an image carousel
 * and, when the server asks for one, a seckill or online-activity strip, followed by an
 * information feed and a guess-you-like section, with topic tabs, a search bar and a sign-in icon
 * above it. On creation and on each pull, getData sends six requests through the host
 * HomeActivity's presenter, each tagged with its own request code, and loadDataSuccess matches
 * that code to update the right adapter, tab strip or dialog list. The tabs, the all-topics dialog
 * and onSelectTag all lead into switchByTags, which opens a web page, switches the host's tab or
 * starts another screen. Sign-in state is shared through MyApplication.isSign and broadcasts, and
 * MyHandler hides the sign icon after a delay.
 */
package com.qualeria.culturalPt.mvp.view.App.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.GlobalConsts;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.customView.EnhanceTabLayout;
import com.qualeria.culturalPt.customView.dialog.CancelInterface;
import com.qualeria.culturalPt.customView.dialog.ConfirmInterface;
import com.qualeria.culturalPt.customView.dialog.HomeTagsDialog;
import com.qualeria.culturalPt.customView.dialog.SignSuccDialog;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.BannerSecond;
import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeBannerBean;
import com.qualeria.culturalPt.entity.HomeListBean;
import com.qualeria.culturalPt.entity.HomepageTagBean;
import com.qualeria.culturalPt.entity.SignBean;
import com.qualeria.culturalPt.mvp.view.App.BookingActivity;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.mvp.view.App.adapter.HomepageAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.HomepageBannerAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.OnLineActivityAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.SecKillAdapter;
import com.qualeria.culturalPt.mvp.view.Map.MapActivity;
import com.qualeria.culturalPt.mvp.view.Me.MyScoreActivity;
import com.qualeria.culturalPt.mvp.view.Me.SettingActivity;
import com.qualeria.culturalPt.util.DensityUtil;
import com.qualeria.culturalPt.util.Grid2SpacesItemDecoration;
import com.prinolin.loopbanner.LoopBanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements HomeTagsDialog.OnSelectTagListener, View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initViews and initBanner look up their widgets in it, so
     * it must be set before onActivityCreated runs.
     */
    private View view;

    /**
     * Each request code is the class name with a distinct number appended, so loadDataSuccess can
     * tell the six responses apart by string equality.
     */
    private String REQ_HomeSign = getClass().getName() + 525;
    private String REQ_HomeBanner = getClass().getName() + 501;
    private String REQ_HomeTags = getClass().getName() + 529;
    private String REQ_HomeDialogTags = getClass().getName() + 530;
    private String REQ_HomeInformation = getClass().getName() + 531;
    private String REQ_HomeGuessLike = getClass().getName() + 523;
    private String REQ_HomeBannerSec = getClass().getName() + 524;

    private HomeActivity activity;
    private RelativeLayout mSearchRl;
    private EnhanceTabLayout mTabs;
    private ImageView mMoreIv;
    /**
     * Topic list behind the tab strip; a tab's position is the index into this list, because
     * initHomeTagTab adds one tab per entry in list order.
     */
    private ArrayList<HomepageTagBean> mTagList;
    /**
     * Topic list for the all-topics dialog, filled by the REQ_HomeDialogTags response; the more
     * button does nothing while it is null or empty.
     */
    private ArrayList<HomepageTagBean> mDialogTagList;
    /**
     * Built lazily on the first more-button click and reused after that; it is reset to null when
     * a new dialog list arrives, so the next click builds it from the fresh list.
     */
    private HomeTagsDialog mHomeTagsDialog;
    private CustomSwipeLoadLayout mSwipeToLoadLayout;

    private ImageView signIv;
    private HomepageAdapter mHomepageAdapter;
    private HomepageBannerAdapter mHomepageBannerAdapter;
    private OnLineActivityAdapter mOnLineActivityAdapter;
    private SignSuccDialog signSuccDialog;
    /**
     * Holds the fragment weakly, so a delayed message still queued does not keep the fragment in
     * memory.
     */
    private MyHandler mHandler = new MyHandler(this);
    private View secKillHeadView, onlineHeadView;
    /**
     * Track which activity header is currently attached, so showOnlineOrSecKillHead can remove it
     * before adding the one the server names.
     */
    private boolean isSecKillHead = false, isOnlineHead = false;
    /**
     * Set on pull-to-refresh; the first of the information and guess-like responses to arrive
     * replaces the grid's data and clears it, and the second appends.
     */
    private boolean isRefreshing = false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the views are looked up later in initViews, once the host activity is
        // available.
        view = inflater.inflate(R.layout.fragment_homepage, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast comes first because getData and the click handlers reach the presenter and
        // navigation helpers through this reference.
        activity = (HomeActivity) getActivity();
        initViews();
        getData();
        // Listeners are attached after initViews, which is where the views they attach to are
        // looked up.
        setListeners();
    }

    private void initViews() {
        // The receiver is registered on the host activity here and unregistered in onDestroy, so
        // each registration is matched by one removal.
        IntentFilter mMenuFilter = new IntentFilter();
        mMenuFilter.addAction(GlobalConsts.BRODCAST_SIGN_STATUS);
        mMenuFilter.addAction(GlobalConsts.BRODCAST_MENU);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, mMenuFilter);
        }

        mSwipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mSearchRl = view.findViewById(R.id.search_rl);
        mTabs = view.findViewById(R.id.tabs);
        mMoreIv = view.findViewById(R.id.more_iv);
        signIv = view.findViewById(R.id.sign_iv);
        //签到状态
        if (MyApplication.isSign) {
            signIv.setVisibility(View.GONE);
        }


        //设置recyclerView
        RecyclerView recyclerView = view.findViewById(R.id.swipe_target);
        // Two columns: type 3 items take one span each, so two sit side by side, and every other
        // item spans the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Item spacing for the two-column grid.
        recyclerView.addItemDecoration(new Grid2SpacesItemDecoration(16,0));
        mHomepageAdapter = new HomepageAdapter(getActivity(), new ArrayList<HomeListBean>());
        mHomepageAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                HomeListBean homeListBean = mHomepageAdapter.getData().get(i);
                if (homeListBean.getType() == 3) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setAdapter(mHomepageAdapter);
        initBanner();

    }

    private void initBanner() {
        View bannerView = getLayoutInflater().inflate(R.layout.layout_homepage_banner, null);
        // The carousel becomes the first header; activity headers added later by
        // showOnlineOrSecKillHead come after it.
        mHomepageAdapter.addHeaderView(bannerView);
        //设置轮播图适配器
        mHomepageBannerAdapter = new HomepageBannerAdapter(getActivity(), R.layout.item_homepage_banner, new ArrayList<HomeBannerBean.Datainfo>());
        LoopBanner loopBanner = bannerView.findViewById(R.id.loop_banner);
        loopBanner.setAdapter(mHomepageBannerAdapter);

    }

    private void getData() {
        // Each call answers through loadDataSuccess with the request code passed here; responses
        // may arrive in any order.
        activity.presenter.getHomeBanner("2", "A", REQ_HomeBanner);//轮播图
        activity.presenter.getHomeTags(REQ_HomeTags, "1");//今日话题
        activity.presenter.getHomeTags(REQ_HomeDialogTags, "2");//全部话题
        activity.presenter.getHomeBannerSec(REQ_HomeBannerSec);//秒杀或在线活动
        activity.presenter.getHomeInformationList(REQ_HomeInformation, "0", "3");//滚动文化快讯
        // Information items are inserted at index 0 and guess-like items appended, so the feed
        // reads information first, then guess-like, whichever response comes back first.
        activity.presenter.getHomeGuessLikeList(REQ_HomeGuessLike, "0", "20", "", "", "", "4", "");//猜你喜欢
    }

    private void setListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks that the next feed response should replace the current items instead of
                // adding to them.
                isRefreshing = true;
                getData();
            }
        });

        signIv.setOnClickListener(this);
        mSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", "home");
                activity.startActivityHasAnim(intent);

            }
        });
        // Selecting and reselecting a tab both open that topic, so tapping the current tab again
        // repeats its action.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switchByTags(mTagList.get(position));//切换页面
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switchByTags(mTagList.get(position));//切换页面
            }
        });
        //所有标签
        mMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown only once the all-topics list has loaded with at least one
                // entry.
                if (mDialogTagList != null && mDialogTagList.size() > 0) {
                    if (mHomeTagsDialog == null)
                        mHomeTagsDialog = HomeTagsDialog.newInstance(mDialogTagList);
                    mHomeTagsDialog.show(getChildFragmentManager(), "HomePageFragment");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_iv:
                // A logged-in user is signed in through the presenter; otherwise the login screen
                // opens and StaticBean.UserLoginUpdata is set first.
                if (MyApplication.islogin()) {
                    activity.presenter.setSign(REQ_HomeSign, MyApplication.getUserinfo().getUserId());
                } else {
                    StaticBean.UserLoginUpdata = true;
                    Intent intent = new Intent(getActivity(), LoginPswActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.login_ani_enter, R.anim.login_ani_exist);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            if (receiver != null) {
                getActivity().unregisterReceiver(receiver);
            }
        }
        // Drops a pending delayed hide of the sign icon so it does not run after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);//清理handler
    }

    @Override
    public void loadDataError(Throwable e, String requestCode) {

    }

    @Override
    public void showProgress(String requestCode) {

    }

    @Override
    public void hideProgress(String requestCode) {
        // Runs after each request, so the refresh spinner stops when the first of the six requests
        // finishes.
        if (null != mSwipeToLoadLayout && mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadDataSuccess(Object data, String requestCode) {
        if (requestCode.equals(REQ_HomeSign)) {
            //签到接口
            SignBean signBean = (SignBean) data;
            // On success the global flag, the icon and other listeners of REFRESH_SIGN are updated
            // before the reward dialog opens; on failure the server's data text is shown as a
            // toast.
            if ("200".equals(signBean.getStatus())) {
                MyApplication.isSign = true;//设置全局变量
                signIv.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction(GlobalConsts.REFRESH_SIGN);
                getActivity().sendBroadcast(intent);
                signSuccDialog = new SignSuccDialog(getActivity(), "获得10积分", new ConfirmInterface() {
                    @Override
                    public void confirmSeleted() {
                        signSuccDialog.dismiss();
                    }
                }, new CancelInterface() {
                    @Override
                    public void cancelSeleted() {
                        signSuccDialog.dismiss();
                    }
                });
                signSuccDialog.show();
            } else {
                Toast.makeText(getActivity(), signBean.getData(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode.equals(REQ_HomeTags)) {
            //标签页
            BaseListBean<HomepageTagBean> baseListBean = (BaseListBean<HomepageTagBean>) data;
            if ("200".equals(baseListBean.getStatus())) {
                // An empty list keeps the tabs shown and the list they index.
                ArrayList<HomepageTagBean> tagList = baseListBean.getData();
                // A null or empty list leaves mTagList and the tabs as they were.
                if (tagList != null && tagList.size() > 0) {
                    mTagList = tagList;
                    initHomeTagTab();
                }

            }
        } else if (requestCode.equals(REQ_HomeBanner)) {
            //首页轮播图
            HomeBannerBean homeBannerBean = (HomeBannerBean) data;
            if ("200".equals(homeBannerBean.getStatus())) {
                ArrayList<HomeBannerBean.Datainfo> bannerList = homeBannerBean.getData();
                mHomepageBannerAdapter.setNewData(bannerList);
            }

        } else if (requestCode.equals(REQ_HomeDialogTags)) {
            //全部标签
            BaseListBean<HomepageTagBean> listBaseBean = (BaseListBean<HomepageTagBean>) data;
            if ("200".equals(listBaseBean.getStatus())) {
                // Dropping the cached dialog makes the next more-button click build one from the
                // new list.
                mHomeTagsDialog = null;
                mDialogTagList = listBaseBean.getData();
            }

        } else if (requestCode.equals(REQ_HomeBannerSec)) {
            //秒杀或在线活动
            BannerSecond bannerSecond = (BannerSecond) data;
            if ("200".equals(bannerSecond.getStatus())) {
                // "1" shows the seckill header and "2" the online-activity header; any other value
                // leaves the current headers untouched.
                if (bannerSecond.getData().equals("1")) {
                    //秒杀
                    List<BannerSecond.Datainfo> list = bannerSecond.getData1();
                    showOnlineOrSecKillHead(1, list);
                } else if (bannerSecond.getData().equals("2")) {
                    //在线活动
                    List<BannerSecond.Datainfo> list = bannerSecond.getData1();
                    showOnlineOrSecKillHead(2, list);
                }
            }
        } else if (requestCode.equals(REQ_HomeInformation)) {
            BaseListBean<HomeListBean> listBaseBean = (BaseListBean<HomeListBean>) data;
            if ("200".equals(listBaseBean.getStatus())) {
                List<HomeListBean> list = listBaseBean.getData();
                // On refresh this list replaces everything if it arrives before the guess-like
                // one; otherwise it goes in front of what is already there.
                if (isRefreshing) {
                    isRefreshing = false;
                    mHomepageAdapter.setNewData(list);
                } else {
                    mHomepageAdapter.addData(0, list);
                }
            }
        } else if (requestCode.equals(REQ_HomeGuessLike)) {
            BaseListBean<HomeListBean> listBaseBean = (BaseListBean<HomeListBean>) data;
            if ("200".equals(listBaseBean.getStatus())) {
                List<HomeListBean> list = listBaseBean.getData();
                HomeListBean homeListBean = new HomeListBean();
                homeListBean.setType(2);
                // The added item, with type 2 and no other fields, is the section title row placed
                // before the guess-like items.
                list.add(0, homeListBean);//标题栏
                if (isRefreshing) {
                    isRefreshing = false;
                    mHomepageAdapter.setNewData(list);
                } else {
                    mHomepageAdapter.addData(list);
                }
            }
        }
    }

    private void initHomeTagTab() {
        // Tabs are rebuilt from scratch so their positions match the indexes of the new mTagList.
        mTabs.removeAllTabs();
        int num = mTagList.size();
        for (int i = 0; i < num; i++) {
            mTabs.addTabNoSelect(mTagList.get(i).getTitle());
        }

    }

    // 秒杀或在线活动头部，头部类型由服务器给出
    private void showOnlineOrSecKillHead(int type, List<BannerSecond.Datainfo> list) {
        // The header shown is the one the server names: 1 seckill, 2 online activities.
        // Any header added earlier is removed first, so at most one of the two is attached at a
        // time.
        if (isSecKillHead) {
            if (secKillHeadView != null) {
                mHomepageAdapter.removeHeaderView(secKillHeadView);
                isSecKillHead = false;
            }
        }
        if (isOnlineHead) {
            if (onlineHeadView != null) {
                mHomepageAdapter.removeHeaderView(onlineHeadView);
                isOnlineHead = false;
            }
        }
        switch (type) {
            case 1:

                // The seckill view is inflated once and reused; a fresh SecKillAdapter with the
                // new list is attached on each call.
                if (secKillHeadView != null) {
                    mHomepageAdapter.removeHeaderView(secKillHeadView);
                } else {
                    secKillHeadView = getLayoutInflater().inflate(R.layout.layout_homepage_head_seckill, null);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Item width is the screen width less 22 dp converted to pixels; on a 1080 px wide
                // screen where 22 dp is 66 px this gives 1014.
                int width = dm.widthPixels - (int) DensityUtil.dp2px(22);
                SecKillAdapter secKillAdapter = new SecKillAdapter(getActivity(), R.layout.item_homepage_seckill, list, width);
                RecyclerView recyclerView = secKillHeadView.findViewById(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(secKillAdapter);
                // The header is added after the banner, so it shows below the carousel.
                mHomepageAdapter.addHeaderView(secKillHeadView);
                isSecKillHead = true;
                break;
            case 2:
                if (onlineHeadView != null) {
                    mHomepageAdapter.removeHeaderView(onlineHeadView);
                } else {
                    onlineHeadView = getLayoutInflater().inflate(R.layout.layout_homepage_head_online, null);
                }
                // The online adapter and its banner are set up once; later calls only swap in the
                // new list.
                if (mOnLineActivityAdapter == null) {
                    mOnLineActivityAdapter = new OnLineActivityAdapter(getActivity(), R.layout.item_homepage_online_activity, list);
                    LoopBanner loopBanner = onlineHeadView.findViewById(R.id.loop_banner);
                    // Automatic cycling is switched off for the online-activity banner.
                    loopBanner.setAutoLoop(false);
                    loopBanner.setAdapter(mOnLineActivityAdapter);
                } else {
                    mOnLineActivityAdapter.setNewData(list);
                }

                mHomepageAdapter.addHeaderView(onlineHeadView);
                isOnlineHead = true;
                break;
        }
    }

    @Override
    public void onSelectTag(HomepageTagBean tagBean) {
        switchByTags(tagBean);//切换页面
    }

    /**
     * 根据标签切换页面
     */
    private void switchByTags(HomepageTagBean tagBean) {
        // Type "1" opens the tag's external URL in the in-app web view; type "2" uses innerType to
        // pick a screen; any other type or inner type does nothing.
        String type = tagBean.getType();
        if ("1".equals(type)) {
            String url = tagBean.getOutsideChainUrl();
            jumpToWeb(url);
        } else if ("2".equals(type)) {
            String innerType = tagBean.getInnerType();
            switch (innerType) {
                case "1":
                    // Inner types 1 and 2 switch the host to tabs 2 and 4; 3 opens the map with no
                    // login check; 4, 5 and 6 open their screens only when isloginAndToLogin
                    // passes.
                    activity.switchFragment(2);
                    break;
                case "2":
                    activity.switchFragment(4);
                    break;
                case "3":
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    activity.startActivityHasAnim(intent);
                    break;
                case "4":
                    if (MyApplication.isloginAndToLogin(activity)) {
                        intent = new Intent(getActivity(), MyScoreActivity.class);
                        activity.startActivityHasAnim(intent);
                    }
                    break;
                case "5":
                    if (MyApplication.isloginAndToLogin(activity)) {
                        intent = new Intent(getActivity(), SettingActivity.class);
                        activity.startActivityHasAnim(intent);
                    }
                    break;
                case "6":
                    if (MyApplication.isloginAndToLogin(activity)) {
                        intent = new Intent(getActivity(), BookingActivity.class);
                        activity.startActivityHasAnim(intent);
                    }
                    break;

            }
        }
    }

    /**
     * Runs on the thread whose looper it was built on; message 2 hides the sign icon.
     */
    public static class MyHandler extends Handler {
        WeakReference<HomePageFragment> mFragment;

        MyHandler(HomePageFragment fragment) {
            mFragment = new WeakReference<HomePageFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomePageFragment fragment = mFragment.get();
            switch (msg.what) {
                case 2:
                    fragment.signIv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the given URL in NativeWebViewActivity with the host activity's transition.
     */
    private void jumpToWeb(String url) {
        Intent intent = new Intent(activity, NativeWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivityHasAnim(intent);
    }


    /**
     * 接收签到状态和菜单广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (GlobalConsts.BRODCAST_SIGN_STATUS.equals(intent.getAction())) {
                //签到成功
                mHandler.sendEmptyMessageDelayed(2, 10000);
            } else if (GlobalConsts.BRODCAST_MENU.equals(intent.getAction())) {

            }
        }
    };

}
