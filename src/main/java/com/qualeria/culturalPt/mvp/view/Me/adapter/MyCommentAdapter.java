/*
 * Shows comment rows from item_mycomment_list, caching their four child views in a ViewHolder kept
 * as the row's tag. Only the picture strip's visibility is bound per position: row 1 hides it,
 * every other row shows it.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.MyBasicAdapter;

import java.util.ArrayList;

public class MyCommentAdapter extends MyBasicAdapter {
    public MyCommentAdapter(Context context, ArrayList<Object> arrayList) {
        super(context, arrayList);
    }

    public MyCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_mycomment_list, null);

            // Views are looked up once per inflation; recycled rows reuse them through the tag.
            ViewHolder holder = new ViewHolder();
            holder.titleTextView = convertView.findViewById(R.id.mycomment_title);
            holder.dateTextView = convertView.findViewById(R.id.mycomment_date);
            holder.commentTextView = convertView.findViewById(R.id.mycomment_comment);
            holder.scrollView = convertView.findViewById(R.id.mycomment_pics);

            // A new view shows its pictures except on row 1; a recycled one is set again below.
            if (position == 1){
                holder.scrollView.setVisibility(View.GONE);
            }


            convertView.setTag(holder);

        }else {
            // A recycled row already carries the holder set at inflation; only the pictures'
            // visibility is bound here.
            ViewHolder mViewHolder = (ViewHolder)convertView.getTag();
            // Both cases must be set here, since a recycled row may arrive from position 1 with
            // its strip hidden or go to position 1 with it shown.
            mViewHolder.scrollView.setVisibility(position == 1 ? View.GONE : View.VISIBLE);



        }

        return convertView;
    }


    /**
     * Holds the row's child views so getView need not search the layout again on reuse.
     */
    private class ViewHolder{
        TextView titleTextView;
        TextView dateTextView;
        TextView commentTextView;
        ScrollView scrollView;
    }


}
