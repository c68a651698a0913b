/*
 * Shows a paged list of venues in the "文化景点" category in a pull-to-refresh RecyclerView, fetched
 * through the host HomeActivity's presenter. onActivityCreated builds the views, wires refresh and
 * load-more, then asks for page 0. Answers come back through loadDataSuccess and loadDataError,
 * tagged with REQ_VenueList. currentPage and pageSize together give the request offset. Page 0
 * replaces the adapter's rows and later pages append to them; a short page switches load-more off
 * until the next refresh.
 */
package com.qualeria.culturalPt.mvp.view.ScenicSpot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.mvp.presenter.App.HomePresenter;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.ScenicSpot.adapter.ScenicSpotAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类用途：文化景点列表
 */
public class ScenicSpotFragment extends BaseFragment {

    private View view;
    /**
     * Both are borrowed from the host in setViews. The cast there throws if the fragment is
     * attached to any activity other than HomeActivity.
     */
    private HomeActivity activity;
    private HomePresenter presenter;

    private CustomSwipeLoadLayout mSwipeToLoadLayout;
    private RecyclerView mRecyclerView;

    public ScenicSpotAdapter mScenicSpotAdapter;

    /**
     * The class name with 503 appended. Callbacks compare REQID against it so they ignore answers
     * to other requests made through the shared presenter.
     */
    private String REQ_VenueList = this.getClass().getName() + 503;

    /**
     * Zero-based page index; setData turns it into an item offset.
     */
    private int currentPage = 0;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scenic_spot, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setViews must run first, because setListeners needs mSwipeToLoadLayout and setData needs
        // presenter.
        setViews();
        setListeners();
        setData();
    }

    private void setViews() {
        activity = (HomeActivity) getActivity();
        presenter = activity.presenter;

        setStatusBar();

        mRecyclerView = view.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        // The adapter starts empty; the first successful answer fills it through setNewData.
        mScenicSpotAdapter = new ScenicSpotAdapter(getActivity(), R.layout.item_scenic_spot, new ArrayList());
        mRecyclerView.setAdapter(mScenicSpotAdapter);
    }

    private void setStatusBar() {
        CustomRippleView backRv = view.findViewById(R.id.toolbar_back_rv);
        backRv.setVisibility(View.GONE);
        TextView titleTv = view.findViewById(R.id.toolbar_title_tv);
        titleTv.setText(getString(R.string.cultural_attractions));
    }

    private void setListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 0, and load-more is switched on again because an earlier short page
                // may have turned it off.
                currentPage = 0;
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                setData();
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves forward before the request; loadDataSuccess or loadDataError
                // steps it back if the status is not "200" or the request fails.
                currentPage++;
                setData();
            }
        });

        // Clears any spinner still showing when the listeners are set up.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void setData() {
        // Offset and count are sent as strings: currentPage 2 with pageSize 20 sends "40" and
        // "20". The category text is fixed.
        presenter.getVenueList(REQ_VenueList,
                currentPage * pageSize + "",
                pageSize + "",
                "文化景点",
                "",
                null);
    }

    //重写加载框
    @Override
    public void showProgress(String REQID) {
    }

    /**
     * Runs for whichever request ended, so both spinners stop either way.
     */
    @Override
    public void hideProgress(String REQID) {
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void loadDataSuccess(Object data, String REQID) {
        if (REQID.equals(REQ_VenueList)) {
            VenueListBean bean = (VenueListBean) data;
            if ("200".equals(bean.getStatus())) {
                List<VenueListBean.Datainfo> datas = bean.getData();
                // Fewer rows than pageSize marks the last page (for example 13 of 20), so
                // load-more stays off until a refresh.
                if (datas.size() < pageSize) {
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                }

                // Page 0 replaces the rows, so a refresh drops the old items; later pages append.
                if (currentPage == 0 ) {
                    mScenicSpotAdapter.setNewData(datas);
                } else {
                    mScenicSpotAdapter.addData(datas);
                }
            }else{
                // Stepping back means the next load-more asks for the same page again. Page 0 was
                // never advanced.
                if (currentPage > 0) {
                    currentPage--;
                }
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String REQID) {
        // A lost load-more is undone as in loadDataSuccess.
        if (REQID.equals(REQ_VenueList) && currentPage > 0) {
            currentPage--;
        }
        // Both spinners are stopped here too, so a failed request does not leave one running.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
}
