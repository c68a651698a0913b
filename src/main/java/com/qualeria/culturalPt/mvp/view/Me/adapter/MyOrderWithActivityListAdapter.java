/*
 * Binds order rows for activity bookings: each list element is cast to OrderActivityBean, and
 * eight of its fields fill the text views of item_myorder_activity. The child views are found once
 * per inflated row and kept as its tag, so recycled rows skip the lookups.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.MyBasicAdapter;
import com.qualeria.culturalPt.entity.OrderActivityBean;

import java.util.ArrayList;

public class MyOrderWithActivityListAdapter extends MyBasicAdapter {

	public MyOrderWithActivityListAdapter(Context context,
			ArrayList<Object> arrayList) {
		super(context, arrayList);
	}

	public MyOrderWithActivityListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every element must be an OrderActivityBean; any other type fails the cast.
		OrderActivityBean bean = (OrderActivityBean) mArrayList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = View.inflate(mContext, R.layout.item_myorder_activity,
					null);
			// A new view gets its holder here; the else branch reads it back from the tag.
			holder = new ViewHolder();
			holder.orderNoTextView = convertView
					.findViewById(R.id.myorder_orderno);
			holder.orderDateTextView = convertView
					.findViewById(R.id.myorder_create_date);
			holder.orderActivityNameTextView = convertView
					.findViewById(R.id.myorder_list_activityname);
			holder.addressTextView = convertView
					.findViewById(R.id.myorder_list_addr);
			holder.dateTextView = convertView
					.findViewById(R.id.myorder_list_date);
			holder.seatTextView = convertView
					.findViewById(R.id.myorder_list_seat);
			holder.mobileTextView = convertView
					.findViewById(R.id.myorder_list_mobile);
			holder.statusTextView = convertView
					.findViewById(R.id.myorder_list_stat);
			holder.coverImageView = convertView
					.findViewById(R.id.myorder_activity_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All texts are set on every call, whether the row is new or recycled, so no value from a
		// row's previous position remains.
		holder.orderNoTextView.setText(bean.getOrderNo());
		holder.orderDateTextView.setText(bean.getOrderDate());
		holder.orderActivityNameTextView.setText(bean.getActivityname());
		holder.addressTextView.setText(bean.getAddress());
		holder.dateTextView.setText(bean.getDate());
		holder.seatTextView.setText(bean.getSeat());
		holder.mobileTextView.setText(bean.getMobile());
		holder.statusTextView.setText(bean.getStatus());

		return convertView;
	}

	/**
	 * Cached child views of one row, filled once at inflation.
	 */
	private class ViewHolder {
		TextView orderNoTextView;
		TextView orderDateTextView;
		TextView orderActivityNameTextView;
		TextView addressTextView;
		TextView dateTextView;
		TextView seatTextView;
		TextView mobileTextView;
		TextView statusTextView;
		ImageView coverImageView;
	}

}
