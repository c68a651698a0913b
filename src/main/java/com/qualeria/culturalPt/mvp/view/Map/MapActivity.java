/*
 * Shows venues as markers on an AMap map, filtered by a row of tag tabs, with a bottom bar for the
 * focused venue. initialized() requests the tag list and the first venue page and then sets up the
 * map. Both replies come back through loadDataSuccess, which tells them apart by request tag. A
 * venue reply goes through refresh(), which builds mList as map points parallel to venuelist and
 * focuses the first one; marker clicks move that focus and tab changes reload the list.
 * mCurrentIndex indexes both lists at once, the bottom-bar buttons read the venue at that index,
 * and navigation also needs a location from the map callback.
 */
package com.qualeria.culturalPt.mvp.view.Map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.andexert.library.RippleView;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.entity.VenueTagBean;
import com.qualeria.culturalPt.mvp.presenter.Me.MapPresenter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.TagAdapter;
import com.qualeria.culturalPt.mvp.view.App.SearchActivity;
import com.qualeria.culturalPt.theThird.navi.Pot;
import com.qualeria.culturalPt.theThird.navi.Pots;
import com.qualeria.culturalPt.theThird.navi.map.LocationCallback;
import com.qualeria.culturalPt.theThird.navi.map.MapController;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.ArrayList;

/**
 * Serves as its own location callback and marker click listener; initMap registers both on the
 * MapController.
 */
public class MapActivity extends BaseMvpActivity<MapActivity,MapPresenter> implements LocationCallback, AMap.OnMarkerClickListener {

