package com.qualeria.culturalPt.mvp.view.Me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.MyBasicAdapter;
import com.qualeria.culturalPt.customView.CustomFrameLayoutWithDelbutton;
import com.qualeria.culturalPt.entity.MyFavoriteListBean;
import com.qualeria.culturalPt.mvp.view.Me.MyFavoriteActivity;
import com.qualeria.culturalPt.util.BitmapUtils;

import java.util.ArrayList;

/**
 * Adapter for favorites. mContext must be a MyFavoriteActivity, because the delete button casts it
 * to reach the presenter, REQ_CancelFavorite and tagIds.
 */
public class MyFavoriteAdapter extends MyBasicAdapter {

    /**
     * Selects the entry of the activity's tagIds sent with a cancel request. It is set by the
     * three-argument constructor or by setDataChanged.
     */
    int collectType;

    public MyFavoriteAdapter(Context context, ArrayList<Object> arrayList,int collectType) {
        super(context, arrayList);
        this.collectType=collectType;
    }

    public MyFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        // Every element of mArrayList must be a MyFavoriteListBean.Datainfo.
        final MyFavoriteListBean.Datainfo bean= (MyFavoriteListBean.Datainfo) mArrayList.get(postion);
        ViewHolder holdler=null;
            if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_myfavorite_list,
                    null);

            holdler = new ViewHolder();
            holdler.bt= (Button) convertView.findViewById(R.id.myfavorite_delbutton);
            holdler.titleTextView = (TextView) convertView
                    .findViewById(R.id.myfavorite_title);
            holdler.subtitleTextView = (TextView) convertView
                    .findViewById(R.id.myfavorite_subtitle);
            holdler.coverImageView = (ImageView) convertView
                    .findViewById(R.id.myfavorite_image);
            convertView.setTag(holdler);
            } else {
                ((CustomFrameLayoutWithDelbutton) convertView).restoreView();
                holdler = (ViewHolder) convertView.getTag();
            }
            holdler.titleTextView.setText(bean.getName());
            holdler.subtitleTextView.setText(bean.getInfo());
                String url=BitmapUtils.doAliUrl(bean.getIconUrl(),500,500);
            MyApplication.imageLoader.displayImage(url,holdler.coverImageView,MyApplication.options);
          // The listener is replaced on every bind so a click cancels the bean at this position,
          // not the bean the view was first built for.
          holdler.bt.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  ((MyFavoriteActivity)mContext).presenter.cancelFavorite(((MyFavoriteActivity)mContext).REQ_CancelFavorite, MyApplication.getUserinfo().getUserId(), ((MyFavoriteActivity)mContext).tagIds.get(collectType),bean.getRelateId());
              }
          });


        return convertView;
    }

    /**
     * Replaces the list and collectType together, then refreshes. A null list is stored as a new
     * empty list.
     */
    public void setDataChanged(ArrayList arrayList,int collectType) {
        this.collectType=collectType;
        if (arrayList != null) {
            mArrayList = arrayList;
        } else {
            mArrayList = new ArrayList();
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView titleTextView;
        TextView subtitleTextView;
        ImageView coverImageView;
        Button bt;
    }
}
