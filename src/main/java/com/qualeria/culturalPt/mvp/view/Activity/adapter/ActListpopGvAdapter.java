/*
 * Fills a grid with one text cell per string of list, drawing the cell at selectIndex in white
 * text on the dark rounded background and every other cell in normal text on the grid background.
 * The selection is fixed at construction, so showing another choice means building a new adapter.
 */
package com.qualeria.culturalPt.mvp.view.Activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeria.culturalPt.R;

import java.util.ArrayList;

/**
 * Grid of filter choices in the list popups. The entry at selectIndex is drawn as selected; a new
 * selection is shown by building a new adapter. Taps are handled by the grid's item listener.
 */
public class ActListpopGvAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;
    /**
     * Position drawn as selected; a value outside the list, such as -1, marks no cell.
     */
    int selectIndex;

    public ActListpopGvAdapter(Context context, ArrayList<String> list, int selectIndex) {
        this.context = context;
        this.list = list;
        this.selectIndex = selectIndex;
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
        // A new cell is inflated on each call, so the colours set below always start from the
        // layout's defaults.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_actlist_popgv, null);
        TextView textView = convertView.findViewById(R.id.tv);
        RelativeLayout layout = convertView.findViewById(R.id.bg_rl);
        textView.setText(list.get(position));
        // Only an exact match of position and selectIndex gets the selected look.
        if (position == selectIndex) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.google_white));
            layout.setBackgroundResource(R.drawable.corner_system_2dp_dark_bt);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
            layout.setBackgroundResource(R.drawable.corner_gvbg_bt);
        }
        return convertView;
    }
}
