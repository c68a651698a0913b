/*
 * Shows a paged, filterable list of venues inside HomeActivity, sending every request through the
 * activity's HomePresenter and receiving results in loadDataSuccess and loadDataError, which tell
 * them apart by the three REQ_ strings. On start it fetches the tag list, the area list and the
 * first page of venues. Tags become tabs, while the areas and the all/bookable choice fill two
 * grids in a popup that slides in from the right. A tab change, a popup dismissal or a
 * pull-to-refresh resets currentPage to 0 and re-enables load-more, while load-more advances the
 * page. setListData reads the shared fields selectedTagName, areaName, selectBy and currentPage to
 * build each list request.
 */
package com.qualeria.culturalPt.mvp.view.Venue.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.customView.CustomGridView;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.ActOrVenueAreaBean;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.entity.VenueTagBean;
import com.qualeria.culturalPt.mvp.presenter.App.HomePresenter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.ActListpopGvAdapter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.TagAdapter;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.mvp.view.Venue.adapter.VenueFragmentAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;

public class VenueFragment extends BaseFragment {

    private View view;
    private HomeActivity activity;
    private HomePresenter presenter;

    private CustomRippleView selectRv;
    private TabLayout tabLayout;
    private ViewPager tagVp;
    private ListView venueLv;
    private CustomSwipeLoadLayout venueSwipeList;
    private TagAdapter tagAdapter;
    public VenueFragmentAdapter venueFragmentAdapter;
    private CustomRippleView selectTagRv;
    private CustomGridView popGv1;
    private CustomGridView popGv2;
    private RelativeLayout mainBgRl;
    private View popView;
    private int winWidth;
    private PopupWindow popwin;
    private CustomRippleView popResetRv;
    private CustomRippleView popCommitRv;
    /**
     * Tab titles; index 0 is the 全部 entry, so a tab position above 0 maps straight to a tag name.
     * Each successful tag response replaces the list.
     */
    ArrayList<String> tags = new ArrayList<String>();
    /**
     * Area names with 全部 at index 0, cleared and refilled in place by each successful area
     * response.
     */
    ArrayList<String> arealist = new ArrayList<>();
    ArrayList<String> selectlist = new ArrayList<>();
    /**
     * Request keys are the class name with a number appended, for example the name followed by
     * 503, so each response can be routed to its own branch.
     */
    private String REQ_VenueList = getClass().getName() + 503;
    private String REQ_VenueTagList = getClass().getName() + 515;
    private String REQ_AreaList = getClass().getName() + 514;
    /**
     * Zero-based page index; setListData turns it into an offset of currentPage*pageSize items.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    private ActListpopGvAdapter gvadapter1;
    private ActListpopGvAdapter gvadapter2;
    /**
     * An empty string means no tag filter; it is sent to the presenter as is.
     */
    private String selectedTagName = "";
    private String areaName = "";

    /**
     * 0 全部，1 可预定
     */
    private int selectBy = 0;
    public ArrayList<VenueListBean.Datainfo> venuelist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the layout root gets no parent layout params.
        view = inflater.inflate(R.layout.fragment_app_venue, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViews();
        setListeners();
        initData();
    }

    private void setViews() {
        venueSwipeList = view.findViewById(R.id.swipeToLoadLayout);
        venueLv = view.findViewById(R.id.swipe_target);

        // The cast assumes the fragment is hosted by HomeActivity; any other host throws
        // ClassCastException here.
        activity = (HomeActivity) getActivity();
        presenter = activity.presenter;
        // setStatusBar needs view, so it must run after onCreateView has inflated it.
        setStatusBar();
        tabLayout = view.findViewById(R.id.tabs);
        selectlist.add("全部");
        selectlist.add("可预订");
        // Must run before the popView lookups below, because setPopwin is what inflates popView.
        setPopwin();
        selectRv = view.findViewById(R.id.select_rv);
        // The dimming overlay lives in the activity's layout, not in this fragment's view.
        mainBgRl = getActivity().findViewById(R.id.main_rl);
        popResetRv = popView.findViewById(R.id.reset_rv);
        popCommitRv = popView.findViewById(R.id.commit_rv);
        popGv1 = popView.findViewById(R.id.gv1);
        popGv2 = popView.findViewById(R.id.gv2);
        // The bookable grid is built with selectBy as the highlighted index, 0 at start.
        gvadapter2 = new ActListpopGvAdapter(activity, selectlist, selectBy);
        popGv2.setAdapter(gvadapter2);
        // The adapter starts on the empty venuelist and is later refreshed through setDataChanged.
        venueFragmentAdapter = new VenueFragmentAdapter(getActivity(), venuelist);
        venueLv.setAdapter(venueFragmentAdapter);

    }

