/*
 * Shows a paged list of activities with a row of tag tabs and a slide-in filter panel for area,
 * venue tag, sort order and booking status. Setup runs in onActivityCreated: views are bound,
 * listeners are attached, then setData sends the tag, area and venue-tag requests along with the
 * first list page through the host's presenter. Replies come back through loadDataSuccess or
 * loadDataError, which route them by the request tag string each was sent with. The filter fields
 * and currentPage are the shared state: tabs, refresh, load-more and popup dismissal change them
 * and then call setListData, which turns them into request arguments.
 */
package com.qualeria.culturalPt.mvp.view.Activity.fragment;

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
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.customView.CustomGridView;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.ActOrVenueAreaBean;
import com.qualeria.culturalPt.entity.ActTagBean;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.entity.VenueTagBean;
import com.qualeria.culturalPt.mvp.presenter.App.HomePresenter;
import com.qualeria.culturalPt.mvp.view.Activity.SelectMoreTagActivity;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.ActListpopGvAdapter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.TagAdapter;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.mvp.view.App.adapter.Home_Guss_LikeAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;

/**活动列表
 */
public class ActivityFragment extends BaseFragment {

    /**
     * Taken from the host HomeActivity in setViews, and every request goes through it.
     */
    private HomePresenter presenter;
    private TabLayout tabLayout;
    private ViewPager tagVp;
    private CustomSwipeLoadLayout swipeLayout;
    private ListView lv;
    public Home_Guss_LikeAdapter adapter;
    private RelativeLayout mainBgRl;
    private PopupWindow popwin;
    private View popView;
    private CustomRippleView popCommitRv;
    private CustomRippleView popResetRv;
    private CustomGridView popGv1;
    private CustomGridView popGv2;
    private CustomGridView popGv3;
    private CustomGridView popGv4;
    private CustomRippleView selectRv;
    private CustomRippleView selectTagRv;
    private TagAdapter tagAdapter;
    private ActListpopGvAdapter gvadapter1;
    private ActListpopGvAdapter gvadapter2;
    private ActListpopGvAdapter gvadapter3;
    private ActListpopGvAdapter gvadapter4;
    private HomeActivity activity;

    /**
     * Holds the full tag reply, including tags whose status is not "1". It is passed whole to
     * SelectMoreTagActivity, while only the status-"1" tags become tabs.
     */
    ArrayList<ActTagBean.Datainfo> tags=new ArrayList<>();
    /**
     * Once a reply arrives, index 0 of arealist and venuelist is "全部". A grid position is
     * therefore also a list index, and position 0 means no filter.
     */
    ArrayList<String> arealist=new ArrayList<>();
    ArrayList<String> venuelist=new ArrayList<>();
    /**
     * These are fixed labels filled in setViews, and their order matters. orderBy is a 1-based
     * position in orderlist, and orderStatus is a 0-based position in orderStatuslist.
     */
    ArrayList<String> orderlist=new ArrayList<>();
    ArrayList<String> orderStatuslist=new ArrayList<>();

    /**
     * Each request carries its own tag, made from the class name plus a suffix, so replies can be
     * matched by string comparison.
     */
    private String REQ_ActivityList=getClass().getName()+"504";
    private String REQ_ActVenueTag=getClass().getName()+"515";
    private String REQ_AreaList=getClass().getName()+"514";
    private String REQ_VenueTagList=getClass().getName()+"527";

