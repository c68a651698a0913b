/*
 * Lists all of the signed-in user's score entries, page by page, in a pull-to-refresh list.
 * setupViews binds the adapter to datalist and wires refresh and load-more; both adjust
 * currentPage and call loadData, which asks the presenter for that page under one fixed tag.
 * loadDataSuccess appends each returned page to the shared datalist and turns load-more off once a
 * page arrives with fewer than 20 rows. initialized sends the first request, for page 0.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.os.Bundle;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpWithToolbarActivity;
import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;
import com.qualeria.culturalPt.mvp.presenter.Me.MoreScorePresenter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyScoreListAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;

/**
 * 我的积分-查看全部积分
 */
public class MoreScoreActivity extends BaseMvpWithToolbarActivity<MoreScoreActivity, MoreScorePresenter> {

    private MyScoreListAdapter adapter;
    private ListView listView;
    private CustomSwipeLoadLayout scoreSwipeList;
    private String userid;
    private String REQ_UserScore_Entire = getClass().getName() + "50200";
    /**
     * The adapter is built on this list, so it is only cleared or appended in place and never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Object> datalist = new ArrayList<>();
    /**
     * Pages count from 0; refresh resets to 0 and each load-more adds one.
     */
    private int currentPage = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_morescore;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        setTitleText("所有积分明细");
        userid = MyApplication.getUserinfo().getUserId();
        adapter = new MyScoreListAdapter(MoreScoreActivity.this, datalist);
        listView = findViewById(R.id.swipe_target);
        listView.setAdapter(adapter);
        scoreSwipeList = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
        scoreSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 0, turns load-more back on and clears old rows before
                // requesting. The spinner stops right away instead of waiting for the response.
                currentPage = 0;
                datalist.clear();
                adapter.notifyDataSetChanged();
                scoreSwipeList.setLoadMoreEnabled(true);
                scoreSwipeList.setRefreshing(false);
                loadData();

            }
        });
        scoreSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advances before the request, so after page 0 has loaded, the first pull-up asks
				// for page 1.
				currentPage++;
				scoreSwipeList.setLoadingMore(false);
				loadData();
			}
		});
        // Stops any spinner already active, so the list starts idle.
        if (scoreSwipeList != null) {
            if (scoreSwipeList.isRefreshing()) {
                scoreSwipeList.setRefreshing(false);
            }
            if (scoreSwipeList.isLoadingMore()) {
                scoreSwipeList.setLoadingMore(false);
            }
        }
    }

    private void loadData() {
        // Refresh and load-more share this tag, so their responses are handled alike and appended
        // in the order they arrive.
        presenter.getUserScoreListEntire(userid, currentPage, REQ_UserScore_Entire);
    }

    @Override
    protected void initialized() {
        ContentUtil.makeLog("标签", REQ_UserScore_Entire);
        loadData();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }


    @Override
    public MoreScorePresenter initPresenter() {
        presenter = new MoreScorePresenter();


        /**
         * 返回Presenter
         */
        return presenter;
    }

    @Override
    public void showProgress(String tag) {

    }

    @Override
    public void hideProgress(String tag) {

    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {
        if (tag == REQ_UserScore_Entire) {
            UserScore30DaysBean bean = (UserScore30DaysBean) obj;
            // Only status "1" adds rows; any other status, or a null data block, adds nothing but
            // still refreshes the adapter below.
            if (bean.getStatus().equals("1")) {
                if (bean.getData() != null) {
                    datalist.addAll(bean.getData().getUserIntegralDetails());
                    // 不足一页说明已无更多数据
                    if ((bean.getData().getUserIntegralDetails().size()) < 20) {
                        // A full page is taken to be 20 rows, so a page of 13 turns load-more off
                        // until a refresh switches it back on.
                        scoreSwipeList.setLoadMoreEnabled(false);
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }
    }
}
