/*
 * Turns a list of activity records into cards for a horizontal list: setList swaps the data and
 * redraws, and getView fills a reused or new card with the picture loaded at 500 by 500 pixels
 * through the shared image loader, plus the name, address and start time.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.HomeActListBean;
import com.qualeria.culturalPt.util.BitmapUtils;

import java.util.List;

/**
 * The recommended-activities row of the home page: one card per activity with its picture, name,
 * address and start time, in the card layout of HomeActivityGalleryAdapter.
 */
public class Recomm_HorListAdapter extends BaseAdapter {
    private Context context;
    private List<HomeActListBean.Datainfo> list;

    public Recomm_HorListAdapter(Context context, List<HomeActListBean.Datainfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the list view asks for its rows again.
     */
    public void setList(List<HomeActListBean.Datainfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeActListBean.Datainfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card is reused as is; every field is set again below, so nothing of its
        // previous activity stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_activitygallery, parent, false);
        }
        HomeActListBean.Datainfo item = list.get(position);
        // doAliUrl appends a resize request, so the picture arrives filled and cut to 500 by 500;
        // a null or empty icon URL passes through unchanged.
        MyApplication.imageLoader.displayImage(BitmapUtils.doAliUrl(item.getActivityIconUrl(), 500, 500),
                (ImageView) convertView.findViewById(R.id.home_actvp_iv), MyApplication.options);
        ((TextView) convertView.findViewById(R.id.home_actvp_name_tv)).setText(item.getActivityName());
        ((TextView) convertView.findViewById(R.id.home_actvp_adress_tv)).setText("地点：" + item.getActivityAddress());
        ((TextView) convertView.findViewById(R.id.home_actvp_time_tv)).setText("时间：" + item.getActivityStartTime());
        return convertView;
    }
}
