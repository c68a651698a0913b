/*
 * Shows the user's favourites as a paged list, split by tabs, where each tab selects one entry of
 * `tagIds`. `setListData` asks the presenter for one page, using `currentPage` times `pageSize` as
 * the offset together with the active tab's id. `loadDataSuccess` either replaces or appends to
 * `mlist` depending on the page, toggles load-more, and swaps between the list and the empty-state
 * layout. Touches on the list also go to a `GestureDetector`: a horizontal fling slides a row's
 * cover to reveal or hide its delete control, and a tap opens that item's detail page in
 * `NativeWebViewActivity`. A successful cancel-favourite response reloads from page 0.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomFrameLayoutWithDelbutton;
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.MyFavoriteListBean;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.mvp.presenter.Me.MyFavoritePresenter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.TagAdapter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyFavoriteAdapter;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.ArrayList;

public class MyFavoriteActivity extends BaseMvpActivity<MyFavoriteActivity, MyFavoritePresenter> {

    private Button refreshBtn;
    private LinearLayout noDataLayout;

    private CustomProgressDialog dialog;
    private CustomSwipeLoadLayout swipeLayout;
    private ArrayList<Object> datalist = new ArrayList<Object>();
    /**
     * A zero-based page index; the request offset is `currentPage * pageSize`.
     */
    private int currentPage = 0;
    private int pageSize = 20;


    private MyFavoriteAdapter adapter;
    private String userId;
    private ListView listview;
    private CustomSwipeLoadLayout scoreSwipeList;
    private GestureDetector gestureDetector;
    private MyGestureListener gestureListener;

    private TabLayout tabLayout;
    private int currentIndex = 0;
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<String> tagIds = new ArrayList<>();
    /**
     * Holds the rows currently shown; `setListViewClick` indexes it by list position, so it has to
     * stay in step with the adapter.
     */
    public ArrayList<MyFavoriteListBean.Datainfo> mlist = new ArrayList<>();

    @Override
    public MyFavoritePresenter initPresenter() {
        presenter = new MyFavoritePresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_myfavorite;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("我的收藏");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        // Fills `tags` and `tagIds`; `setListData` reads `tagIds.get(currentIndex)`, so this must
        // have run before any request is made.
        initTabview();

        userId = MyApplication.getUserinfo().getUserId();

        // Both fields are looked up from the same view id, so they refer to the same layout, and
        // listeners set through either one land on that layout.
        swipeLayout = findViewById(R.id.swipeToLoadLayout);

        scoreSwipeList = findViewById(R.id.swipeToLoadLayout);
        listview = findViewById(R.id.swipe_target);
        noDataLayout = findViewById(R.id.no_data_layout);
        refreshBtn = findViewById(R.id.refresh_btn);
        TextView messageTv = findViewById(R.id.message_tv);
        messageTv.setText("您还没有收藏过，赶快去收藏吧！");
        scoreSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
            }
        });
        scoreSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
            }
        });
        if (scoreSwipeList != null) {
            if (scoreSwipeList.isRefreshing()) {
                scoreSwipeList.setRefreshing(false);
            }
        }
        if (scoreSwipeList.isLoadingMore()) {
            scoreSwipeList.setLoadingMore(false);
        }

        adapter = new MyFavoriteAdapter(MyFavoriteActivity.this, datalist,currentIndex);
        listview.setAdapter(adapter);
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is fed to the gesture detector, but returning false lets the
                // `ListView` still scroll and handle the event itself.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    protected void initialized() {
        gestureListener = new MyGestureListener();
        gestureDetector = new GestureDetector(MyFavoriteActivity.this, gestureListener);
        setListData();
    }

    private void setListData() {
        // The offset and size are passed as strings; for example, page 2 sends offset "40" and
        // size "20" together with the active tab's tag id.
        presenter.getMyFavoriteList(REQ_MyFavoriteList, currentPage * pageSize + "", pageSize + "", userId,tagIds.get(currentIndex));
    }

    @Override
    protected void setListeners() {
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown on the empty-state layout; it restarts from the first page and re-enables
                // load-more, which may have been turned off by an earlier short page.
                currentPage = 0;
                swipeLayout.setLoadMoreEnabled(true);
                swipeLayout.setRefreshing(false); // 设置刷新
                setListData();
            }
        });
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                swipeLayout.setLoadMoreEnabled(true);
                swipeLayout.setRefreshing(false); // 设置刷新
                setListData();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page before requesting it; if the response fails,
                // `loadDataSuccess` steps back again.
                currentPage++;
                swipeLayout.setLoadingMore(false); // 设置加载
                setListData();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs changes the tag id used by `setListData` and restarts paging from
                // page 0 with load-more enabled again.
                currentIndex=tab.getPosition();
                currentPage = 0;
                swipeLayout.setLoadMoreEnabled(true);
                setListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showProgress(String method) {
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(this);
        }
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void hideProgress(String method) {
        // Closes the progress dialog and ends whichever refresh or load-more indicator is still
        // running, whatever request finished.
        if (dialog != null)
            dialog.dismiss();
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false); // 设置刷新
        }
        if (swipeLayout != null && swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false); // 设置加载
        }
    }

    @Override
    public void loadDataSuccess(Object result, String request) {
        if (REQ_MyFavoriteList.equals(request)) {
            MyFavoriteListBean bean = (MyFavoriteListBean) result;
            // On the first page, a successful result replaces `mlist` and hands it to the adapter
            // before the branch below.
            if(currentPage == 0 && "200".equals(bean.getStatus()))
            {
                mlist = bean.getData();
                adapter.setDatalist(mlist);
            }
            if ("200".equals(bean.getStatus()))
            {
                // A page shorter than `pageSize` is taken to be the last one; for example, 13
                // results against 20 turns load-more off.
                if (bean.getData().size() < pageSize)
                {
                    swipeLayout.setLoadMoreEnabled(false);
                }
                if (currentPage == 0)
                {
                    // An empty first page hides the list and shows the empty-state layout, then
                    // returns before the visibility reset at the end.
                    if (bean.getData().size() == 0)
                    {
                        swipeLayout.setVisibility(View.GONE); // 数据列表
                        noDataLayout.setVisibility(View.VISIBLE); // 没有数据区域
                        return;
                    }
                    mlist = bean.getData();
                    adapter.setDataChanged(mlist,currentIndex);

                } else
                {
                    mlist.addAll(bean.getData());
                    adapter.setDataChanged(mlist,currentIndex);
                    ContentUtil.makeLog("长度",mlist.size() + "");
                    // Scrolls to the first row of the page just appended; for page 1 that is
                    // position 20.
                    listview.smoothScrollToPosition(currentPage * pageSize);
                }
                swipeLayout.setVisibility(View.VISIBLE); // 数据列表
                noDataLayout.setVisibility(View.GONE); // 没有数据区域
            } else
            {
                // A non-"200" status undoes the increment made by load-more, so the next attempt
                // requests the same page again.
                currentPage--;
            }
        } else if (REQ_CancelFavorite.equals(request)) {
            ResultBean resultbean = (ResultBean) result;
            if ("200".equals(resultbean.getStatus())) {
                ContentUtil.makeToast(MyFavoriteActivity.this, "已取消");
                // Reloads from page 0 so the cancelled entry leaves the list.
                currentPage = 0;
                swipeLayout.setLoadMoreEnabled(true);
                setListData();

            }
        }
    }

    /**
     * Turns horizontal flings into row-cover slides and single taps into opening the detail page;
     * all other gestures are ignored.
     */
    private class MyGestureListener implements GestureDetector.OnGestureListener
    {
        /**
         * The distance a row's cover slides, which is 60 dp converted to pixels for the current
         * screen.
         */
        int offset = BitmapUtils.dip2px(MyFavoriteActivity.this, 60f);

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            if (e1 == null || e2 == null)
            {
                return false;
            }

            // A fling counts only when the finger travels more than 150 px horizontally; for
            // example, going from x=400 to x=200 gives 200 > 150, a leftward fling.
            if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 0)
            {
                moveCellToLeft(e1);
                return true;
            } else if (e1.getX() - e2.getX() < -150 && Math.abs(velocityX) > 0)
            {
                moveCellToRight(e1);
                return true;

            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e)
        {

            return false;
        }

        public void moveCellToRight(MotionEvent e)
        {
            moveCell(e, offset);
        }

        public void moveCellToLeft(MotionEvent e)
        {
            moveCell(e, -offset);
        }

        public void moveCell(MotionEvent e, int offset)
        {
            // `pointToPosition` gives an adapter position, and subtracting the first visible
            // position turns it into a child index. For example, position 12 with 10 first visible
            // gives child 2. A miss yields a negative index, `getChildAt` then returns null, and
            // the method exits.
            int position = listview.pointToPosition((int) e.getX(), (int) e.getY());
            // The cast requires every row view supplied by the adapter to be a
            // `CustomFrameLayoutWithDelbutton`.
            CustomFrameLayoutWithDelbutton itemView = (CustomFrameLayoutWithDelbutton) listview.getChildAt(position - listview.getFirstVisiblePosition());
            if (itemView == null)
            {
                return;
            }

            itemView.moveCoverView(offset);
        }

        @Override
        public void onShowPress(MotionEvent e)
        {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            int position = listview.pointToPosition((int) e.getX(), (int) e.getY());
            CustomFrameLayoutWithDelbutton itemView = (CustomFrameLayoutWithDelbutton) listview.getChildAt(position - listview.getFirstVisiblePosition());
            if (itemView == null)
            {
                return false;
            }
            // The position here is the adapter position, which matches the index into `mlist`.
            setListViewClick(position);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {

        }
    }

    public void setListViewClick(int position)
    {
        Intent intent = new Intent(this, NativeWebViewActivity.class);

        // The tab index selects the detail page: for indexes 0 and 1 the address comes from
        // `StringUtils.getDetailUrl`, and indexes 2 to 5 build it from the item's `relateId`. Any
        // other index starts the activity without a "url" extra.
        switch (currentIndex)
        {
            case 0:
                intent.putExtra("url", StringUtils.getDetailUrl(0, mlist.get(position).getRelateId()));
                break;
            case 1:
                intent.putExtra("url", StringUtils.getDetailUrl(1, mlist.get(position).getRelateId()));
                break;
            case 2:

                //社团详情
                intent.putExtra("url","https://portal.example/wechatClub/toClubDetail.do?clubId="+mlist.get(position).getRelateId());
                break;
            case 3:
                intent.putExtra("url", "https://portal.example/wechatBrand/toBrandDetail.do?brandId="+mlist.get(position).getRelateId());
                break;
            case 4:
                //评鉴详情
                intent.putExtra("url","https://portal.example/wechatReview/toReviewDetail.do?reviewId="+mlist.get(position).getRelateId());
                break;
            case 5:
                //非遗与数字详情
                intent.putExtra("url","https://portal.example/wechatNumberIntangible/toNumberIntangibleDetail.do?numberIntangibleId="+mlist.get(position).getRelateId());
                break;
        }
        startActivityHasAnim(intent);
    }

    /**
     * These keys are built from the class name plus a suffix; `loadDataSuccess` compares the
     * incoming request against them to tell the two response types apart.
     */
    public String REQ_CancelFavorite = getClass().getName() + "522";
    private String REQ_MyFavoriteList = getClass().getName() + "521";

    private void initTabview() {

        tabLayout = findViewById(R.id.favoritetabs);
        // `tags` and `tagIds` are parallel lists, so tab position i uses tag id i.
        tags.add("活动");
        tags.add("场馆");
        tagIds.add("2");
        tagIds.add("1");
        TagAdapter mAdapter = new TagAdapter(getSupportFragmentManager(), tags,MyFavoriteActivity.this);
        // The pager is never added to the layout; it exists only so `setupWithViewPager` can
        // create the tabs from the titles supplied by `TagAdapter`.
        ViewPager pager = new ViewPager(MyFavoriteActivity.this);
        pager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(pager);
    }


}
