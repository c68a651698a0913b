/*
 * Lists rows of the item_myscore_detail layout: a row is inflated only when no recycled view is
 * passed, and no list element is bound, so each row appears as inflated whatever the list holds.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.MyBasicAdapter;

import java.util.ArrayList;

/**
 * Description: 更多的积分模块
 */
public class MoreScoreAdapter extends MyBasicAdapter {
    public MoreScoreAdapter(Context context, ArrayList<Object> arrayList) {
        super(context, arrayList);
    }

    public MoreScoreAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_myscore_detail, null);
        }

        return convertView;
    }

}
