/*
 * Binds order rows for venue bookings: each element is cast to OrderVenueBean, and six of its
 * fields fill the text views of item_myorder_venue. Child views are found once per inflated row
 * and stored as its tag for reuse.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.MyBasicAdapter;
import com.qualeria.culturalPt.entity.OrderVenueBean;

import java.util.ArrayList;

public class MyOrderWithVenueListAdapter extends MyBasicAdapter {

	public MyOrderWithVenueListAdapter(Context context,
			ArrayList<Object> arrayList) {
		super(context, arrayList);
	}

	public MyOrderWithVenueListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every element must be an OrderVenueBean; another type fails the cast.
		OrderVenueBean bean = (OrderVenueBean) mArrayList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {

			// Only a view that isn't recycled is inflated and given a new holder.
			convertView = View.inflate(mContext,
					R.layout.item_myorder_venue, null);
			holder = new ViewHolder();
			holder.orderNoTextView = convertView
					.findViewById(R.id.myorder_orderno);
			holder.orderDateTextView = convertView
					.findViewById(R.id.myorder_create_date);
			holder.orderVenueNameTextView = convertView
					.findViewById(R.id.myorder_list_venuename);
			holder.addressTextView = convertView
					.findViewById(R.id.myorder_list_addr);
			holder.dateTextView = convertView
					.findViewById(R.id.myorder_list_date);
			holder.roomTextView = convertView
					.findViewById(R.id.myorder_list_room);
			holder.coverImageView = convertView
					.findViewById(R.id.myorder_activity_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All six texts are reset on each call so a recycled row keeps nothing from its previous
		// position.
		holder.orderNoTextView.setText(bean.getOrderNo());
		holder.orderDateTextView.setText(bean.getOrderDate());
		holder.orderVenueNameTextView.setText(bean.getVenuename());
		holder.addressTextView.setText(bean.getAddress());
		holder.dateTextView.setText(bean.getDate());
		holder.roomTextView.setText(bean.getRoom());
		return convertView;
	}

	/**
	 * Cached child views of one venue row, filled once at inflation.
	 */
	private class ViewHolder {
		TextView orderNoTextView;
		TextView orderDateTextView;
		TextView orderVenueNameTextView;
		TextView addressTextView;
		TextView dateTextView;
		TextView roomTextView;
		ImageView coverImageView;
	}

}
