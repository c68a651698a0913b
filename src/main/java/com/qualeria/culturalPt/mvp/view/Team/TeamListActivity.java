/*
 * Lists teams in a paged ListView, filtered by a tag tab, an area and a sort order, with the last
 * two chosen in a side popup. setupViews builds the views and the popup. initialized then asks the
 * presenter for the tags, the area list and the first page, and loadDataSuccess routes each answer
 * by REQID. Tab selection, refresh and closing the popup all reset currentPage to 0 and call
 * setListData with the current seltypeId, areaName and orderBy. The popup's grids only change
 * those fields and their highlight; the list reloads when the popup closes.
 */
package com.qualeria.culturalPt.mvp.view.Team;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomGridView;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.entity.AreaListBean;
import com.qualeria.culturalPt.entity.TeamListBean;
import com.qualeria.culturalPt.entity.TeamTagBean;
import com.qualeria.culturalPt.mvp.presenter.Team.TeamPresenter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.TagAdapter;
import com.qualeria.culturalPt.mvp.view.Team.adapter.TeamListAdapter;
import com.qualeria.culturalPt.mvp.view.Team.adapter.TeamListpopGvAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;

/**
 * 社团列表页
 *
 */
public class TeamListActivity extends BaseMvpActivity<TeamListActivity, TeamPresenter> {

    /**
     * Created in setTag rather than taken from the layout; it only feeds tab titles to tabLayout.
     */
    private ViewPager tagVp;
    private TabLayout tabLayout;
    private CustomSwipeLoadLayout swipeLayout;
    private ListView lv;

    private CustomRippleView selectRv;
    private CustomRippleView popCommitRv;
    private View popView;
    private TagAdapter tagAdapter;
    private TeamListAdapter adapter;
    private TeamListpopGvAdapter gvadapter1;
    private TeamListpopGvAdapter gvadapter2;
    private CustomGridView popGv1;
    private CustomGridView popGv2;
    private CustomRippleView popResetRv;
    private PopupWindow popwin;
    /**
     * Read from shared preferences under "windowWidth", falling back to 0; it sets the popup
     * width.
     */
    private int winWidth;
    private RelativeLayout mainBgRl;

    /**
     * Tag at index i belongs to tab i + 1, because tab 0 is "全部".
     */
    ArrayList<TeamTagBean.Datainfo> tags = new ArrayList<>();
    /**
     * After the area answer arrives, index 0 is "全部" and the area names follow, matching the first
     * grid's positions.
     */
    ArrayList<String> arealist = new ArrayList<>();
    /**
     * A row's position plus 1 is the orderBy value sent to the server.
     */
    ArrayList<String> orderlist = new ArrayList<>();

    private String REQ_TeamList = this.getClass().getName() + 505;
    private String REQ_TeamTag = this.getClass().getName() + 513;
    private String REQ_AreaList = this.getClass().getName() + 514;

    private int currentPage = 0;
    private int pageSize = 20;

    /**
     * An empty string means no filter for this field.
     */
    private String seltypeId = "";//默认选择全部标签
    private String areaName = "";//默认选择全部

    /**
     * 1-based, so orderBy 3 is "人气最高" at index 2.
     */
    private int orderBy = 1;//默认选择智能排序

    /**
     * Replaced by the server's list on page 0 and appended to on later pages.
     */
    ArrayList<TeamListBean.Datainfo> teamlist = new ArrayList<>();

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        mainBgRl = findViewById(R.id.main_rl);
        setStatusBar();
        tabLayout = findViewById(R.id.tabs);

        // The order matters, because each row's index decides the orderBy value.
        orderlist.add("智能排序");
        orderlist.add("发布时间");
        orderlist.add("人气最高");
        orderlist.add("招募中");

        setPopwin();

        swipeLayout = findViewById(R.id.swipeToLoadLayout);

        lv = findViewById(R.id.swipe_target);

        adapter = new TeamListAdapter(this, teamlist);
        lv.setAdapter(adapter);

        selectRv = findViewById(R.id.select_rv);

