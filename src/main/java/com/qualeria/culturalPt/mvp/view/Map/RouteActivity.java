/*
 * Draws a route between two points passed in the starting intent, by walking, bus or car. onCreate
 * binds the views, reads the start and end Pots, then builds the map, marks the destination and
 * searches the default bus route. The radio group only records the chosen mode in mType. go()
 * turns mType into a search through MapController, and the results come back in
 * routeSearchListener, which draws the first path of a successful reply. After a mode change, a
 * new search is started through route(View).
 */
package com.qualeria.culturalPt.mvp.view.Map;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.gyf.immersionbar.ImmersionBar;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.mvp.view.Map.segment.SegmentedGroup;
import com.qualeria.culturalPt.theThird.navi.Pot;
import com.qualeria.culturalPt.theThird.navi.map.MapController;

import java.util.List;

/**
 * Handles its own clicks (back button and menu toggle) and changes of travel mode.
 */
public class RouteActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Extra keys shared with MapActivity.showRouteActivity.
     */
    public final static String KEY_START = "start";
    public final static String KEY_END = "end";
    private TextView mToolbarTitleTv;
    private CustomRippleView mToolbarBackRv;
    private CustomRippleView mToolbarCommitRv;
    private TextView mAddress;
    private LinearLayout mLayout;
    private EditText mTarget;
    private SegmentedGroup mSegmentedGroup;
    private ImageView mToggle;
    /**
     * True while the options layout is shown; initView starts it at true and showOrHideMenu flips
     * it.
     */
    private boolean mStatus;
    private SupportMapFragment mSupportMapFragment;
    private MapController mController;
    private Pot mEnd;
    private Pot mStart;
    /**
     * Chosen travel mode: 0 is walking, 1 is bus and 2 is driving, as mapped in onCheckedChanged
     * and read by go().
     */
    private int mType;
    /**
     * Each callback logs the result code. It draws only when the code is CODE_AMAP_SUCCESS and at
     * least one path came back, using the first path with the result's own start and target
     * points; otherwise nothing is drawn.
     */
    private RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult result, int code) {
            Log.e("AmapErr", "code = " + code);
            if (AMapException.CODE_AMAP_SUCCESS == code) {
                List<BusPath> busPathList = result.getPaths();
                if (busPathList.size() > 0) {
                    BusPath busPath = busPathList.get(0);
                    LatLonPoint startPosition = result.getStartPos();
                    LatLonPoint targetPosition = result.getTargetPos();
                    mController.addBusRouteOverlay(getApplicationContext(), busPath, startPosition, targetPosition);
                }
            }
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int code) {
            Log.e("AmapErr", "code = " + code);
            if (AMapException.CODE_AMAP_SUCCESS == code) {
                List<DrivePath> paths = result.getPaths();
                if (paths.size() > 0) {
                    DrivePath drivePath = paths.get(0);
                    LatLonPoint startPosition = result.getStartPos();
                    LatLonPoint targetPosition = result.getTargetPos();
                    mController.addDriveRouteOverlay(getApplicationContext(), drivePath, startPosition, targetPosition);
                }
            }

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int code) {
            Log.e("AmapErr", "code = " + code);
            if (AMapException.CODE_AMAP_SUCCESS == code) {
                List<WalkPath> paths = result.getPaths();
                if (paths.size() > 0) {
                    WalkPath walkPath = paths.get(0);
                    LatLonPoint startPosition = result.getStartPos();
                    LatLonPoint targetPosition = result.getTargetPos();
                    mController.addWalkRouteOverlay(getApplicationContext(), walkPath, startPosition, targetPosition);
                }
            }

        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initView runs before initData because initData writes into mAddress and mTarget.
        // initData runs before initMap because initMap marks mEnd and go() reads mStart and mEnd.
        setContentView(R.layout.activity_route);
        initView();
        initData();
        initMap();
    }

    private void initToolbar() {
        // Applies status-bar styling, then sets up the toolbar: it sets the title, sends the back
        // button to onClick and hides the commit button.
        ImmersionBar.with(this).init();
        mToolbarTitleTv = findViewById(R.id.toolbar_title_tv);
        mToolbarTitleTv.setText("查看路线");

        mToolbarBackRv = findViewById(R.id.toolbar_back_rv);
        mToolbarBackRv.setOnClickListener(this);

        mToolbarCommitRv = findViewById(R.id.toolbar_commit_rv);
        mToolbarCommitRv.setVisibility(View.GONE);
    }

    private void initView() {
        initToolbar();
        mAddress = findViewById(R.id.text_address);
        mLayout = findViewById(R.id.layout);
        mTarget = findViewById(R.id.edit_target);
        mSegmentedGroup = findViewById(R.id.segmented);
        mToggle = findViewById(R.id.img_menu_toggle);
        mSegmentedGroup.setOnCheckedChangeListener(this);
        mToggle.setOnClickListener(this);
        RadioButton radioButton = findViewById(R.id.btn_bus);
        // Bus is pre-checked to match the default mode set in initData, and the menu starts open
        // with the matching toggle icon.
        radioButton.setChecked(true);
        mToggle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_menu_toggle_on));
        mLayout.setVisibility(View.VISIBLE);
        mStatus = true;
    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras must be present: mEnd is dereferenced right away and mStart later in
        // route(). The destination address fills both the label and the editable target field.
        if (intent != null) {
            mStart = intent.getParcelableExtra(KEY_START);
            mEnd = intent.getParcelableExtra(KEY_END);
            mAddress.setText(String.format("地址：%s", mEnd.getAddress()));
            mAddress.setVisibility(View.VISIBLE);
            mTarget.setText(mEnd.getAddress());
        }
        mType = 1;//公交默认
    }

    private void initMap() {
        mController = new MapController();
        mSupportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mController.createMapIfNeed(mSupportMapFragment);
        mController.init();
        // The destination gets the focus marker, and the camera moves there before the first
        // search is sent.
        if (mEnd != null) {
            mController.addFocuseMarkersToMap(mEnd.getLatlng());
            mController.moveTo(mEnd.getLatlng());
        }
        mController.enableCompass();
        go();//初始化默认路线为公交
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map controller after the base teardown, then drops the view and point
        // references.
        mController.destroy();
        mController = null;
        mSupportMapFragment = null;
        mStart = null;
        mEnd = null;
        mTarget = null;
        mSegmentedGroup = null;
        mToggle = null;
    }

    private void route(int type, int strategy) {
        // Coordinates come from the intent's Pots, and the search result arrives in
        // routeSearchListener.
        LatLng start = mStart.getLatlng();
        LatLng end = mEnd.getLatlng();
        mController.route(getApplicationContext(), start, end, routeSearchListener, type, strategy);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_rv:
                finish();
                break;
            case R.id.img_menu_toggle:
                showOrHideMenu();
                break;
        }
    }

    /**
     * Public entry point taking a View; it repeats the search for the mode currently in mType.
     */
    public void route(View view) {
        go();
    }

    private void go() {
        // The mode index is also passed as the strategy argument; a value outside 0–2 starts no
        // search.
        switch (mType) {
            case 0:
                route(MapController.ROUTE_TYPE_WALK, 0);
                break;
            case 1:
                route(MapController.ROUTE_TYPE_BUS, 1);
                break;
            case 2:
                route(MapController.ROUTE_TYPE_DRIVE, 2);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only records the mode; no search starts until go() runs again.
        switch (checkedId) {
            case R.id.btn_walk:
                mType = 0;
                break;
            case R.id.btn_bus:
                mType = 1;
                break;
            case R.id.btn_drive:
                mType = 2;
                break;
        }
    }

    private void showOrHideMenu() {
        // Flips between hidden and shown and swaps the toggle icon to match.
        if (mStatus) {
            mToggle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_menu_toggle));
            mLayout.setVisibility(View.GONE);
        } else {
            mToggle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_menu_toggle_on));
            mLayout.setVisibility(View.VISIBLE);
        }
        mStatus = !mStatus;
    }

}
