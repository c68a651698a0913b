/*
 * Shows a user's favorites for one tab, each element a MyFavoriteListBean.Datainfo supplying name,
 * info and icon. Recycled rows are reset through CustomFrameLayoutWithDelbutton.restoreView and
 * then rebound. A row's delete button asks the host MyFavoriteActivity's presenter to cancel that
 * favorite, using the tag id at tabIndex. setDataChanged swaps the list and the tab together, so
 * these clicks use the matching tag.
 */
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

public class MyFavoriteAdapter extends MyBasicAdapter {

    /**
     * Index into the activity's tagIds; the Context-only constructor leaves it 0.
     */
    int tabIndex;

    /**
     * The context passed here must be a MyFavoriteActivity, because delete clicks cast mContext to
     * it.
     */
    public MyFavoriteAdapter(Context context, ArrayList<Object> arrayList,int tabIndex) {
        super(context, arrayList);
        this.tabIndex=tabIndex;
    }

    public MyFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyFavoriteListBean.Datainfo bean= (MyFavoriteListBean.Datainfo) mArrayList.get(position);
        ViewHolder holder=null;
            if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_myfavorite_list,
                    null);

            holder = new ViewHolder();
            holder.delButton= convertView.findViewById(R.id.myfavorite_delbutton);
            holder.titleTextView = convertView
                    .findViewById(R.id.myfavorite_title);
            holder.subtitleTextView = convertView
                    .findViewById(R.id.myfavorite_subtitle);
            holder.coverImageView = convertView
                    .findViewById(R.id.myfavorite_image);
            convertView.setTag(holder);
            } else {
                ((CustomFrameLayoutWithDelbutton) convertView).restoreView();
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleTextView.setText(bean.getName());
            holder.subtitleTextView.setText(bean.getInfo());
                // The icon URL goes through doAliUrl with 500 by 500 and is displayed into the
                // cover with the shared loader options.
                String url=BitmapUtils.doAliUrl(bean.getIconUrl(),500,500);
            MyApplication.imageLoader.displayImage(url,holder.coverImageView,MyApplication.options);
          // The listener is replaced on every bind so a recycled row's delete button captures this
          // row's bean, not the one it showed before.
          holder.delButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  ((MyFavoriteActivity)mContext).presenter.cancelFavorite(((MyFavoriteActivity)mContext).REQ_CancelFavorite, MyApplication.getUserinfo().getUserId(), ((MyFavoriteActivity)mContext).tagIds.get(tabIndex),bean.getRelateId());
              }
          });


        return convertView;
    }

    /**
     * Replaces the list and tabIndex together, then refreshes. A null list is stored as a new
     * empty list.
     */
    public void setDataChanged(ArrayList arrayList,int tabIndex) {
        this.tabIndex=tabIndex;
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
        Button delButton;
    }
}
