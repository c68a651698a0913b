package com.qualeria.culturalPt.customView.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 通用
 * 通用下拉，上拉刷新View
 */
public class CustomSwipeLoadLayout extends SwipeToLoadLayout {

    public CustomSwipeLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLoadMoreCompleteToDefaultScrollingDuration(500);
        // most import
        // the offset for loadmore view when loadmore
        this.setLoadMoreFinalDragOffset(130);

        // the offset for release view when loadmore
        this.setLoadMoreTriggerOffset(88);

        // most import
        // the offset for refresh view when refresh
        this.setRefreshFinalDragOffset(150);

        // the offset for release view when refresh
        this.setRefreshTriggerOffset(100);

        this.setRefreshCompleteDelayDuration(300);
        this.setLoadMoreCompleteDelayDuration(300);
        this.setSwipeStyle(1);
    }

}
