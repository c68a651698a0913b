/*
 * Builds and drives the app's home screen inside the hosting HomeActivity, whose presenter it
 * borrows for every network request. Once the activity exists, it wires up the views, a touch
 * filter for the menu pager and a five-second banner timer. It then fires four requests, each
 * tagged with its own string so that loadDataSuccess can route each reply to the matching section.
 * The second-banner reply decides whether the seckill entry exists and then rebuilds the grid
 * menu, whose clicks open a web page, the map or nothing. A broadcast receiver, a Handler and the
 * timer share the fragment's lifetime and are released in onDestroyView and onDestroy.
 */
package com.qualeria.culturalPt.mvp.view.App.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.GlobalConsts;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.customView.CustomScrollView;
import com.qualeria.culturalPt.customView.FullyLinearLayoutManager;
import com.qualeria.culturalPt.customView.HorizontalListView;
import com.qualeria.culturalPt.customView.PageControlView;
import com.qualeria.culturalPt.customView.ScrollLayout;
import com.qualeria.culturalPt.customView.ScrollViewGridView;
import com.qualeria.culturalPt.customView.SpaceItemDecoration;
import com.qualeria.culturalPt.customView.dialog.CancelInterface;
import com.qualeria.culturalPt.customView.dialog.ConfirmInterface;
import com.qualeria.culturalPt.customView.dialog.SignSuccDialog;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.entity.BannerSecond;
import com.qualeria.culturalPt.entity.HomeActListBean;
import com.qualeria.culturalPt.entity.HomeBannerBean;
import com.qualeria.culturalPt.entity.ISquareMenuInfo;
import com.qualeria.culturalPt.entity.SignBean;
import com.qualeria.culturalPt.mvp.presenter.App.HomePresenter;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.mvp.view.App.adapter.HomeAd2Adapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.HomeAdAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.Home_Guss_LikeAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.IAdapterSquareMenu;
import com.qualeria.culturalPt.mvp.view.App.adapter.LimitEventAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.Recomm_HorListAdapter;
import com.qualeria.culturalPt.mvp.view.Map.MapActivity;
import com.qualeria.culturalPt.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view: showProgress, hideProgress, loadDataSuccess and loadDataError
 * are BaseFragment overrides that receive the tag given when the request was made.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View view;

    private IAdapterSquareMenu adapterSquareMenu;
    private HomeActivity activity;
    private CustomSwipeLoadLayout homeSwipeList;
    private PageControlView mPageControlView;
    private ScrollLayout menuLayout;
    private ViewPager bannerVp;
    private Timer timer;
    private LinearLayout dotll;
    private HomeAdAdapter vpAdapter;
    /**
     * Banner items, starting empty; each successful banner reply replaces the whole list, and
     * setBanners builds a new adapter over it.
     */
    ArrayList<HomeBannerBean.Datainfo> bannerlist = new ArrayList<>();
    /**
     * One indicator per banner, sized in setBanners; it starts as an empty array, so setDots adds
     * nothing before the first reply.
     */
    private ImageView[] dots = {};
    private ImageView signIv;
    /**
     * Request tags are the class name with a number appended, one per request; loadDataSuccess
     * compares a reply's tag against them to know which request answered.
     */
    private String REQ_HomeSign = getClass().getName() + 525;
    private String REQ_HomeBanner = getClass().getName() + 501;
    private String REQ_HomeBannerSec = getClass().getName() + 524;
    private String REQ_HomeActList = getClass().getName() + 502;
    private String REQ_HomeGussAct = getClass().getName() + 523;
    private HomePresenter presenter;
    private LimitEventAdapter limitEventAdapter;
    private RecyclerView gallery;
    private ViewPager banner2Vp;
    private HomeAd2Adapter ad2Adapter;
    private HorizontalListView recomListview;
    private HorizontalListView bannerListview;
    private ScrollViewGridView likeLv;
    /**
     * Paging and filter values for the activity-list request; with page 0 and size 20 the request
     * sends offset 0 and count 20.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    private String seltypeId = "";
    private String areaName = "";
    private int orderBy = 4;
    private int orderStatus = 0;
    private Recomm_HorListAdapter recomm_horListAdapter;
    private Home_Guss_LikeAdapter guss_likeAdapter;
    private LinearLayout bannerLayout;
    private LinearLayout activityLayout;
    private LinearLayout miaoshaLayout;
    private CustomScrollView scrollView;
    /**
     * Set by the second-banner reply, true only when its data is "1"; initMenu reads it to decide
     * whether the seckill entry is added.
     */
    private boolean isVisiable;
    private SignSuccDialog signSuccDialog;
    /**
     * Backing lists handed to the horizontal recommendation adapter and the guess-you-like adapter
     * in initData.
     */
    private List<HomeActListBean.Datainfo> recommdInfoBeen;
    private List<ActivityListBean.Datainfo> activityListBeen;
    private RelativeLayout mSearchRl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters come from the container; the view is
        // kept for the findViewById calls in initViews.
        view = inflater.inflate(R.layout.home_fragment_layout, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a HomeActivity or the cast throws; the presenter is taken from it
        // rather than created here.
        activity = (HomeActivity) this.getActivity();
        presenter = activity.presenter;
        // Order matters: views must be found before listeners are attached, and adapters must
        // exist before initData's requests can answer.
        initViews();
        setListeners();
        initData();
    }

    private void setStatusBar() {
        setToolbarView(view);
        backIv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);
        commitIv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.GONE);
        commitIv.setImageResource(R.mipmap.nav_search_n);
        titleTv.setText("文化普陀云");
    }

    private void initViews() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(GlobalConsts.BRODCAST_SIGN_STATUS);
        myIntentFilter.addAction(GlobalConsts.BRODCAST_MENU);
        // Registered each time the views are set up; the matching unregister is in onDestroyView.
        getActivity().registerReceiver(receiver, myIntentFilter);
        homeSwipeList = view.findViewById(R.id.swipeToLoadLayout);
        mPageControlView = view.findViewById(R.id.pageControl);
        bannerVp = view.findViewById(R.id.banner_vp);
        dotll = view.findViewById(R.id.dot_ll);
        signIv = view.findViewById(R.id.sign_iv);
        signIv.setOnClickListener(this);
        bannerLayout = view.findViewById(R.id.banner_layout);
        activityLayout = view.findViewById(R.id.activity_layout);
        miaoshaLayout = view.findViewById(R.id.miaosha_layout);
        scrollView = view.findViewById(R.id.swipe_target);
        menuLayout = view.findViewById(R.id.scoll_layout);
        gallery = view.findViewById(R.id.limit_event_rv);
        // Lays the limited-event strip out horizontally, with a fixed gap between items from the
        // magin_10 dimension.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.magin_10);
        gallery.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        gallery.setLayoutManager(layoutManager);
        banner2Vp = view.findViewById(R.id.acitvity_img_vp);
        recomListview = view.findViewById(R.id.horizon_listview);
        likeLv = view.findViewById(R.id.guss_like_list);
        mSearchRl = view.findViewById(R.id.search_rl);
        // Horizontal swipes on the menu pager are handed to it; vertical ones stay with the scroll view's parent
        menuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Raw screen coordinates are used, so the distance stays correct while the menu
                // pages themselves move under the finger.
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = x - lastX;
                        int dy = y - lastY;
                        // For example, a move of dx 30 and dy 10 counts as horizontal, so the
                        // parent may not intercept; dx 5 and dy 20 lets it scroll vertically.
                        if (Math.abs(dx) > Math.abs(dy)) {
                            scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // Returning false leaves the event to the menu layout's own handling, so paging
                // still works after the parent is told what to do.
                return false;
            }
        });
        // Only one timer is created per fragment instance, even if initViews runs again.
        if (timer == null) {
            timer = new Timer();
            // Advances the banner every 5 seconds
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the timer's own thread, so the page change is posted to the UI
                    // thread; once the fragment is detached getActivity returns null and the tick
                    // is skipped.
                    Activity activity = getActivity();
                    if (null != activity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int currentitem = bannerVp.getCurrentItem();
                                // The index only grows, with no wrap; the large starting index set
                                // in setBanners leaves room in both directions.
                                bannerVp.setCurrentItem(currentitem + 1);
                            }
                        });
                    }
                }
            };
            // With a delay of 0 the first advance happens at once, then one every 5000 ms until
            // onDestroy cancels the timer.
            timer.schedule(timerTask, 0, 5000);
        }
    }

    private void setListeners() {
        // Pull-to-refresh reissues all four requests; the spinner is cleared in hideProgress.
        homeSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                // Tells the search screen it was opened from home.
                searchIntent.putExtra("from", "home");
                activity.startActivityHasAnim(searchIntent);
            }
        });
        bannerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the virtual page index back to a real banner: with 3 banners, page 301
                // gives 1, so the second dot lights.
                i %= bannerlist.size();
                setDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds the grid menu pages; it is called after each second-banner reply and whenever the
     * menu broadcast arrives.
     */
    private void initMenu() {
        List<ISquareMenuInfo> data = new ArrayList<>();

        // Several entries share the code "READ", so the click listener tells them apart by display
        // name, not by code.
        data.add(new ISquareMenuInfo("文化品牌", "BRAND", R.mipmap.home_btn_brand));
        data.add(new ISquareMenuInfo("文化直播", "READ", R.mipmap.home_btn_live));
        data.add(new ISquareMenuInfo("文化团体", "GROUP", R.mipmap.home_btn_group));
        data.add(new ISquareMenuInfo("在线培训", "READ", R.mipmap.home_btn_train));
        data.add(new ISquareMenuInfo("文化地图", "MAP", R.mipmap.home_btn_map));
        data.add(new ISquareMenuInfo("作品展示", "READ", R.mipmap.home_btn_ptworks));
        data.add(new ISquareMenuInfo("数字阅读", "READ", R.mipmap.home_btn_read));
        data.add(new ISquareMenuInfo("我的图书馆", "LIBRARY", R.mipmap.home_btn_library));
        data.add(new ISquareMenuInfo("积分商城", "INTEGRAL", R.mipmap.home_btn_integral));
        if (isVisiable) {
            data.add(new ISquareMenuInfo("秒杀", "SECKILL", R.mipmap.home_btn_seckill));
        }

        // Nine entries give ceil(9 / 4.0) = 3 pages; ten give ceil(2.5) = 3 as well, so the third
        // page holds one or two items.
        int pageCount = (int) Math.ceil(data.size() / (double) APP_PAGE_SIZE);
        // Clearing first keeps repeated calls from stacking duplicate pages.
        menuLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            GridView appPage = new GridView(getActivity());
            appPage.setSelector(new ColorDrawable(Color.TRANSPARENT));

            // Each page gets its own adapter; the field ends up holding the last page's adapter.
            adapterSquareMenu = new IAdapterSquareMenu(getActivity(), R.layout.item_home_menu);
            appPage.setAdapter(adapterSquareMenu);
            appPage.setNumColumns(4);
            appPage.setOnItemClickListener(menuItemListener);
            // Pages are filled by fixed index slices; the nine unconditional adds above make sure
            // indexes 0 to 8 exist, and index 9 is read only when the seckill entry was added.
            if (i == 0) {
                adapterSquareMenu.add(data.get(0));
                adapterSquareMenu.add(data.get(1));
                adapterSquareMenu.add(data.get(2));
                adapterSquareMenu.add(data.get(3));
            } else if (i == 1) {
                adapterSquareMenu.add(data.get(4));
                adapterSquareMenu.add(data.get(5));
                adapterSquareMenu.add(data.get(6));
                adapterSquareMenu.add(data.get(7));
            } else {
                adapterSquareMenu.add(data.get(8));
                if (isVisiable) {
                    adapterSquareMenu.add(data.get(9));
                }
            }
            menuLayout.addView(appPage);

        }
        // A new DataLoading is made on each rebuild; it and the page control are bound after the
        // pages are added, so both see the current page count.
        dataLoad = new DataLoading();
        mPageControlView.bindScrollViewGroup(menuLayout);
        dataLoad.bindScrollViewGroup(menuLayout);
        // Returns the home scroll view to the top after the menu changes size.
        scrollView.fullScroll(View.FOCUS_UP);
    }


    /**
     * Adapters start on empty lists so that later replies can simply call setList on them.
     */
    private void initData() {
        recommdInfoBeen = new ArrayList<>();
        recomm_horListAdapter = new Recomm_HorListAdapter(getActivity(), recommdInfoBeen);
        recomListview.setAdapter(recomm_horListAdapter);
        activityListBeen = new ArrayList<>();
        guss_likeAdapter = new Home_Guss_LikeAdapter(getActivity(), activityListBeen);
        guss_likeAdapter.setHomeFragment(true);
        likeLv.setAdapter(guss_likeAdapter);
        getData();
    }

    private void getData() {
        activity.presenter.getHomeBanner("2", "A", REQ_HomeBanner);
        activity.presenter.getHomeBannerSec(REQ_HomeBannerSec);
        activity.presenter.getHomeActList(REQ_HomeActList);
        // The offset is currentPage times pageSize as a string; empty strings are sent for the
        // filters this screen leaves unset.
        activity.presenter.getActivityList(REQ_HomeGussAct, "" + (currentPage * pageSize), "" + pageSize, seltypeId, areaName, "", "" + orderBy, "");
    }


    /**
     * Rebuilds the banner pager and its indicator row from the current bannerlist.
     */
    private void setBanners() {
        vpAdapter = new HomeAdAdapter(getActivity(), bannerlist);
        bannerVp.setAdapter(vpAdapter);
        // Start far from the first page so the banner can be swiped either way
        int half = bannerlist.size() * 100;
        // With 4 banners the pager starts at item 400, and 400 % 4 = 0, which matches the
        // setDots(0) call below; an empty list starts at 0.
        bannerVp.setCurrentItem(half);
        bannerVp.getAdapter().notifyDataSetChanged();
        // At least one indicator is kept even when the reply holds no banners.
        if (bannerlist != null && bannerlist.size() > 0) {
            dots = new ImageView[bannerlist.size()];
        } else {
            dots = new ImageView[1];
        }
        setDots(0);
    }

    /**
     * Recreates every indicator image on each call instead of switching the old ones; a pos
     * outside the array leaves all dots unselected.
     */
    public void setDots(int pos) {
        dotll.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            ImageView iv = new ImageView(getActivity());
            // Each dot is 14 by 8 dp, with 3 dp of padding on each side.
            iv.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.dip2px(activity, 14), BitmapUtils.dip2px(activity, 8)));
            iv.setPadding(BitmapUtils.dip2px(activity, 3), 0, BitmapUtils.dip2px(activity, 3), 0);
            dots[i] = iv;
            dotll.addView(dots[i]);
            if (i == pos) {
                dots[i].setImageResource(R.drawable.shape_homebanner_dot_sel);
                dots[i].setScaleType(ImageView.ScaleType.FIT_CENTER);

            } else {

                dots[i].setImageResource(R.drawable.shape_homebanner_dot);
                dots[i].setScaleType(ImageView.ScaleType.FIT_CENTER);

            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initViews, which runs each time the view is created.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed hide of the sign icon and the repeating adapter refresh, so
        // neither touches views after destruction, and ends the banner timer's thread.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public void hideProgress(String tag) {
        if (homeSwipeList != null) {
            if (homeSwipeList.isRefreshing()) {
                homeSwipeList.setRefreshing(false);
            }
        }
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // Routes the reply by the tag it was requested with; the data object is cast to the bean
        // type that belongs to that request.
        if (tag.equals(REQ_HomeBanner)) {
            HomeBannerBean homeBannerBean = (HomeBannerBean) data;
            // Only a "200" status is applied; otherwise the section keeps what it already shows.
            if ("200".equals(homeBannerBean.getStatus())) {
                bannerlist = homeBannerBean.getData();
                setBanners();
            }
        } else if (tag.equals(REQ_HomeBannerSec)) {
            BannerSecond bannerSecond = (BannerSecond) data;
            if ("200".equals(bannerSecond.getStatus())) {
                // "1" shows the limited-event strip and enables seckill, "2" shows the second
                // banner pager instead, and any other value hides the whole block.
                switch (bannerSecond.getData()) {
                    case "1":
                        isVisiable = true;
                        bannerLayout.setVisibility(View.VISIBLE);
                        activityLayout.setVisibility(View.GONE);
                        miaoshaLayout.setVisibility(View.VISIBLE);
                        ArrayList<BannerSecond.Datainfo> limitEvents = bannerSecond.getData1();
                        limitEventAdapter = new LimitEventAdapter(getActivity(), limitEvents);
                        gallery.setAdapter(limitEventAdapter);
                        break;
                    case "2":
                        isVisiable = false;
                        bannerLayout.setVisibility(View.VISIBLE);
                        activityLayout.setVisibility(View.VISIBLE);
                        miaoshaLayout.setVisibility(View.GONE);
                        ad2Adapter = new HomeAd2Adapter(getActivity(), bannerSecond.getData1());
                        banner2Vp.setAdapter(ad2Adapter);
                        banner2Vp.setPageMargin(40);
                        break;
                    default:
                        isVisiable = false;
                        bannerLayout.setVisibility(View.GONE);
                        break;
                }
            }
            // This runs outside the status check, so the menu is rebuilt even after a failed
            // reply, using the last isVisiable value (false until a "1" arrives).
            initMenu();
        } else if (tag.equals(REQ_HomeActList)) {
            HomeActListBean recommdInfo = (HomeActListBean) data;
            if ("200".equals(recommdInfo.getStatus())) {
                recomm_horListAdapter.setList(recommdInfo.getData());
            }
        } else if (tag.equals(REQ_HomeGussAct)) {
            ActivityListBean activityListBean = (ActivityListBean) data;
            if ("200".equals(activityListBean.getStatus())) {
                guss_likeAdapter.setList(activityListBean.getData());
            }
        } else if (tag.equals(REQ_HomeSign)) {
            SignBean resultBean = (SignBean) data;
            if ("200".equals(resultBean.getStatus())) {
                // Marks the user as signed in app-wide, hides the sign icon and broadcasts
                // REFRESH_SIGN before showing the success dialog.
                MyApplication.isSign = true;
                signIv.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setAction(GlobalConsts.REFRESH_SIGN);
                getActivity().sendBroadcast(intent);
                // Both dialog buttons just dismiss it.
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
                // On a non-200 status the reply's data text is shown as the message.
                Toast.makeText(getActivity(), resultBean.getData(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void loadDataError(Throwable e, String tag) {
    }

    @Override
    public void showProgress(String tag) {

    }


    /**
     * A sign-status broadcast hides the sign icon 10 seconds later through handler message 2; a
     * menu broadcast rebuilds the menu at once.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlobalConsts.BRODCAST_SIGN_STATUS)) {
                handler.sendEmptyMessageDelayed(2, 10000);
            } else if (intent.getAction().equals(GlobalConsts.BRODCAST_MENU)) {
                initMenu();
            }
        }
    };
    /**
     * Message 1 refreshes the limited-event adapter and posts itself again one second later, so it
     * repeats until onDestroy clears the queue; message 2 hides the sign icon.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                limitEventAdapter.notifyDataSetChanged();
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 2) {
                signIv.setVisibility(View.GONE);
            }

        }
    };
    private static final int APP_PAGE_SIZE = 4;// 每页显示的最多的应用数量
    /**
     * Raw coordinates saved at touch-down, used by the menu touch filter to measure each move.
     */
    private int lastX, lastY;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_iv:
                if (MyApplication.islogin()) {
                    activity.presenter.setSign(REQ_HomeSign, MyApplication.getUserinfo().getUserId());
                } else {
                    // Sets the shared login flag before opening the login screen with its own
                    // enter and exit animations.
                    StaticBean.UserLoginUpdata = true;
                    Intent logintIntent = new Intent(getActivity(), LoginPswActivity.class);
                    getActivity().startActivity(logintIntent);
                    getActivity().overridePendingTransition(R.anim.login_ani_enter, R.anim.login_ani_exist);
                }
                break;
        }
    }

    /**
     * Looks up the tapped entry in its page's adapter and picks a target by display name; web
     * targets open in NativeWebViewActivity with the address in the "url" extra.
     */
    AdapterView.OnItemClickListener menuItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ISquareMenuInfo info = (ISquareMenuInfo) parent.getItemAtPosition(position);
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            String webUrl = "";
            if (info.getName().equals("文化品牌")) {
                webUrl = "https://portal.example/wechatBrand/index.do";
            } else if (info.getName().equals("文化团体")) {
                webUrl = "https://portal.example/wechatPtClub/index.do";
            } else if (info.getName().equals("文化地图")) {
                // The map entry opens a native screen and returns early, so no web view is
                // started.
                Intent mapIntent = new Intent(getActivity(), MapActivity.class);
                activity.startActivityHasAnim(mapIntent);
                return;
            } else if (info.getName().equals("我的图书馆")) {
                webUrl = "https://portal.example/digitalRead/digitalReadLogin.do";
            } else if (info.getName().equals("数字阅读")) {
                webUrl = "http://library.example/lib/Sub.html#!Module/Resource/Type/Show/ColumnId/91058abc-63f7-4703-be72-289cc5207c79/ItemId/f963083c-3a64-4e79-b058-179087523490";
            } else if (info.getName().equals("积分商城")) {
                // The store opens only for a logged-in user whose source code is "2"; a guest gets
                // a login prompt toast.
                if (MyApplication.islogin()) {
                    if (MyApplication.getUserinfo().getSourceCode().equals("2")) {
                        webUrl = "https://portal.example//wechatJfStore/index.do";
                    }
                } else {
                    Toast.makeText(getContext(), "请登录您的账号", Toast.LENGTH_SHORT).show();
                }
            } else if (info.getName().equals("秒杀")) {
                webUrl = "https://portal.example//wechatActivity/activitySpikeList.do";
            } else if (info.getName().equals("文化直播")) {
                webUrl = "https://portal.example//wechatLive/liveIndex.do";
            } else if (info.getName().equals("在线培训")) {
                webUrl = "https://portal.example//wechatChuanzhou/wxczList.do?module=ZXPX";
            } else if (info.getName().equals("作品展示")) {
                webUrl = "https://portal.example//wechatCreateSpace/createSpaceIndex.do";
            }
            // The store has no page for a guest or another source code: nothing opens.
            if (webUrl.length() == 0) {
                return;
            }
            intent.putExtra("url", webUrl);
            activity.startActivityHasAnim(intent);
        }
    };

    private class DataLoading {
        private int count;

        /**
         * Records how many pages the layout holds and registers a screen-change callback that
         * passes the new index to generatePageControl.
         */
        public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
            this.count = scrollViewGroup.getChildCount();
            scrollViewGroup
                    .setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
                        @Override
                        public void onScreenChange(int currentIndex) {
                            generatePageControl(currentIndex);
                        }
                    });
        }

        private void generatePageControl(int currentIndex) {
        }

    }

    /**
     * Replaced with a new instance on every initMenu call.
     */
    private DataLoading dataLoad;
}
