package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;

import com.qualeria.culturalPt.base.MyBasicAdapter;

/**
 * 热门搜索: SearchActivity gives it no data, so it shows no rows.
 */
public class SearchHotAdapter extends MyBasicAdapter {

    public SearchHotAdapter(Context context) {
        super(context);
    }
}
