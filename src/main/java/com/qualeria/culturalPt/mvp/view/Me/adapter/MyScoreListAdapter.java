/*
 * Lists point-change records: each element is a UserScore30DaysBean.ScoreDetail whose name,
 * description, date and change fill a ViewHolder-backed item_myscore_detail row. The sign and
 * colour of the score text follow the record's change type.
 */
package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.MyBasicAdapter;
import com.qualeria.culturalPt.entity.UserScore30DaysBean;

import java.util.ArrayList;

public class MyScoreListAdapter extends MyBasicAdapter {

	public MyScoreListAdapter(Context context, ArrayList<Object> arrayList, View.OnClickListener listener) {
		super(context, arrayList, listener);
	}

	public MyScoreListAdapter(Context context, ArrayList<Object> arrayList) {
		super(context, arrayList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = View.inflate(mContext, R.layout.item_myscore_detail,
					null);
			holder = new ViewHolder();
			holder.titleTv = convertView
					.findViewById(R.id.myscoredetail_title);
			holder.scoreTv = convertView
					.findViewById(R.id.myscoredetail_score);
			holder.descTv = convertView
					.findViewById(R.id.myscoredetail_desc);

			holder.dateTv = convertView
					.findViewById(R.id.myscoredetail_date);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// The element is read after the holder step, so new and recycled rows are bound alike.
		UserScore30DaysBean.ScoreDetail scoreDetail = (UserScore30DaysBean.ScoreDetail)mArrayList.get(position);

		holder.titleTv.setText(scoreDetail.getName());
		holder.descTv.setText(scoreDetail.getDescription());
		holder.dateTv.setText(scoreDetail.getDate());
		// Change type 1 is shown as a deduction in google_green with a minus sign, so a change
		// value of 20 reads -20; any other type is a gain in myscore_increase with a plus, +20.
		if (scoreDetail.getChangeType()==1){
//			消耗积分
			holder.scoreTv.setTextColor(mContext.getResources().getColor(R.color.google_green));
			holder.scoreTv.setText("-"+scoreDetail.getIntegralChange());
		}else {
//			获得积分
			holder.scoreTv.setTextColor(mContext.getResources().getColor(R.color.myscore_increase));
			holder.scoreTv.setText("+"+scoreDetail.getIntegralChange());

		}

		return convertView;
	}

	/**
	 * Holds the four text views looked up once per inflated row.
	 */
	private class ViewHolder {
		public TextView titleTv;
		public TextView scoreTv;
		public TextView descTv;
		public TextView dateTv;
	}

}
