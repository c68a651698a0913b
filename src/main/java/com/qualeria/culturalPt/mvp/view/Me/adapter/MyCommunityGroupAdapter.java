/*
 * Inflates item_mygroup_list rows and caches their title, subtitle and cover views in a ViewHolder
 * stored as the view's tag; getView sets no text or image, so rows show the layout as inflated.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.MyBasicAdapter;

import java.util.ArrayList;

public class MyCommunityGroupAdapter extends MyBasicAdapter {
	public MyCommunityGroupAdapter(Context context, ArrayList<Object> arrayList) {
		super(context, arrayList);
	}

	public MyCommunityGroupAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_mygroup_list,
					null);

			// The holder is built only for a new view; a recycled view already carries it as its
			// tag.
			ViewHolder holder = new ViewHolder();
			holder.titleTextView = convertView
					.findViewById(R.id.mygroup_title);
			holder.subtitleTextView = convertView
					.findViewById(R.id.mygroup_subtitle);
			holder.coverImageView = convertView
					.findViewById(R.id.mygroup_image);
			convertView.setTag(holder);
		} else {
			ViewHolder mViewHolder = (ViewHolder) convertView.getTag();

		}
		return convertView;
	}

	/**
	 * Child views found once per inflated row.
	 */
	private class ViewHolder {
		TextView titleTextView;
		TextView subtitleTextView;
		ImageView coverImageView;
	}
}
