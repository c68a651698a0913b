/*
 * Supplies the rows of an activity list, each showing an icon image, either a badge image or a
 * free label, up to three tag labels, and the name, address and start time. Rows are recycled
 * through a ViewHolder kept as a view tag, so every bind sets the visibility of each optional view
 * again. Tapping a row opens NativeWebViewActivity with a detail URL built from the item's id. The
 * caller swaps the data with setDataChanged, which also refreshes the list.
 */
package com.qualeria.culturalPt.mvp.view.Activity.adapter;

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
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.ArrayList;

public class ActListAdapter extends BaseAdapter {
    Activity                        context;
    ArrayList<ActivityListBean.Datainfo> list;
    /**
     * A null list is replaced by an empty one here and in setDataChanged, so getCount returns 0
     * instead of failing.
     */
    public ActListAdapter(Activity context, ArrayList<ActivityListBean.Datainfo> list) {
        this.context = context;
        if (list!=null){
            this.list = list;
        }else {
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
        return position;
    }

    /**
     * A new row view is inflated only when no recycled convertView is given, and its holder is
     * stored under the R.id.tag_first tag key.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ActivityListBean.Datainfo bean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_actlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        }
        // Reading the tag after both branches gives the holder for both fresh and recycled views.
        viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);

        // The icon URL is passed through BitmapUtils.doAliUrl with 1000 and 800, and the result is
        // loaded by the shared image loader using the application-wide display options.
        String iconUrl = BitmapUtils.doAliUrl(bean.getActivityIconUrl(), 1000, 800);
        MyApplication.imageLoader.displayImage(iconUrl,
                viewHolder.mainIv, MyApplication.options);
        // Each branch sets both the badge and the free label, so a recycled row never keeps the
        // previous item's state. For an exact "2", a spikeType of "1" picks the miao image and any
        // other value picks the ding image.
        if ("2".equals(bean.getActivityIsReservation())) {
            viewHolder.rightTopIv.setVisibility(View.VISIBLE);
            viewHolder.freeTv.setVisibility(View.GONE);
            if ("1".equals(bean.getSpikeType())){
                viewHolder.rightTopIv.setImageResource(R.mipmap.activity_tab_miao_2x);
            }else {
                viewHolder.rightTopIv.setImageResource(R.mipmap.activity_tab_ding);
            }

        } else {
            viewHolder.rightTopIv.setVisibility(View.GONE);
            viewHolder.freeTv.setVisibility(View.VISIBLE);
        }

        if(bean.getExtTagName()!=null&&bean.getExtTagName().length()>0){
            viewHolder.tag3Tv.setVisibility(View.VISIBLE);
            viewHolder.tag3Tv.setText(bean.getExtTagName());
        }else {
            viewHolder.tag3Tv.setVisibility(View.GONE);
        }

        // Both sub-tags are hidden first, so a row whose item has fewer values shows no leftovers.
        // For example, "a,b,c" shows "a" in tag2Tv and "b" in tag1Tv and drops "c", while "a"
        // fills only tag2Tv.
        viewHolder.tag2Tv.setVisibility(View.GONE);
        viewHolder.tag1Tv.setVisibility(View.GONE);
        if(bean.getExtTagSubName()!=null&&bean.getExtTagSubName().length()>0){
            String [] strings = bean.getExtTagSubName().split(",");
            if(strings.length >= 1){
                viewHolder.tag2Tv.setVisibility(View.VISIBLE);
                viewHolder.tag2Tv.setText(""+strings[0]);
            }
            if(strings.length >= 2){
                viewHolder.tag1Tv.setVisibility(View.VISIBLE);
                viewHolder.tag1Tv.setText(""+strings[1]);
            }
        }


        // Address and time each get a fixed label prefix in front of the raw value.
        viewHolder.nameTv.setText(bean.getActivityName());
        viewHolder.adressTv.setText("地点：" + bean.getActivityAddress());
        viewHolder.timeTv.setText("时间：" + bean.getActivityStartTime());

        // A new listener is attached on each bind and captures this position's bean, so a tap on a
        // recycled view opens the current item. The URL travels as the "url" extra, and starting
        // from an Activity context needs no new-task flag.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUtils.getDetailUrl(0,bean.getActivityId());
                Intent intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the view lookups. Note the crossed ids: tag1Tv is bound to tv3 and tag3Tv to tv1.
     */
    class ViewHolder {
        public ImageView mainIv;
        public TextView tag1Tv;
        public TextView tag2Tv;
        public TextView tag3Tv;

        public ImageView rightTopIv;
        public TextView nameTv;
        public TextView adressTv;
        public TextView timeTv;
        public TextView freeTv;

        public ViewHolder(View view){
            mainIv= view.findViewById(R.id.actlist_main_iv);
            tag1Tv=view.findViewById(R.id.tv3);
            tag2Tv=view.findViewById(R.id.tv2);
            tag3Tv=view.findViewById(R.id.tv1);
            rightTopIv=view.findViewById(R.id.righttop_iv);
            nameTv=view.findViewById(R.id.name_tv);
            adressTv=view.findViewById(R.id.adress_tv);
            timeTv=view.findViewById(R.id.time_tv);
            freeTv=view.findViewById(R.id.free_tv);
        }
    }

    /**
     * The given list is stored as it is, not copied, and notifyDataSetChanged makes the list view
     * call getView again.
     */
    public void setDataChanged(ArrayList<ActivityListBean.Datainfo> list) {
        if (list!=null){
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }
}
