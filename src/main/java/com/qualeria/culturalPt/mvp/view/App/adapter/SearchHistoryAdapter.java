/*
 * Shows search history records, each a ContentValues, as single text rows; the list goes to
 * MyBasicAdapter, which serves getItem.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualeria.culturalPt.base.MyBasicAdapter;

import java.util.ArrayList;

/**
 * 搜索历史: one row per record, showing its "content" value.
 */
public class SearchHistoryAdapter extends MyBasicAdapter {

    public SearchHistoryAdapter(Context context, ArrayList<ContentValues> list) {
        // The raw cast lets the ContentValues list pass to the base constructor.
        super(context, (ArrayList) list);
    }

    public void setDataChanged(ArrayList<ContentValues> list) {
        setDatalist(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why the cast below holds.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView).setText(((ContentValues) getItem(position)).getAsString("content"));
        return convertView;
    }
}
