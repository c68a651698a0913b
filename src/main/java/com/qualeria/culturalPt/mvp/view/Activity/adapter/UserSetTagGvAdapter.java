/*
 * Shows tags in a grid, where a status of "1" marks a tag as chosen with white text on a dark
 * background. Tapping a cell changes the status on the bean itself and refreshes the grid, so the
 * chosen state lives in the caller's list and not in the views.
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
import com.qualeria.culturalPt.entity.ActTagBean;

import java.util.ArrayList;

public class UserSetTagGvAdapter extends BaseAdapter {
    Context                    context;
    ArrayList<ActTagBean.Datainfo> list;

    public UserSetTagGvAdapter(Context context, ArrayList<ActTagBean.Datainfo> list) {
        this.context = context;
        // The reference is kept without a copy, so status changes made here are visible to whoever
        // owns the list.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ActTagBean.Datainfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActTagBean.Datainfo bean = list.get(position);
        // A new view is inflated on every call and convertView is not reused, so each cell starts
        // from the layout's defaults.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_actlist_popgv, null);
        TextView textView = convertView.findViewById(R.id.tv);
        RelativeLayout layout = convertView.findViewById(R.id.bg_rl);
        textView.setText(bean.getTagName());
        if ("1".equals(bean.getStatus())) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.google_white));
            layout.setBackgroundResource(R.drawable.corner_system_2dp_dark_bt);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_normal));
            layout.setBackgroundResource(R.drawable.corner_gvbg_bt);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle sends "1" to "2" and every other value, including null, to "1". The
                // refresh then calls getView again, so the colours follow the new status.
                if ("1".equals(bean.getStatus())) {
                    bean.setStatus("2");
                } else {
                    bean.setStatus("1");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
