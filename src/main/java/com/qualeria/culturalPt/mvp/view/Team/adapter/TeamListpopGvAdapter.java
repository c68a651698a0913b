package com.qualeria.culturalPt.mvp.view.Team.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeria.culturalPt.R;

import java.util.ArrayList;

/**
 * Option grid of the club filter popup. The option at selectedIndex is drawn as selected; the
 * screen builds a new adapter whenever the selection changes.
 */
public class TeamListpopGvAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;
    int selectedIndex;

    public TeamListpopGvAdapter(Context context, ArrayList<String> list, int selectedIndex) {
        this.context = context;
        this.list = list;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.magin_10);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(list.get(position));
        if (position == selectedIndex) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.google_white));
            tv.setBackgroundResource(R.drawable.corner_system_2dp_dark_bt);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
            tv.setBackgroundResource(R.drawable.corner_gvbg_bt);
        }
        return tv;
    }
}