        popResetRv = popView.findViewById(R.id.reset_rv);
        popCommitRv = popView.findViewById(R.id.commit_rv);
        popGv1 = popView.findViewById(R.id.gv1);
        popGv2 = popView.findViewById(R.id.gv2);
        // Both grids start with the first item highlighted. arealist is still empty here, until
        // the area answer arrives.
        gvadapter1 = new TeamListpopGvAdapter(this, arealist, 0);
        gvadapter2 = new TeamListpopGvAdapter(this, orderlist, 0);
        popGv1.setAdapter(gvadapter1);
        popGv2.setAdapter(gvadapter2);
    }

    @Override
    protected void initialized() {
        // Three separate requests; each answer is matched by its REQID in loadDataSuccess.
        presenter.getTeamTag(REQ_TeamTag);
        presenter.getAreaList(REQ_AreaList, "3");
        setListData();
    }

    public void setListData() {
        // Offset and count go as strings: currentPage 1 with pageSize 20 sends "20" and "20",
        // followed by the user id and the three filter values.
        presenter.getTeamList(REQ_TeamList, currentPage * pageSize + "",
                pageSize + "",
                MyApplication.getUserinfo().getUserId(),
                seltypeId + "", areaName + "", orderBy + "");
    }

    @Override
    protected void setListeners() {


        selectRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                popwinShow();
            }
        });

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 0, with load-more on again. The spinner is hidden right away rather
                // than when the answer arrives.
                currentPage = 0;
                swipeLayout.setLoadMoreEnabled(true);
                swipeLayout.setRefreshing(false);
                setListData();
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page moves forward before the request; a non-"200" response or a failed
                // request steps it back.
                currentPage++;
                // The spinner stops before the request is sent.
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
        // backRv is an inherited toolbar view; pressing it closes the screen with the animated
        // finish.
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is "全部" and clears the tag filter; tab n takes tags[n - 1], so tab 2 uses
                // tags.get(1). Each selection restarts from page 0 with load-more on.
                if (tab.getPosition() > 0) {
                    seltypeId = tags.get(tab.getPosition() - 1).getDictId();
                } else {
                    seltypeId = "";
                }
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

        popGv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 clears the area filter. setArea only moves the highlight; the list is
                // not reloaded until the popup closes.
                if (position == 0) {
                    areaName = "";
                } else {
                    areaName = arealist.get(position);
                }
                setArea();
            }
        });

        popGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping "招募中" at position 3 sets orderBy to 4.
                orderBy = position + 1;
                setOrderBy();
            }
        });

        popResetRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Resets area and sort order only; the tag tab keeps its selection, and the list
                // reloads only when the popup closes.
                resetAllTag();
            }
        });

    }


    @Override
    public TeamPresenter initPresenter() {
        presenter = new TeamPresenter();
        return presenter;
    }


    @Override
    public void showProgress(String REQID) {
    }

    @Override
    public void hideProgress(String REQID) {
    }

    @Override
    public void loadDataSuccess(Object data, String REQID) {
        if (REQID.equals(REQ_TeamTag)) {
            TeamTagBean bean = (TeamTagBean) data;
            if ("200".equals(bean.getStatus())) {
                // The tag list is replaced outright.
                tags = bean.getData();
                setTag();
            }
        } else if (REQID.equals(REQ_AreaList)) {
            AreaListBean bean = (AreaListBean) data;
            if ("200".equals(bean.getStatus())) {
                // The list is rebuilt with "全部" first, so position 0 stays "all". setArea then
                // highlights the current areaName in the new list.
                arealist.clear();
                arealist.add("全部");
                for (AreaListBean.Datainfo info : bean.getData()) {
                    arealist.add(info.getDictName());
                }
                setArea();
            }
        } else if (REQID.equals(REQ_TeamList)) {
            TeamListBean bean = (TeamListBean) data;
            if ("200".equals(bean.getStatus())) {
                // A page shorter than pageSize disables load-more until a refresh, tab or filter.
                if (bean.getData().size() < pageSize) {
                    swipeLayout.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    // On page 0 the field points at the server's list, so later pages append into
                    // that same list object.
                    teamlist = bean.getData();
                    adapter.setDataChanged(teamlist);
                } else {
                    teamlist.addAll(bean.getData());
                    adapter.setDataChanged(teamlist);
                    ContentUtil.makeLog("长度", teamlist.size() + "");
                    // Scrolls to the first row of the new page: page 2 with pageSize 20 goes to
                    // position 40.
                    lv.smoothScrollToPosition(currentPage * pageSize);
                }
            } else if (currentPage > 0) {
                // Only a load-more advanced the page.
                currentPage--;
            }
        }
    }

    @Override
    public void loadDataError(Throwable e, String REQID) {
        // The base class handles the error first; the page rollback follows.
        super.loadDataError(e, REQID);
        // A lost load-more is undone as a non-"200" answer is.
        if (REQID.equals(REQ_TeamList) && currentPage > 0) {
            currentPage--;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_list;
    }

    private void setStatusBar() {

        // setToolbarView must run first, because the inherited backIv, backTv, commitIv and
        // titleTv are used right after it.
        setToolbarView();
        backIv.setVisibility(View.VISIBLE);
        backTv.setVisibility(View.GONE);
        commitIv.setVisibility(View.GONE);
        commitIv.setVisibility(View.GONE);

        titleTv.setText("文化社团");
    }

    private void setTag() {
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        for (TeamTagBean.Datainfo info : tags) {
            list.add(info.getDictName());
        }
        // Tab titles are "全部" and then each tag's name. The pager is not placed in any layout;
        // setupWithViewPager rebuilds tabLayout's tabs from it.
        tagAdapter = new TagAdapter(getSupportFragmentManager(), list, this);
        tagVp = new ViewPager(this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
    }

    /**
     * Finds the grid position of areaName and falls back to 0 ("全部") when it is absent. The empty
     * default is never in the list, so it maps to 0.
     */
    public void setArea() {
        int selectArea = 0;
        if (arealist.contains(areaName)) {
            selectArea = arealist.indexOf(areaName);
        }

        // A new adapter is built on every call, which is how the highlight moves.
        gvadapter1 = new TeamListpopGvAdapter(this, arealist, selectArea);
        popGv1.setAdapter(gvadapter1);
    }

    private void setOrderBy() {
        // orderBy minus 1 turns the server value back into the grid position.
        gvadapter2 = new TeamListpopGvAdapter(this, orderlist, orderBy - 1);
        popGv2.setAdapter(gvadapter2);
    }

    /**
     * 重置所有筛选选项
     */
    public void resetAllTag() {
        areaName = "";
        orderBy = 1;
        setArea();
        setOrderBy();
    }

    private void setPopwin() {
        popView = LayoutInflater.from(this).inflate(R.layout.popwin_teamlist_select, null);
        winWidth = MyApplication.sharepref.getInt("windowWidth", 0);

        // The popup is 80% of the stored window width (1080 gives 864) and full height. Focus is
        // turned on afterwards with setFocusable.
        popwin = new PopupWindow(popView, (int) (winWidth * 0.8),
                LinearLayout.LayoutParams.MATCH_PARENT, false);

        // The background, together with outside-touchable and focusable, lets a touch outside the
        // popup close it.
        popwin.setBackgroundDrawable(new ColorDrawable());

        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);

        popwin.setAnimationStyle(R.style.popwin_anim_style);

        popwin.setOnDismissListener(new poponDismissListener());
    }

    // 关闭筛选弹窗时淡出背景并刷新列表
    class poponDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs on every dismissal, whether from the commit button or an outside touch. Each time,
         * the list reloads from page 0 with the current filters and load-more on.
         */
        @Override
        public void onDismiss() {
            // Fades the dimmed background out over 500 ms, the reverse of popwinShow.
            ObjectAnimator disout = ObjectAnimator
                    .ofFloat(mainBgRl, "alpha", 1f, 0f);
            disout.setDuration(500);
            disout.start();
            currentPage = 0;
            swipeLayout.setLoadMoreEnabled(true);
            setListData();
        }
    }

    /**
     * Makes the background visible and fades it in, opens the popup at the right edge unless it is
     * already showing, then redraws both grids to match the current areaName and orderBy.
     */
    public void popwinShow() {
        mainBgRl.setVisibility(View.VISIBLE);
        ObjectAnimator disin = ObjectAnimator.ofFloat(mainBgRl,
                "alpha", 0f, 1f);
        disin.setDuration(500);
        disin.start();
        if (!popwin.isShowing()) {
            popwin.showAtLocation(mainBgRl,
                    Gravity.RIGHT, 0, 0);
        }
        setArea();
        setOrderBy();
    }
}
