/*
 * Binds venue records to rows of a BaseAdapter, showing an icon, a name, an address, and counts of
 * rooms and online activities, and opens the venue detail page in NativeWebViewActivity on tap. It
 * shows the same data as VenueAdapter, but hides each count with GONE on its own and appends a
 * unit suffix to the number. The constructor and setDataChanged both turn a null list into an
 * empty one, so getCount never sees null. Rows are recycled through a ViewHolder kept in the
 * view's plain tag.
 */
package com.qualeria.culturalPt.mvp.view.Venue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.ArrayList;

public class VenueFragmentAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Held by reference rather than copied; replace it through setDataChanged so the view
     * refreshes.
     */
    private ArrayList<VenueListBean.Datainfo> list;
    public VenueFragmentAdapter(Activity context, ArrayList<VenueListBean.Datainfo> list){
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final VenueListBean.Datainfo bean=list.get(position);
        View view;
        // Child views are looked up only when a new row is inflated; a recycled convertView brings
        // back the ViewHolder stored in its tag here.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.fragment_venue_adapter_item, null);
            holder.venueIconIv = view.findViewById(R.id.venue_icon_iv);
            holder.venueNameTv = view.findViewById(R.id.venue_name_tv);
            holder.venueAddrTv = view.findViewById(R.id.venue_address_tv);
            holder.roomNumTv = view.findViewById(R.id.room_num_tv);
            holder.activityNumTv = view.findViewById(R.id.activity_num_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The icon is requested at 1000 by 500.
        String imageUrl = BitmapUtils.doAliUrl(bean.getVenueIconUrl(), 1000, 500);
        MyApplication.imageLoader.displayImage(imageUrl, holder.venueIconIv, MyApplication.options);
        holder.venueNameTv.setText(bean.getVenueName());
        holder.venueAddrTv.setText(bean.getVenueAddress());
        // Visibility is set in both branches because a recycled row may have been hidden for an
        // earlier venue; "0" hides the text, and any other count is shown with a suffix, so "3"
        // becomes "3个活动室".
        if("0".equals(bean.getExtRoomCount())){
            holder.roomNumTv.setVisibility(View.GONE);
        }else{
            holder.roomNumTv.setVisibility(View.VISIBLE);
            holder.roomNumTv.setText(bean.getExtRoomCount() + "个活动室");
        }
        if("0".equals(bean.getExtActivityCount())){
            holder.activityNumTv.setVisibility(View.GONE);
        }else{
            holder.activityNumTv.setVisibility(View.VISIBLE);
            holder.activityNumTv.setText(bean.getExtActivityCount() + "个在线活动");
        }

        // The listener is re-attached on each bind so the captured bean follows the row's current
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String detailUrl = StringUtils.getDetailUrl(1, bean.getVenueId());
                Intent intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url", detailUrl);
                context.startActivity(intent);
            }
        });
        return view;
    }


    /**
     * Swaps the list reference, turning null into an empty list, then redraws the visible rows.
     */
    public void setDataChanged(ArrayList<VenueListBean.Datainfo> venueListInfos){
        if(null != venueListInfos){
            list = venueListInfos;
        }else{
            list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }



    /**
     * Caches the five child views so each inflated row is searched only once.
     */
    private class ViewHolder {
        ImageView venueIconIv;
        TextView venueNameTv;
        TextView venueAddrTv;
        TextView roomNumTv;
        TextView activityNumTv;
    }
}
