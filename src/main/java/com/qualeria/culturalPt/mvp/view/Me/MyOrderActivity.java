/*
 * Shows the user's orders in one list with two tabs, one for activity orders and one for venue
 * orders. initData fills both tabs with fixed sample rows, and no request is made here. Tapping a
 * tab updates currentOrderType, slides the underline indicator, recolours the two tab labels and
 * puts that tab's adapter on the ListView. currentOrderType, which initialized() sets to the
 * activity tab, is read by the click listener, the colour switch, the adapter switch and the
 * indicator position. Pull-to-refresh and load-more only change currentPage and close their
 * spinner at once.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpWithToolbarActivity;
import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.OrderActivityBean;
import com.qualeria.culturalPt.entity.OrderVenueBean;
import com.qualeria.culturalPt.mvp.presenter.Me.MyOrderPresenter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyOrderWithActivityListAdapter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyOrderWithVenueListAdapter;

import java.util.ArrayList;

public class MyOrderActivity extends BaseMvpWithToolbarActivity<MyOrderActivity, MyOrderPresenter> {

    private Button navigationLeftButton;
    private CustomSwipeLoadLayout swipeLayout;
    private ListView listview;
    /**
     * Refresh resets this to 1 and load-more adds 1, but nothing else in this class reads it.
     */
    private int currentPage = 1;
    private MyOrderWithActivityListAdapter activityAdapter;
    private MyOrderWithVenueListAdapter venueAdapter;
    TextView activityOrderButton;
    TextView venueOrderButton;
    private View underline_indicator;
    /**
     * Display size in pixels, filled by initUnderlineIndicator. The tab listener and
     * getUnderlineLeftPosition divide it, so it must be set before any tab can be tapped. It is
     * also the lock object in moveUnderlineIndicator.
     */
    private Point screenSize;
    private enum ORDER_TYPE{ordertype_activity,ordertype_venue}
    private ORDER_TYPE currentOrderType;
    /**
     * Declared as Object lists to match what the adapters' setDatalist takes.
     */
    private ArrayList<Object> activityOrderDatalist;
    private ArrayList<Object> venueOrderDatalist;
    /**
     * One bean of each kind is built and the same instance is added ten times. Each list therefore
     * holds 10 references to one object, and changing one row's bean changes all ten rows.
     */
    private void initData() {
        activityOrderDatalist = new ArrayList<>();
        OrderActivityBean orderActivityBean = new OrderActivityBean();
        orderActivityBean.setMobile("13000000000");
        orderActivityBean.setSeat("3排2座");
        orderActivityBean.setStatus("未开始");
        orderActivityBean.setAddress("人民广场");
        orderActivityBean.setDate("2017-01-01");
        orderActivityBean.setOrderDate("2016-12-31");
        orderActivityBean.setOrderNo("1234 5678 91011");
        orderActivityBean.setActivityname("上海世博博物馆");
        for(int i = 0;i<10;i++){
            activityOrderDatalist.add(orderActivityBean);
        }
        venueOrderDatalist = new ArrayList<>();
        OrderVenueBean orderVenueBean = new OrderVenueBean();
        orderVenueBean.setAddress("人民广场");
        orderVenueBean.setDate("2017-01-01");
        orderVenueBean.setOrderDate("2016-12-31");
        orderVenueBean.setOrderNo("1234 5678 91011");
        orderVenueBean.setVenuename("上海世博博物馆");
        orderVenueBean.setRoom("103号");
        for(int i = 0;i<10;i++){
            venueOrderDatalist.add(orderVenueBean);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        setTitleText("我的订单");
        initData();
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        listview = findViewById(R.id.swipe_target);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends the refresh spinner right away. No data is fetched, so the list does not
                // change.
                currentPage = 1;
                swipeLayout.setRefreshing(false);
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage+=1;
                swipeLayout.setLoadingMore(false);
            }
        });
        // Clears any refreshing or loading-more state the layout may already show, so the first
        // pull starts from idle.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        activityAdapter = new MyOrderWithActivityListAdapter(this);
        venueAdapter = new MyOrderWithVenueListAdapter(this);
        activityAdapter.setDatalist(activityOrderDatalist);
        venueAdapter.setDatalist(venueOrderDatalist);
        // The activity adapter goes on first, to match the activity tab that initialized()
        // selects.
        listview.setAdapter(activityAdapter);

        activityOrderButton = findViewById(R.id.myorder_activity_order_button);
        venueOrderButton = findViewById(R.id.myorder_venue_order_button);
        activityOrderButton.setOnClickListener(orderTypeClickListener);
        venueOrderButton.setOnClickListener(orderTypeClickListener);

        // Runs last in setup, so screenSize and the indicator's starting margin are set before a
        // tab can be tapped.
        initUnderlineIndicator();
    }

    //切换订单按钮文字颜色
    private void changeOrderbuttonTextColor(){
        // The selected tab gets the primary colour and the other gets the dark text colour. Any
        // state other than the activity tab counts as the venue tab.
        if(currentOrderType== ORDER_TYPE.ordertype_activity){
            //选中活动订单时
            activityOrderButton.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary));
            venueOrderButton.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_dark));
        }
        else{
            activityOrderButton.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_dark));
            venueOrderButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        }
    }

    private void changeOrderDatalist(){
        if(currentOrderType== ORDER_TYPE.ordertype_activity)
            listview.setAdapter(activityAdapter);
        else
            listview.setAdapter(venueAdapter);
    }

    //切换订单类型响应事件
    private View.OnClickListener orderTypeClickListener = new View.OnClickListener() {
        // A tap on the tab that is already selected changes nothing, because each branch first
        // checks that the other tab was current. Any view other than the activity button is
        // handled as the venue button. The distance is 51% of the screen width, so on a 1080 px
        // wide screen it is (int)550.8 = 550 px, to the right for venue and to the left for
        // activity.
        @Override
        public void onClick(View v) {
            //移动滑块距离
            int move_distance = (int)(screenSize.x*0.51);
            if(v == activityOrderButton){
                if(currentOrderType== ORDER_TYPE.ordertype_venue){
                    currentOrderType = ORDER_TYPE.ordertype_activity;
                    moveUnderlineIndicator(-move_distance);
                    changeOrderbuttonTextColor();
                    changeOrderDatalist();
                }
            }else{
                if(currentOrderType== ORDER_TYPE.ordertype_activity){
                    currentOrderType = ORDER_TYPE.ordertype_venue;
                    moveUnderlineIndicator(move_distance);
                    changeOrderbuttonTextColor();
                    changeOrderDatalist();
                }
            }
        }
    };

    //初始化滑块
    private void initUnderlineIndicator(){
        // Reads the display size first, because getUnderlineLeftPosition needs it to place the
        // indicator under the selected tab.
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        underline_indicator = findViewById(R.id.myorder_underline_indicator);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) underline_indicator.getLayoutParams();
        params.setMargins(getUnderlineLeftPosition(params),0,0,0);
        underline_indicator.setLayoutParams(params);

    }
    //移动滑块
    private void moveUnderlineIndicator(int distance){
        synchronized (screenSize){
            // Slides the indicator horizontally by distance from where it is now, over 200 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0,distance,0,0);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view animation only moves how the view is drawn, not its layout position.
                    // When the slide ends, a zero-distance animation replaces it and the left
                    // margin is set to the new tab's place, so the indicator stays there.
                    // getUnderlineLeftPosition sees the new tab because the click listener changes
                    // currentOrderType before it starts the slide.
                    TranslateAnimation offIndicatorAnimation = new TranslateAnimation(0,0,0,0);
                    translateAnimation.setDuration(1);
                    underline_indicator.startAnimation(offIndicatorAnimation);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) underline_indicator.getLayoutParams();
                    params.setMargins(getUnderlineLeftPosition(params),0,0,0);
                    underline_indicator.setLayoutParams(params);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            translateAnimation.setDuration(200);
            underline_indicator.startAnimation(translateAnimation);
        }
    }
    //获取滑块位置
    private int getUnderlineLeftPosition(RelativeLayout.LayoutParams params){
        //选中场馆订单时
        if(currentOrderType == ORDER_TYPE.ordertype_venue)
            return (int)((screenSize.x*0.51) + (((((double)screenSize.x)*0.49)-(double)params.width)/2));
        // Centres the indicator under its tab. The activity tab covers the left 49% of the width,
        // and the venue tab starts at 51% and covers the right 49%. With a 1080 px screen and a
        // 200 px indicator, the activity margin is (int)(529.2 - 200) / 2 = 164 with integer
        // division. The venue branch gives (int)(550.8 + 164.6) = 715. The gap of 551 is close to
        // the 550 px slide distance.
        return (int)(((double)screenSize.x*0.49)-(double)params.width)/2;
    }

    @Override
    protected void initialized() {
        // Sets the starting tab. While this is still unset, getUnderlineLeftPosition and
        // changeOrderbuttonTextColor treat the state as the activity tab and the venue tab
        // respectively.
        currentOrderType = ORDER_TYPE.ordertype_activity;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_myorder;
    }

    @Override
    public MyOrderPresenter initPresenter() {
        // Also stored in the inherited presenter field, and the base class receives the same
        // instance as the return value.
        presenter = new MyOrderPresenter();
        return presenter;
    }

    @Override
    public void loadDataSuccess(Object object, String REQ_TAG) {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress(String msg) {

    }
}
