/*
 * Binds a list of club records to rows of a BaseAdapter. Each row shows a logo fetched through the
 * shared image loader, a name, an address, a founding time and a five-star level, and tapping the
 * row opens the club's detail page in NativeWebViewActivity. The constructor and setDataChanged
 * both replace a null list with an empty one, so getCount and getView never see null. Rows are
 * recycled through a ViewHolder, so every bound value, including each star, is reset on each call
 * to getView.
 */
package com.qualeria.culturalPt.mvp.view.Team.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.TeamListBean;
import com.qualeria.culturalPt.util.BitmapUtils;

import java.util.ArrayList;

public class TeamListAdapter extends BaseAdapter {

   /**
    * Activity used both to inflate rows and to start the detail screen; starting from an Activity
    * needs no new-task flag.
    */
   Activity context;
   /**
    * Held by reference rather than copied, so changes made elsewhere show only after
    * setDataChanged or notifyDataSetChanged.
    */
   ArrayList<TeamListBean.Datainfo> list;
    private TextView tv;

    public TeamListAdapter(Activity context, ArrayList<TeamListBean.Datainfo> list) {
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
    public TeamListBean.Datainfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TeamListBean.Datainfo bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_list, null);
            holder = new ViewHolder(convertView);
            // Stored under a resource-id key rather than the plain tag, so the getTag call below
            // must read the same key.
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        // The logo URL is rewritten for a 500 by 500 request before it is loaded.
        String imageUrl = BitmapUtils.doAliUrl(bean.getClubLogo(),500,500);
        MyApplication.imageLoader.displayImage(imageUrl, holder.mainIv, MyApplication.options);

        holder.nameTv.setText(bean.getClubName());
        holder.addressTv.setText("所 在 地:" + bean.getClubAddress());
        holder.timeTv.setText("成立时间：" + bean.getClubCreateTime());
        // All five stars are reset to the empty image first because a recycled row may still show
        // another club's filled stars.
        holder.starIv1.setImageResource(R.mipmap.home_star_n);
        holder.starIv2.setImageResource(R.mipmap.home_star_n);
        holder.starIv3.setImageResource(R.mipmap.home_star_n);
        holder.starIv4.setImageResource(R.mipmap.home_star_n);
        holder.starIv5.setImageResource(R.mipmap.home_star_n);

        // Fill one star per club level
        if (Integer.parseInt(bean.getClubLevel()) > 4) {
            holder.starIv5.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(bean.getClubLevel()) > 3) {
            holder.starIv4.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(bean.getClubLevel()) > 2) {
            holder.starIv3.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(bean.getClubLevel()) > 1) {
            holder.starIv2.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(bean.getClubLevel()) > 0) {
            holder.starIv1.setImageResource(R.mipmap.home_star_p);
        }
        // A new listener is attached on every bind so the captured bean matches the row's current
        // position after recycling.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL carries the club id and the current user's id, and the user is read at
                // tap time, not bind time.
                String url="https://portal.example/wechatClub/toClubDetail.do?clubId="+ bean.getId()+"&sourceCode=pt&userId="+ MyApplication.getUserinfo().getUserId();
                Intent intent = new Intent(context, NativeWebViewActivity.class).putExtra("url", url);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Swaps the list reference, turning null into an empty list, then redraws the visible rows.
     */
    public void setDataChanged(ArrayList<TeamListBean.Datainfo> teamInfoslist){
        if (teamInfoslist != null) {
            list = teamInfoslist;
        } else {
            list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }





    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        public ImageView mainIv, starIv1, starIv2, starIv3, starIv4, starIv5;
        public TextView nameTv, addressTv, timeTv;

        public ViewHolder(View view) {
            this.mainIv = view.findViewById(R.id.main_iv);
            this.nameTv = view.findViewById(R.id.name_tv);
            this.starIv1 = view.findViewById(R.id.star_iv1);
            this.starIv2 = view.findViewById(R.id.star_iv2);
            this.starIv3 = view.findViewById(R.id.star_iv3);
            this.starIv4 = view.findViewById(R.id.star_iv4);
            this.starIv5 = view.findViewById(R.id.star_iv5);
            this.addressTv = view.findViewById(R.id.address_tv);
            this.timeTv = view.findViewById(R.id.time_tv);
        }
    }

}
