/*
 * Shows the user's current score and a paged list of score detail rows. loadData asks the
 * presenter for the page in currentPage, tagged with REQ_UserScore_30days. Results come back
 * through loadDataSuccess, which updates the score text and appends the rows to datalist. The
 * adapter shares that list. Refresh clears the list and reloads page 0, and load-more asks for the
 * next page until a short page turns load-more off. The rules, explanation and record controls
 * open web pages, and the more button opens MoreScoreActivity.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpWithToolbarActivity;
import com.qualeria.culturalPt.base.BasePresenter;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;
import com.qualeria.culturalPt.mvp.presenter.Me.MyScorePresenter;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MyScoreListAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;

public class MyScoreActivity extends BaseMvpWithToolbarActivity<MyScoreActivity,MyScorePresenter> {
    private CustomSwipeLoadLayout scoreSwipeList;
    private ListView listview;
    private MyScoreListAdapter adapter;
    //网络请求标签
    private String REQ_UserScore_30days = getClass().getName() + "50100";
    /**
     * The adapter is given this list instance, so rows appear by adding to it and calling
     * notifyDataSetChanged. Giving the field a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<Object> datalist = new ArrayList<>();

    /**
     * Zero-based page index: initialized() asks for page 0, and each load-more asks for the next.
     */
    private int currentPage = 0;
    private String userid;
    private RelativeLayout explainLayout, recordLayout;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        userid = MyApplication.getUserinfo().getUserId();
        setTitleText("我的积分");

        findViewById(R.id.mysocre_rules).setOnClickListener(clickListener);
        findViewById(R.id.myscore_button_more).setOnClickListener(clickListener);

        scoreSwipeList = findViewById(R.id.swipeToLoadLayout);
        listview = findViewById(R.id.swipe_target);
        explainLayout = findViewById(R.id.explain_layout);
        explainLayout.setOnClickListener(clickListener);
        recordLayout = findViewById(R.id.record_layout);
        recordLayout.setOnClickListener(clickListener);

        scoreSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the old rows and redraws before asking again, so page 0 does not mix with
                // earlier pages. Load-more is turned back on because a short last page may have
                // turned it off. The spinner closes at once rather than waiting for the response.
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
                // The page is raised before the request. For example, after the first load of page
                // 0, the first scroll to the bottom asks for page 1.
                currentPage++;
                scoreSwipeList.setLoadingMore(false);
                loadData();
            }
        });
        if (scoreSwipeList != null && scoreSwipeList.isRefreshing()) {
            scoreSwipeList.setRefreshing(false);
        }
        if (scoreSwipeList.isLoadingMore()) {
            scoreSwipeList.setLoadingMore(false);
        }

        // The adapter gets the same click listener, so views inside rows go through the same id
        // checks in onClick.
        adapter = new MyScoreListAdapter(this, datalist, clickListener);
        listview.setAdapter(adapter);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch is picked by view id, and an id that matches none does nothing. The
            // rules button and the explanation layout open the same page, and both add the app
            // version to its address.
            int id = v.getId();
            if (id == R.id.myscore_button_more) {
                Intent myScore30DaysMoreIntent=new Intent(MyScoreActivity.this,MoreScoreActivity.class);
                startActivityHasAnim(myScore30DaysMoreIntent);
            } else if (id == R.id.mysocre_rules) {
                Intent scoreRuleIntent = new Intent(MyScoreActivity.this, NativeWebViewActivity.class);
                scoreRuleIntent.putExtra("url", "https://portal.example/wechatUser/preIntegralRule.do?version=" + MyApplication.getVersion() + "&type=2");
                startActivityHasAnim(scoreRuleIntent);
            } else if (id == R.id.explain_layout) {
                Intent scoreRuleIntent1 = new Intent(MyScoreActivity.this, NativeWebViewActivity.class);
                scoreRuleIntent1.putExtra("url", "https://portal.example/wechatUser/preIntegralRule.do?version=" + MyApplication.getVersion() + "&type=2");
                startActivityHasAnim(scoreRuleIntent1);
            } else if (id == R.id.record_layout) {
                Intent intent = new Intent(MyScoreActivity.this, NativeWebViewActivity.class);
                intent.putExtra("url", "https://portal.example/wechatJfStore/toExchangeRecord.do");
                startActivityHasAnim(intent);
            }
        }
    };

    private void loadData() {
        // Every request goes through here with the current page and the tag, so loadDataSuccess
        // can recognise the result.
        presenter.getUserScoreIn30Days(userid, currentPage, REQ_UserScore_30days);
    }

    @Override
    protected void initialized() {
        ContentUtil.makeLog("标签",REQ_UserScore_30days);
        loadData();//获得用户积分
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_myscore;
    }

    @Override
    public MyScorePresenter initPresenter() {
        presenter = new MyScorePresenter();
        return presenter;
    }


    @Override
    public void loadDataSuccess(Object object, String REQ_TAG) {
        // Results with other tags are ignored. Rows are added only when the status is "1" and data
        // is present, but the adapter is refreshed either way.
        if (REQ_TAG==REQ_UserScore_30days) {
            UserScore30DaysBean mUserScore30DaysBean = (UserScore30DaysBean) object;
            if(mUserScore30DaysBean.getStatus().equals("1")) {
                if(mUserScore30DaysBean.getData()!=null) {
                    // The score is updated from every successful page, not only the first.
                    updateScore(mUserScore30DaysBean.getData().getIntegralNow());
                    datalist.addAll(mUserScore30DaysBean.getData().getUserIntegralDetails());

                    // A page with fewer than 20 rows is taken as the last page and load-more is
                    // turned off. For example, 12 rows on page 3 means no further requests come
                    // from scrolling until a refresh turns it back on.
                    if (mUserScore30DaysBean.getData().getUserIntegralDetails().size() < 20)
                        scoreSwipeList.setLoadMoreEnabled(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateScore(String integralTotal) {
        TextView textView = findViewById(R.id.myScoreTextView);
        // setText is called only when the shown text differs from the new total.
        if(!textView.getText().equals(integralTotal))
            textView.setText(integralTotal);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress(String msg) {

    }
}