    private void setListeners() {
        selectRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                popwinShow();
            }
        });

        venueSwipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                venueSwipeList.setLoadMoreEnabled(true);
                // The refresh spinner is stopped at once rather than after the response arrives.
                venueSwipeList.setRefreshing(false);
                setListData();
            }
        });

        venueSwipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back if the status is not
                // "200" or the request fails.
                currentPage++;
                venueSwipeList.setLoadingMore(false);
                setListData();
            }
        });

        // Clears any indicator state left over from an earlier run of the layout.
        if(venueSwipeList!=null&&venueSwipeList.isRefreshing()) {
            venueSwipeList.setRefreshing(false);
        }
        if(venueSwipeList.isLoadingMore()) {
            venueSwipeList.setLoadingMore(false);
        }
        // commitRv is the toolbar button that setStatusBar shows with a search icon; tapping it
        // opens SearchActivity with from set to venue.
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("from", "venue");
                activity.startActivityHasAnim(intent);

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the 全部 tab, which clears the tag filter; any other position takes
                // its name from tags.
                if(tab.getPosition()>0) {
                    selectedTagName = tags.get(tab.getPosition());
                }else{
                    selectedTagName = "";
                }
                currentPage = 0;
                venueSwipeList.setLoadMoreEnabled(true);
                setListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Picking an area only updates areaName and the highlight; the list is reloaded when the
        // popup is dismissed.
        popGv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    areaName = "";
                }else{
                    areaName = arealist.get(position);
                }
                setArea();
            }
        });

        popGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match selectlist, so 0 means all and 1 means bookable.
                selectBy = position;
                setSelectBy();
            }
        });
        popResetRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                resetAllTag();
            }
        });
        popCommitRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing runs poponDismissListener, which reloads the list.
                popwin.dismiss();
            }
        });
    }

    /**
     * Three requests go out at once; their replies may arrive in any order because each is matched
     * by its key.
     */
    public void initData() {
        presenter.getVenueTagList(REQ_VenueTagList,"1", MyApplication.getUserinfo().getUserId());
        presenter.getActOrVenueAreaList(REQ_AreaList,"1");
        setListData();
    }

    private void setListData() {
        // Offset and size are sent as strings, for example page 2 gives offset "40" and size "20".
        // The last argument is "2" only when selectBy is 1 and null otherwise.
        presenter.getVenueList(REQ_VenueList, "" + currentPage*pageSize, "" + pageSize,""+selectedTagName,""+areaName,selectBy==1?"2":null);
    }

    @Override
    public void hideProgress(String message) {
        // Stops whichever indicator is running when the presenter ends a request.
        if(venueSwipeList!=null&&venueSwipeList.isRefreshing()) {
            venueSwipeList.setRefreshing(false);
        }
        if(venueSwipeList!=null&&venueSwipeList.isLoadingMore()) {
            venueSwipeList.setLoadingMore(false);
        }
    }

    @Override
    public void loadDataSuccess(Object data, String requestId) {

        // The data object is cast to the bean type that belongs to the request key.
        if(requestId.equals(REQ_VenueList)){
            VenueListBean bean= (VenueListBean) data;
            if("200".equals(bean.getStatus())) {
                // A page shorter than pageSize is taken as the last one, so load-more stays off
                // until a refresh, tab or filter turns it back on.
                if (bean.getData().size() < pageSize) {
                    venueSwipeList.setLoadMoreEnabled(false);
                }
                // Page 0 replaces the whole list, while later pages are appended.
                if (currentPage == 0) {
                    venuelist =  bean.getData();
                    venueFragmentAdapter.setDataChanged(venuelist);
                }else{
                    venuelist.addAll(bean.getData());
                    venueFragmentAdapter.setDataChanged(venuelist);
                    ContentUtil.makeLog("长度","" +venuelist.size());
                    // Scrolls to the first item of the page just added, for example index 20 after
                    // page 1 arrives.
                    venueLv.smoothScrollToPosition(currentPage*pageSize);
                }
            }else{
                // Undoes the currentPage++ from load-more, so the next load-more asks for the same
                // page again. Page 0 was never advanced.
                if (currentPage > 0) {
                    currentPage = currentPage-1;
                }
            }
        }else if(requestId.equals(REQ_VenueTagList)) {
            VenueTagBean bean= (VenueTagBean) data;
            if("200".equals(bean.getStatus())){
                // A fresh list is built so the 全部 entry stays at index 0 ahead of the server tags.
                tags = new ArrayList<>();
                tags.add("全部");
                tags.addAll(bean.getData());
                setTag();
            }
        }else if(requestId.equals(REQ_AreaList)) {
            ActOrVenueAreaBean bean= (ActOrVenueAreaBean) data;
            if("200".equals(bean.getStatus())){
                arealist.clear();;
                arealist.add("全部");
                for(String s:bean.getData()) {
                    arealist.add(s);
                }
                // Rebuilds the area grid so the current areaName stays highlighted.
                setArea();
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String requestId) {
        // A lost load-more is undone as in loadDataSuccess.
        if(requestId.equals(REQ_VenueList) && currentPage > 0) {
            currentPage = currentPage-1;
        }
        if(venueSwipeList!=null&&venueSwipeList.isRefreshing()) {
            venueSwipeList.setRefreshing(false);
        }
        if(venueSwipeList!=null&&venueSwipeList.isLoadingMore()) {
            venueSwipeList.setLoadingMore(false);
        }
    }

    /**
     * Attached to popwin by setPopwin, so it runs however the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Any dismissal, including an outside touch, fades the overlay out and reloads the
            // list with the current filters from the first page.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mainBgRl, "alpha", 1.0f, 0.0f);
            objectAnimator.setDuration(500);
            objectAnimator.start();
            currentPage = 0;
            venueSwipeList.setLoadMoreEnabled(true);
            setListData();
        }
    }

    private void setStatusBar() {
        setToolbarView(view);
        backRv.setVisibility(View.GONE);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.GONE);
        commitIv.setImageResource(R.mipmap.nav_search_n);
        titleTv.setText("场馆");
    }



    private void setTag() {
        // Tabs are produced by pairing tabLayout with a new ViewPager whose TagAdapter is built
        // from tags.
        tagAdapter = new TagAdapter(getActivity().getSupportFragmentManager(), tags, getActivity());
        tagVp = new ViewPager(getActivity());
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);

    }

    /**
     * Rebuilds the area adapter with the index of areaName highlighted. An empty areaName is not
     * in the list, since index 0 holds 全部, so it falls back to 0.
     */
    public void setArea() {
        int select = 0;
        if(arealist.contains(areaName)) {
            select = arealist.indexOf(areaName);
        }
        gvadapter1 = new ActListpopGvAdapter(activity, arealist, select);
        popGv1.setAdapter(gvadapter1);
    }

    private void setSelectBy() {
        gvadapter2 = new ActListpopGvAdapter(activity, selectlist, selectBy);
        popGv2.setAdapter(gvadapter2);
    }

    /**
     * Resets only the popup's choices and highlights; the list reloads when the popup is
     * dismissed.
     */
    public void resetAllTag() {
        areaName = "";
        selectBy = 0;
        setArea();
        setSelectBy();
    }

    private void setPopwin() {
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwin_venuelist_select, null);
        // The popup width is 80% of the stored window width, for example 1080 gives 864; if no
        // width was stored, the default of 0 gives a width of 0.
        winWidth = MyApplication.sharepref.getInt("windowWidth", 0);

        popwin = new PopupWindow(popView, (int) (winWidth * 0.8), ViewGroup.LayoutParams.MATCH_PARENT, false);

        // A background drawable is set along with outside touch, so a tap outside closes the popup
        // and fires the dismiss listener.
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);
        // 设置动画
        popwin.setAnimationStyle(R.style.popwin_anim_style);
        // 添加弹出、弹入的动画
        popwin.setOnDismissListener(new poponDismissListener());
    }

    public void popwinShow() {
        // The overlay is made visible, then faded from 0 to 1 over 500 ms behind the popup.
        mainBgRl.setVisibility(View.VISIBLE);

        ObjectAnimator alphaAnimRight = ObjectAnimator.ofFloat(mainBgRl, "alpha", 0.0f, 1.0f);
        alphaAnimRight.setDuration(500);
        alphaAnimRight.start();

        // The check keeps repeated taps from showing the popup a second time while it is already
        // open.
        if (!popwin.isShowing()) {
            popwin.showAtLocation(mainBgRl, Gravity.RIGHT, 0, 0);
        }
    }

    @Override
    public void showProgress(String message) {

    }
}