    private SupportMapFragment mSupportMapFragment;
    private MapController mController;
    /**
     * Map points built from venuelist in refresh(), where index i here and in venuelist refer to
     * the same venue; null until the first successful venue reply.
     */
    private ArrayList<Pot> mList;
    private ImageView mNaviGo;
    private TextView mAddress;
    private LinearLayout mBottomInfoBar;
    /**
     * Latest fix from onLcationed; it stays null until the first location arrives, and the
     * navigation button will not route while it is null.
     */
    private AMapLocation mAMapLocation;
    private TextView mVenueName;
    private TextView mVenueCostDesc;
    private TextView mVenueDetail;
    private TextView mVenueEvent;
    /**
     * Request tags made of the class name plus a suffix, so loadDataSuccess can tell the
     * venue-list reply from the tag-list reply.
     */
    private  String REQ_VenueList = getClass().getName() + "503";
    private  String REQ_VenueTagList = getClass().getName() + "515";
    /**
     * Paging values are sent as strings by setListData; in this class currentPage is only changed
     * by the decrement after a failed reply.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    private String selectedTagName = "";
    private String areaName = "";
    private int selectBy = -1;
    private TabLayout tabLayout;
    private TagAdapter tagAdapter;
    ArrayList<String> tags = new ArrayList<>();
    public ArrayList<VenueListBean.Datainfo> venuelist = new ArrayList<>();

    private ViewPager tagVp;
    /**
     * Index of the focused venue in both venuelist and mList; refresh resets it to 0 and
     * onMarkerClick sets it.
     */
    private  int mCurrentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    /**
     * Tag page currently shown. It starts at 0, the unfiltered tab, so selecting page 0 again does
     * not reload.
     */
    private int mCurrentPosition = 0;
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText("文化地图");
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.GONE);
        commitIv.setVisibility(View.VISIBLE);
        // The right-hand toolbar button shows only the search icon, which setListeners wires to
        // SearchActivity.
        commitIv.setImageResource(R.mipmap.nav_search_n);
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        tabLayout = findViewById(R.id.tabs);
        mVenueEvent =  findViewById(R.id.text_venue_event);
        mVenueDetail = findViewById(R.id.text_venue_detail);
        mBottomInfoBar = findViewById(R.id.bottom_info_bar);
        mAddress = findViewById(R.id.text_address);
        mVenueName = findViewById(R.id.text_venue_name);
        mVenueCostDesc = findViewById(R.id.text_cost_desc);
        mNaviGo = findViewById(R.id.img_navi_go);

    }


    @Override
    protected void initialized() {
        // The venue reply is drawn through mController, which initMap creates at the end of this
        // method.
        presenter.getVenueTagList(REQ_VenueTagList, "1", MyApplication.getUserinfo().getUserId());
        setListData();
        initMap();

    }
    private void setListData(){
        // Sends the paging values and the current tag and area filters as strings; an empty
        // selectedTagName requests the unfiltered list. The reply is handled in loadDataSuccess
        // under REQ_VenueList.
        presenter.getVenueList(REQ_VenueList, "" + currentPage, "" + pageSize,
                "" + selectedTagName, "" + areaName,null);
    }
    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        mNaviGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导航
                if (mAMapLocation != null) {
                    // Routes from the last located position to the focused venue. The start
                    // carries no name or address, and the end carries the venue's address.
                    // Coordinates come from mList and the address from venuelist at the same
                    // index.
                    LatLng start = new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
                    VenueListBean.Datainfo datainfo = venuelist.get(mCurrentIndex);
                    LatLng end = mList.get(mCurrentIndex).getLatlng();
                    showRouteActivity(MapActivity.this, new Pot(start.latitude, start.longitude, "", ""), new Pot(end.latitude, end.longitude, "", datainfo.getVenueAddress()));
                } else {
                    ContentUtil.makeToast(MapActivity.this, "定位中，请稍候");
                }
            }
        });
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(MapActivity.this, SearchActivity.class);
                // The extra tells SearchActivity that the search was opened from the venue map.
                intent.putExtra("from", "venue");
                startActivityHasAnim(intent);
            }
        });
        mVenueEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when MyApplication.isloginAndToLogin reports false, so the page
                // below needs a logged-in user id.
                if (!MyApplication.isloginAndToLogin(MapActivity.this)) return;
                // Opens the activity-list page for the focused venue and the current user in the
                // in-app web view.
                String url = "https://culture.example/wechatActivity/preActivityList.do?venueId="
                        + venuelist.get(mCurrentIndex).getVenueId() + "&userId="
                        + MyApplication.getUserinfo().getUserId() + "&sourceCode=pt";
                Intent intent = new Intent(MapActivity.this, NativeWebViewActivity.class);
                intent.putExtra("url", url);
                startActivityHasAnim(intent);
            }
        });
        mVenueDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the event button, the detail page needs no login check and is started
                // without the transition animation.
                String detailUrl = StringUtils.getDetailUrl(1, venuelist.get(mCurrentIndex).getVenueId());
                Intent intent = new Intent(MapActivity.this, NativeWebViewActivity.class);
                intent.putExtra("url", detailUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    public MapPresenter initPresenter() {
        presenter = new MapPresenter();
        return presenter;
    }

    @Override
    public void showProgress(String TAG) {

    }

    @Override
    public void hideProgress(String TAG) {

    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        // The request tag decides how data is cast; a reply under any other tag is ignored.
        if (TAG.equals(REQ_VenueList)) {
            //列表数据
            VenueListBean venueListBean = (VenueListBean) data;
            // Only status "200" counts as success. The new list replaces the old one instead of
            // being appended; on failure currentPage is stepped back, but never below 0.
            if ("200".equals(venueListBean.getStatus())) {
                venuelist = venueListBean.getData();
                refresh(venuelist);
            } else if (currentPage > 0) {
                currentPage--;
            }
        } else if (TAG.equals(REQ_VenueTagList)) {

            VenueTagBean tagBeanl = (VenueTagBean) data;
            if ("200".equals(tagBeanl.getStatus())) {
                // "全部" at position 0 is the unfiltered entry; onPageSelected maps position 0 to an
                // empty selectedTagName and every other position to its tag text.
                tags = new ArrayList<>();
                tags.add("全部");
                tags.addAll(tagBeanl.getData());
                setTag();
            }
        }
    }
    private void setTag() {
        // A fresh adapter and ViewPager are built for each tag reply. setupWithViewPager fills the
        // TabLayout from the adapter, and selecting a tab changes the pager's page, which reaches
        // onPageSelected below.
        tagAdapter = new TagAdapter(getSupportFragmentManager(), tags,this);
        tagVp = new ViewPager(this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
        tagVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with tags = [全部, A, B], selecting position 2 clears the markers, sets
                // selectedTagName to B and requests the list again. Selecting 2 a second time does
                // nothing.
                if(position != mCurrentPosition){
                    mController.clearMarkers(true);
                    if (position == 0) {
                        selectedTagName = "";
                    } else {
                        selectedTagName = tags.get(position);
                    }
                    setListData();
                    mCurrentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }




    private void initMap() {
        // Binds the controller to the layout's map fragment, starts locating with this activity as
        // context and LocationCallback, and sends marker clicks to onMarkerClick.
        mController = new MapController();
        mSupportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mController.createMapIfNeed(mSupportMapFragment);
        mController.init();
        mController.initDefaultLocation(this,this);
        mController.setOnMarkClickListener(this);
    }

    /**
     * Redraws every marker: it clears the map, gives focusePosition the focus marker and moves the
     * camera there. Example: with 3 points and focusePosition 1, points 0 and 2 get plain markers
     * and the camera moves to point 1.
     */
    private void addMapMarker(int focusePosition) {
        mController.clearMarkers(true);
        final int size = mList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (focusePosition == i) {
                    mController.addFocuseMarkersToMap(mList.get(i).getLatlng());
                    mController.moveTo(mList.get(i).getLatlng());
                } else {
                    mController.addMarkersToMap(mList.get(i).getLatlng());
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker is matched back to its point by position. An index of -1 means no
        // match and leaves the focus and bar unchanged. The listener returns true in both cases,
        // marking the click as handled.
        int index = Pots.findPotIndex(mList, marker.getPosition());
        if (index != -1) {
            mCurrentIndex = index;
            addMapMarker(index);
            refreshBottomBar();
        }
        return true;
    }

    @Override
    public void onLcationed(AMapLocation aMapLocation) {
        // Only the latest location is kept; it is read when the navigation button is pressed.
        this.mAMapLocation = aMapLocation;
    }

    @Override
    public void onError(AMapLocation errLocation) {
        // A failed fix is only logged, so mAMapLocation keeps its previous value, which may be
        // null.
        ContentUtil.makeLog("定位失败", "定位失败," + errLocation.getErrorCode() + ": " + errLocation.getErrorInfo());
    }

    private void refresh(ArrayList<VenueListBean.Datainfo> datas) {
        mList = new ArrayList<>();
        // Iterates over a copy because datas itself is edited inside the loop; removing from the
        // list being iterated would throw ConcurrentModificationException.
        for (VenueListBean.Datainfo data : new ArrayList<>(datas)) {
            // A venue with a null or non-numeric coordinate gets no marker and leaves datas too,
            // so datas and mList stay in the same order.
            double latitude, longitude;
            try {
                latitude = Double.parseDouble(data.getVenueLat());
                longitude = Double.parseDouble(data.getVenueLon());
            } catch (NullPointerException | NumberFormatException e) {
                datas.remove(data);
                continue;
            }
            Pot pot = new Pot(latitude, longitude, data.getVenueName(), data.getVenueAddress());
            mList.add(pot);
        }
        // With at least one valid venue, the first one is focused; with none, the bottom bar is
        // hidden and no markers are drawn.
        if(mList.size() >0) {
            mCurrentIndex = 0;
            addMapMarker(0);
            refreshBottomBar();
        }else{
            mBottomInfoBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads venuelist at mCurrentIndex. This index is valid because refresh removed from venuelist
     * the same entries it left out of mList.
     */
    private void refreshBottomBar() {
        mBottomInfoBar.setVisibility(View.VISIBLE);
        VenueListBean.Datainfo datainfo = venuelist.get(mCurrentIndex);
        mAddress.setText("地址：" + datainfo.getVenueAddress());
        mVenueName.setText(datainfo.getVenueName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is released after the base teardown, and the references are dropped.
        mController.destroy();
        mController = null;
        mSupportMapFragment = null;
    }

    /**
     * The Pot objects travel as parcelable extras under RouteActivity's keys, and
     * RouteActivity.initData reads them back.
     */
    public static void showRouteActivity(Context context, Pot start, Pot end) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra(RouteActivity.KEY_START, start);
        intent.putExtra(RouteActivity.KEY_END, end);
        context.startActivity(intent);
    }
}