    /**
     * currentPage is zero-based and counts pages of pageSize rows. The request offset is
     * currentPage*pageSize, so page 2 starts at row 40.
     */
    private int currentPage=0;
    private int pageSize=20;
    /**
     * An empty string means no filter for tag, area and venue, and orderStatus 0 means any status.
     * orderBy starts at 1, the first sort option.
     */
    private String selectedTagName="";
    private String areaName="";
    private String venueName="";
    private int orderBy=1;
    private int orderStatus=0;
    private View view;
    /**
     * These are the rows shown by adapter. The list is replaced outright for page 0 and appended
     * to for later pages.
     */
    public ArrayList<ActivityListBean.Datainfo> actList=new ArrayList<>();
    private int winWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because setViews and setStatusBar look up its children after
        // onCreateView has returned.
        view=inflater.inflate(R.layout.fragment_act_list,null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes do not reload again unless the
        // flag is set once more. The first resume does not need it, since onActivityCreated has
        // already called setData.
        if(StaticBean.UserTagHasUpdata){
            StaticBean.UserTagHasUpdata=false;
            setData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here: setListeners attaches to views bound by setViews, and setData uses
        // the presenter fetched there.
        setViews();
        setListeners();
        setData();

    }


    private void setViews() {
        // This cast assumes the host is HomeActivity; any other host throws ClassCastException.
        activity= (HomeActivity) getActivity();
        presenter= activity.presenter;

        setStatusBar();

        tabLayout = view.findViewById(R.id.tabs);

        orderlist.add("智能排序");
        orderlist.add("即将开始");
        orderlist.add("最新发布");
        orderlist.add("人气最高");
        orderlist.add("评价最好");
        orderStatuslist.add("不限");
        orderStatuslist.add("直接前往");
        orderStatuslist.add("需要预订");

        // This has to run before the popView lookups below, because it inflates popView.
        setPopwin();
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        lv = view.findViewById(R.id.swipe_target);
        adapter =new Home_Guss_LikeAdapter(getActivity(),actList);
        lv.setAdapter(adapter);

        selectTagRv= view.findViewById(R.id.selecttag_rv);
        selectRv= view.findViewById(R.id.select_rv);
        // This is looked up in the activity, not the fragment. It is the backdrop that fades in
        // behind the popup.
        mainBgRl= getActivity().findViewById(R.id.main_rl);

        popResetRv= popView.findViewById(R.id.reset_rv);
        popCommitRv= popView.findViewById(R.id.commit_rv);

        popGv1= popView.findViewById(R.id.gv1);
        popGv2= popView.findViewById(R.id.gv2);
        popGv3= popView.findViewById(R.id.gv3);
        popGv4= popView.findViewById(R.id.gv4);
        // Sort and status grids get adapters now because their options are fixed. The area and
        // venue grids get theirs only when their replies arrive.
        gvadapter2=new ActListpopGvAdapter(activity,orderlist,orderBy-1);
        gvadapter3=new ActListpopGvAdapter(activity,orderStatuslist,orderStatus);
        popGv2.setAdapter(gvadapter2);
        popGv3.setAdapter(gvadapter3);

        //游客隐藏选择标签
        if(!MyApplication.islogin()){
            selectTagRv.setVisibility(View.GONE);
        }

    }

    private void setListeners() {
        selectRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                popwinShow();

            }
        });

        selectTagRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent=new Intent(activity, SelectMoreTagActivity.class);
                // The full tag list is passed, not just the status-"1" tags shown as tabs.
                intent.putExtra("list",tags);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.login_ani_enter,R.anim.login_ani_exist);
            }
        });

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 0 and re-enables load-more, which a short page may
                // have switched off. The spinner is hidden at once, and the list is replaced when
                // the reply arrives.
                currentPage=0;
                swipeLayout.setLoadMoreEnabled(true);
                swipeLayout.setRefreshing(false);
                setListData();
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request. loadDataSuccess or loadDataError steps it back if
                // the request fails.
                currentPage++;
                // The loading footer is closed right away rather than waiting for the reply.
                swipeLayout.setLoadingMore(false);
                setListData();
            }
        });

        popCommitRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs poponDismissListener, which reloads the list.
                popwin.dismiss();
            }
        });
        // commitRv is the toolbar search button set up in setStatusBar. It opens SearchActivity
        // with "from" set to "activity".
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent=new Intent(activity, SearchActivity.class);
                intent.putExtra("from","activity");
                activity.startActivityHasAnim(intent);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the "全部" entry added in setTag, so it clears the type filter. Later
                // tabs show only the status-"1" tags, so the tab's own text is the tag name.
                if(tab.getPosition()>0){
                    selectedTagName=tab.getText().toString();
                }else{
                    selectedTagName="";
                }
                // A new tab means a new filter, so paging restarts from the first page.
                currentPage=0;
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
        popGv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click only records the choice and rebuilds the grid to move the highlight. The
                // list is reloaded when the popup is dismissed.
                if(position==0){
                    areaName="";
                }else{
                    areaName=arealist.get(position);
                }
                setArea();
            }
        });
        popGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is 1-based: for example, "最新发布" at position 2 gives orderBy 3,
                // which is sent as "3".
                orderBy=position+1;
                setOrderBy();
            }
        });
        popGv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as is: for example, "需要预订" at position 2 is sent as "2",
                // while position 0 is sent as an empty string.
                orderStatus=position;
                setOrderStatus();
            }
        });
        popGv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    venueName="";
                }else{
                    venueName=venuelist.get(position);
                }
                setVenueTag();
            }
        });
        popResetRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // This resets the panel's choices only. The tab filter is kept, and the reload
                // happens when the popup is dismissed.
                resetAllTag();
            }
        });

    }



    /**
     * Any dismissal, whether by commit or by an outside tap, fades the dimmed backdrop and reloads
     * the list with the current filters from the first page.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            // The fade takes alpha to 0, but mainBgRl stays VISIBLE; popwinShow fades it back in.
            ObjectAnimator animator=ObjectAnimator.ofFloat(mainBgRl,"alpha",1f,0f);
            animator.setDuration(500);
            animator.start();
                currentPage=0;
                swipeLayout.setLoadMoreEnabled(true);
                setListData();
        }
    }


    public void setData(){
        // The tag and venue-tag requests pass the stored user's id. Replies arrive separately and
        // rebuild the tabs and grids as each one lands.
        presenter.getActVenueTag(REQ_ActVenueTag,"2",MyApplication.getUserinfo().getUserId());
        presenter.getActOrVenueAreaList(REQ_AreaList,"2");
        presenter.getVenueTagList(REQ_VenueTagList,"1",MyApplication.getUserinfo().getUserId());
        setListData();
    }


    public void setListData(){

        // Status 0 maps to an empty string, so no status filter is sent. Any other value is sent
        // as its digit.
        String orderStatus_request=orderStatus==0?"":orderStatus+"";

        // Offset and size are sent as strings. For example, page 1 sends offset "20" and size
        // "20", followed by the tag, area and venue names, orderBy and status.
        presenter.getActivityList(REQ_ActivityList,currentPage*pageSize+"",pageSize+"",selectedTagName,areaName,venueName,orderBy+"",orderStatus_request);
    }

    @Override
    public void showProgress(String tag) {

    }

    @Override
    public void hideProgress(String tag) {
        // The null checks cover a callback that arrives before setViews has bound swipeLayout.
        if(swipeLayout!=null&&swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout!=null&&swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {
        // Replies are told apart only by the tag string they were requested with.
        if(tag.equals(REQ_ActivityList)){
            ActivityListBean bean= (ActivityListBean) obj;
            if("200".equals(bean.getStatus())){
                // A short page means the server has nothing further, so load-more is switched off
                // until the next refresh, tab or filter.
                if(bean.getData().size()<pageSize){
                    swipeLayout.setLoadMoreEnabled(false);
                }
                if(currentPage==0){
                    // On page 0, the reply's list becomes actList itself, so later pages append to
                    // that same list.
                    actList=bean.getData();
                    adapter.setDataChanged(actList);
                }else{
                    actList.addAll(bean.getData());
                    adapter.setDataChanged(actList);
                    ContentUtil.makeLog("长度",""+actList.size());
                    // This scrolls to the first new row: for example, after page 1 loads, it
                    // scrolls to position 20.
                    lv.smoothScrollToPosition(currentPage*pageSize);
                }
            }else{
                // Undoes the increment from onLoadMore so the same page is requested again next
                // time. Page 0 was never advanced.
                if(currentPage>0){
                    currentPage--;
                }
            }
        }else if(tag.equals(REQ_ActVenueTag)){
            ActTagBean bean= (ActTagBean) obj;
            if("200".equals(bean.getStatus())){
                // A successful tag reply replaces the stored tags and rebuilds the whole tab row.
                tags=bean.getData();
                setTag();
            }
        }else if(tag.equals(REQ_AreaList)){
            ActOrVenueAreaBean bean= (ActOrVenueAreaBean) obj;
            if("200".equals(bean.getStatus())){
                // Clearing before refilling keeps the list from growing duplicates when setData
                // runs again from onResume.
                arealist.clear();
                arealist.add("全部");
                for(String area:bean.getData()){
                    arealist.add(area);
                }
                // The grid is rebuilt so the highlight lands on the area that is still chosen.
                setArea();
            }
        }else if(tag.equals(REQ_VenueTagList)){
            VenueTagBean bean= (VenueTagBean) obj;
            if("200".equals(bean.getStatus())){
                venuelist.clear();
                venuelist.add("全部");
                // Venue tags are rebuilt the same way as areas, with "全部" first.
                venuelist.addAll(bean.getData());
                setVenueTag();
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String tag) {
        // A lost load-more is undone as in loadDataSuccess.
        if(tag.equals(REQ_ActivityList)&&currentPage>0){
            currentPage--;
        }
        // The refresh and load-more indicators are closed on failure as well, so they do not stay
        // spinning.
        if(swipeLayout!=null&&swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout!=null&&swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }
    }
    private void setPopwin(){
        popView= LayoutInflater.from(getActivity()).inflate(R.layout.popwin_actlist_select,null);
        // The window width is read from shared preferences under "windowWidth".
        winWidth=MyApplication.sharepref.getInt("windowWidth",0);

        // The panel takes 80% of the stored width, for example 864 px for 1080, and the full
        // height.
        popwin=new PopupWindow(popView, (int) (winWidth*0.8), ViewGroup.LayoutParams.MATCH_PARENT,false);
        // With a background drawable set, touches outside the panel dismiss it, which in turn runs
        // the reload in poponDismissListener.
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);
        popwin.setAnimationStyle(R.style.popwin_anim_style);
        popwin.setOnDismissListener(new poponDismissListener());
    }
    public void popwinShow() {
        // The backdrop is made visible and faded in to dim the page behind the panel.
        mainBgRl.setVisibility(View.VISIBLE);
        ObjectAnimator animator=ObjectAnimator.ofFloat(mainBgRl,"alpha",0f,1f);
        animator.setDuration(500);
        animator.start();
        // This check keeps repeated taps from trying to show the panel a second time.
        if(!popwin.isShowing()){
            popwin.showAtLocation(mainBgRl, Gravity.RIGHT,0,0);
        }

    }
    private void setStatusBar(){
        // setToolbarView binds the toolbar fields used below. The back button is hidden, and the
        // commit slot shows only a search icon.
        setToolbarView(view);
        backRv.setVisibility(View.GONE);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.GONE);
        commitIv.setImageResource(R.mipmap.nav_search_n);
        titleTv.setText("活动");
    }

    private void setTag(){


        // Tab titles are "全部" followed by the names of tags whose status is "1", in reply order.
        ArrayList<String> list=new ArrayList<>();
        list.add("全部");
        for(ActTagBean.Datainfo actTagBean:tags){
            if("1".equals(actTagBean.getStatus())){
                list.add(actTagBean.getTagName());
            }
        }

        tagAdapter=new TagAdapter(getActivity().getSupportFragmentManager(),list,getActivity());
        // A new ViewPager is created on every tag reply and is not added to any layout here; it
        // serves only to fill the tab row through setupWithViewPager.
        tagVp= new ViewPager(getActivity());
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
    }

    public void setArea(){
        int index=0;
        // An area that is missing from the list, including the empty "no filter" value, highlights
        // index 0, "全部".
        if(arealist.contains(areaName)){
            index=arealist.indexOf(areaName);
        }else{
            index=0;
        }
        gvadapter1=new ActListpopGvAdapter(activity,arealist,index);
        popGv1.setAdapter(gvadapter1);
    }

    public void setVenueTag(){
        int index=0;
        // This uses the same lookup as setArea, here for the venue grid.
        if(venuelist.contains(venueName)){
            index=venuelist.indexOf(venueName);
        }else{
            index=0;
        }
        gvadapter4=new ActListpopGvAdapter(activity,venuelist,index);
        popGv4.setAdapter(gvadapter4);
    }
    private void setOrderBy(){              //排序方式
        // The highlight index is orderBy-1, so the default orderBy of 1 highlights "智能排序".
        gvadapter2=new ActListpopGvAdapter(activity,orderlist,orderBy-1);
        popGv2.setAdapter(gvadapter2);
    }
    private void setOrderStatus(){         //活动状态
        // orderStatus is used directly as the highlight index.
        gvadapter3=new ActListpopGvAdapter(activity,orderStatuslist,orderStatus);




        popGv3.setAdapter(gvadapter3);
    }

    public void resetAllTag(){
        // These are the same defaults as the field initialisers. Each grid is rebuilt so its
        // highlight returns to the first option.
        areaName="";
        venueName="";
        orderBy=1;
        orderStatus=0;
        setArea();
        setVenueTag();
        setOrderBy();
        setOrderStatus();


    }
}
