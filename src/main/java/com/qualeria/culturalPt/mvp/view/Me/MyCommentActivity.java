/*
 * Shows the user's comments screen: a strip of four category tabs above a pull-to-refresh list.
 * setupViews builds the tabs, fills datalist with eight "1" entries and hands it to
 * MyCommentAdapter. The refresh and load-more handlers only reset or advance currentPage and stop
 * their spinners; they send no request and leave the list unchanged. A presenter is created, but
 * the screen makes no call to it, and the progress and success callbacks are empty.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpWithToolbarActivity;
import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.mvp.presenter.Me.MyCommentPresenter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.TagAdapter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyCommentAdapter;

import java.util.ArrayList;

public class MyCommentActivity extends BaseMvpWithToolbarActivity<MyCommentActivity, MyCommentPresenter> {
    private ListView listview;
    private Button navigationLeftButton;
    /**
     * Pages start at 1 here; refresh sets this back to 1 and each load-more adds one.
     */
    private int currentPage = 1;
    private CustomSwipeLoadLayout swipeLayout;
    private ArrayList<Object> datalist;


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        setTitleText("我的评论");
        initTabview();
        // Eight identical entries are added, so the adapter is given eight rows.
        datalist = new ArrayList<>();
        datalist.add("1");
        datalist.add("1");
        datalist.add("1");
        datalist.add("1");
        datalist.add("1");
        datalist.add("1");
        datalist.add("1");
        datalist.add("1");
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        listview = findViewById(R.id.swipe_target);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // The spinner is stopped at once because no request is sent whose response could
                // stop it later.
                swipeLayout.setRefreshing(false);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                swipeLayout.setLoadingMore(false);
            }
        });
        // Stops any spinner already running, so the list opens idle.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
        MyCommentAdapter adapter = new MyCommentAdapter(MyCommentActivity.this, datalist);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    public MyCommentPresenter initPresenter() {
        presenter = new MyCommentPresenter();


        /**
         * 返回Presenter
         */
        return presenter;
    }

    private void initTabview() {
        TabLayout tl = findViewById(R.id.commenttabs);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("评论的活动");
        titles.add("评论的场馆");
        titles.add("评论的团体");
        titles.add("评论的品牌");
        TagAdapter adapter = new TagAdapter(getSupportFragmentManager(), titles, MyCommentActivity.this);
        ViewPager vp = new ViewPager(MyCommentActivity.this);
        vp.setAdapter(adapter);

        // setupWithViewPager rebuilds the tabs from the pager adapter's pages, so the tab count
        // walked below comes from TagAdapter.
        tl.setupWithViewPager(vp);
        for (int i = 0; i < tl.getTabCount(); i++) {
            TabLayout.Tab tab = tl.getTabAt(i);

            // Tabs without a custom view are skipped; for the others, the click listener goes on
            // the custom view's parent, tagged with the tab index.
            if (tab != null && tab.getCustomView() != null) {
                View customView = (View) tab.getCustomView().getParent();
                customView.setTag(Integer.valueOf(i));
                customView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The index stored by setTag is read back, so tapping the third tab shows
                        // the toast "2".
                        int pos = (Integer) v.getTag();
                        Toast.makeText(getApplicationContext(), String.valueOf(pos), Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_mycomment;
    }

    @Override
    public void showProgress(String tag) {

    }

    @Override
    public void hideProgress(String tag) {

    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {

    }
}
