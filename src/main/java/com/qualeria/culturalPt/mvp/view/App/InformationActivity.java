/*
 * Shows the information list as two tabs, "all" with type 0 and "recommend" with type 1, each
 * backed by a pager page built from the same list of type beans. The tab names are added to the
 * custom tab layout first. The pager is then wired to the inner TabLayout so swipes move the tab
 * indicator, and tabs and pager are linked. The back button closes the screen with an animation.
 * Progress and data callbacks do nothing here.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.EnhanceTabLayout;
import com.qualeria.culturalPt.entity.InformationTypeBean;
import com.qualeria.culturalPt.mvp.presenter.App.InformationPresenter;
import com.qualeria.culturalPt.mvp.view.App.adapter.InformationFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class InformationActivity extends BaseMvpActivity<InformationActivity, InformationPresenter> {

    private EnhanceTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();
        titleTv.setText(getString(R.string.tags_information));
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initialized() {
        List<InformationTypeBean> typeBeanList = new ArrayList<InformationTypeBean>();
        // List order sets both tab order and page order, so tabs and pages stay matched by
        // position.
        typeBeanList.add(new InformationTypeBean(getString(R.string.type_all), 0));
        typeBeanList.add(new InformationTypeBean(getString(R.string.type_recommend), 1));

        for (int i = 0; i < typeBeanList.size(); i++) {
            mTabLayout.addTab(typeBeanList.get(i).getName());
        }

        InformationFragmentAdapter fragmentAdapter = new InformationFragmentAdapter(getSupportFragmentManager(), typeBeanList);
        mViewPager.setAdapter(fragmentAdapter);
        // The listener needs the wrapped TabLayout, not the custom layout, because it follows
        // pager swipes on a standard TabLayout.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));

        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Runs only after the ripple effect finishes, so the animation completes before
                // the screen closes.
                finishHasAnim();
            }
        });
    }

    @Override
    public InformationPresenter initPresenter() {
        presenter = new InformationPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void showProgress(String requestTag) {

    }

    @Override
    public void hideProgress(String requestTag) {

    }

    @Override
    public void loadDataSuccess(Object data, String requestTag) {

    }
}
