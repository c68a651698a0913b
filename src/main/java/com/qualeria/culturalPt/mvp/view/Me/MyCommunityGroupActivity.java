/*
 * Shows the user's community groups as a list under two tabs, one for groups joined and one for
 * groups created, with an underline indicator below the active tab. `setupViews` fills both lists,
 * binds the joined list to the adapter, wires the two tab buttons and places the indicator. A tab
 * click updates `currentGroupType`, slides the indicator, recolours the tab texts and swaps the
 * adapter's list. The indicator's position is derived from `screenSize` and `currentGroupType`, so
 * `initUnderlineIndicator` has to run before any tab click.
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
import com.qualeria.culturalPt.mvp.presenter.Me.MyCommunityGroupPresenter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyCommunityGroupAdapter;

import java.util.ArrayList;

public class MyCommunityGroupActivity extends BaseMvpWithToolbarActivity<MyCommunityGroupActivity, MyCommunityGroupPresenter> {

    private Button navigationLeftButton;

    private ListView listview;
    private CustomSwipeLoadLayout swipeLayout;
    private int currentPage = 1;

    private ArrayList<Object> createList;
    private ArrayList<Object> joinList;

    private MyCommunityGroupAdapter adapter;

    @Override
    public MyCommunityGroupPresenter initPresenter() {
        presenter = new MyCommunityGroupPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_mygroup;
    }

    /**
     * The two tabs; `currentGroupType` holds the active one and drives the tab colours, the
     * adapter's list and the indicator's left margin.
     */
    private enum GROUP_TYPE{
        group_join,//我参加的
        group_create,//我创建的
    };

    private GROUP_TYPE currentGroupType;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        setTitleText("我的社团");

        // This must run before the adapter is given `joinList` below, otherwise the adapter would
        // receive a null list.
        initData();

        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        listview = findViewById(R.id.swipe_target);
        // These pull-to-refresh callbacks only touch the page counter: refresh resets it to 1 and
        // load-more adds 1.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
            }
        });

        // Clears any refreshing or loading-more state the layout reports, so the list opens idle.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        adapter = new MyCommunityGroupAdapter(MyCommunityGroupActivity.this);
        adapter.setDatalist(joinList);
        listview.setAdapter(adapter);

        joinedButton = findViewById(R.id.mygroup_joined_button);
        createButton = findViewById(R.id.mygroup_create_button);

        joinedButton.setOnClickListener(groupTypeClickListener);
        createButton.setOnClickListener(groupTypeClickListener);

        // This comes last because it fills `screenSize`, which the tab click listener reads to
        // work out how far to slide the indicator.
        initUnderlineIndicator();
    }

    @Override
    protected void initialized() {
        currentGroupType = GROUP_TYPE.group_join;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    TextView joinedButton;
    TextView createButton;

    private View.OnClickListener groupTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The indicator moves by 51% of the screen width, which is the offset between the two
            // tab halves used in `getUnderlineLeftPosition`; on a 1080 px wide screen that is
            // (int) 550.8 = 550 px.
            int moveDistance = (int)(0.51*(double)screenSize.x);
            // Clicking the tab that is already active does nothing, so the indicator never slides
            // twice in the same direction.
            if(v == joinedButton){
                if(currentGroupType == GROUP_TYPE.group_create){
                    // The state is switched before the slide starts, so the margin recomputed when
                    // the animation ends already reflects the new tab.
                    currentGroupType = GROUP_TYPE.group_join;
                    moveUnderlineIndicator(-moveDistance);
                    changeGroupButtonTextColor();
                    changeGroupDatalist();
                }
            }
            else{
                if(currentGroupType == GROUP_TYPE.group_join){
                    currentGroupType = GROUP_TYPE.group_create;
                    moveUnderlineIndicator(moveDistance);
                    changeGroupButtonTextColor();
                    changeGroupDatalist();
                }
            }
        }
    };

    /**
     * The active tab's text uses `colorPrimary` and the other uses `text_dark`, chosen from
     * `currentGroupType`.
     */
    private void changeGroupButtonTextColor(){
        if(currentGroupType == GROUP_TYPE.group_join){
            joinedButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            createButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_dark));
        }
        else{
            joinedButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_dark));
            createButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        }
    }

    /**
     * Points the single shared adapter at the list for the active tab and redraws it; the two
     * lists themselves are left untouched.
     */
    private void changeGroupDatalist(){
        if(currentGroupType == GROUP_TYPE.group_join){
            adapter.setDatalist(joinList);
            adapter.notifyDataSetChanged();
        }
        else{
            adapter.setDatalist(createList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills each list with three identical string entries, so the adapter has rows to display for
     * both tabs.
     */
    private void initData(){
        joinList = new ArrayList<>();
        createList = new ArrayList<>();
        for(int i= 0; i< 3; i++){
            joinList.add("1");
            createList.add("1");
        }
    }

    private Point screenSize;
    private View underline_indicator;

    private void initUnderlineIndicator(){
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        underline_indicator = findViewById(R.id.myorder_underline_indicator);
        // The cast requires the indicator's parent to be a `RelativeLayout`; the left margin
        // places the indicator under whichever tab is current.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)underline_indicator.getLayoutParams();
        param.setMargins(getUnderlineLeftPosition(param), 0, 0, 0);
        underline_indicator.setLayoutParams(param);
    }

    /**
     * 移动下划线
     */
    private void moveUnderlineIndicator(int left){
        synchronized (screenSize) {
            // Slides the indicator horizontally by `left` pixels (negative means leftward) over
            // 200 ms; a `TranslateAnimation` only shifts where the view is drawn, not its layout
            // position.
            TranslateAnimation animation = new TranslateAnimation(0, left, 0, 0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the slide finishes, a zero-distance animation replaces the finished one
                    // and the left margin is recomputed for the new tab, so the view's real layout
                    // position matches where the slide ended.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
                    animation.setDuration(1);
                    underline_indicator.startAnimation(anim);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) underline_indicator.getLayoutParams();
                    param.setMargins(getUnderlineLeftPosition(param), 0, 0, 0);
                    underline_indicator.setLayoutParams(param);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(200);
            underline_indicator.startAnimation(animation);
        }
    }

    /**
     * 获取下划线距离左边界的距离
     */
    private int getUnderlineLeftPosition(RelativeLayout.LayoutParams param){
        // The created tab occupies the right side: starting at 51% of the width, the indicator is
        // centred in the remaining 49%. With a 1080 px screen and a 100 px indicator: 550.8 +
        // (529.2 - 100) / 2 = 765.4, giving 765.
        if(currentGroupType == GROUP_TYPE.group_create){
            return (int)(0.51 * (double)screenSize.x + (0.49 * (double)screenSize.x - (double)param.width) / 2);
        }
        else {
            // Any value other than `group_create` takes this branch and centres the indicator in
            // the left 49%. The int cast applies before the halving: with 1080 px and 100 px,
            // 529.2 - 100 = 429.2 becomes 429, and 429 / 2 = 214.
            return (int) ((double) screenSize.x * 0.49 - (double) param.width) / 2;
        }
    }

    @Override
    public void showProgress(String method) {

    }

    @Override
    public void hideProgress(String method) {

    }

    @Override
    public void loadDataSuccess(Object result, String request) {

    }
}
