/*
 * RecyclerView adapter for a looping gallery of home activities. getItemCount reports
 * Integer.MAX_VALUE for any non-empty list, and onBindViewHolder wraps the position with a modulo
 * so the items repeat without end. It stores the wrapped index and the holder as tags on each item
 * view. The adapter is the click listener of every item view and passes those tags to the listener
 * the caller sets. notifyDataChanged swaps in a new list and redraws.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.HomeActListBean;
import com.qualeria.culturalPt.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    List<HomeActListBean.Datainfo> list = new ArrayList<>();
    LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * A null list becomes an empty one, so getItemCount and the modulo in onBindViewHolder never
     * see null.
     */
    public HomeActivityGalleryAdapter(Context context,List<HomeActListBean.Datainfo> objects ){
        if(objects!=null){
            this.list = objects;
        }else{
            this.list = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);
    }
    /**
     *    这个接口需要activity或者fragment去实现
     *    获取到这个类所实现的对象
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position,  MyViewHolder holder);
    }

    /**
     *     监听器，由外部传递具体实现
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_activitygallery,null);
        MyViewHolder holder = new MyViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // With 3 items, position 7 binds item 7 % 3 = 1; that wrapped index goes into tag_first,
        // so a click reports 1, not 7.
        HomeActListBean.Datainfo item = list.get(position%list.size());
        holder.itemView.setTag(R.id.tag_first,position%list.size());
        holder.itemView.setTag(R.id.tag_second,myHolder);

        String url = item.getActivityIconUrl();
        url = BitmapUtils.doAliUrl(url,500,500);
        MyApplication.imageLoader.displayImage(url,myHolder.mainIv, MyApplication.options);
        myHolder.nameTv.setText(item.getActivityName());
        myHolder.adressTv.setText("地点："+item.getActivityAddress());
        myHolder.timeTv.setText("时间："+item.getActivityStartTime());



        if(item.getExtTagName()!=null && item.getExtTagName().length()>0){
            myHolder.tag3Tv.setVisibility(View.VISIBLE);
            myHolder.tag3Tv.setText(item.getExtTagName());
        }else{
            myHolder.tag3Tv.setVisibility(View.GONE);
        }
        // Both sub-tag views are hidden first because holders are reused; otherwise the previous
        // item's tags would stay visible when this item has fewer.
        myHolder.tag2Tv.setVisibility(View.GONE);
        myHolder.tag1Tv.setVisibility(View.GONE);
        if(item.getExtTagSubName()!=null && item.getExtTagSubName().length()>0){
            // The comma-separated list fills tag2Tv from its first entry and tag1Tv from its
            // second; "a,b,c" shows "a" and "b" and drops "c".
            String[] tags = item.getExtTagSubName().split(",");
            if(tags.length>=1){
                myHolder.tag2Tv.setVisibility(View.VISIBLE);
                myHolder.tag2Tv.setText(""+tags[0]);
            }
            if(tags.length>=2){
                myHolder.tag1Tv.setVisibility(View.VISIBLE);
                myHolder.tag1Tv.setText(""+tags[1]);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list must report 0, since otherwise onBindViewHolder would take a modulo by
        // zero.
        if(list.size()==0)
            return 0;
        return Integer.MAX_VALUE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mainIv;
        TextView nameTv,adressTv,timeTv,tag1Tv,tag2Tv,tag3Tv;
        CardView tag1Cv,tag2Cv,tag3Cv;
        public MyViewHolder(View itemView) {
            super(itemView);
            mainIv = itemView.findViewById(R.id.home_actvp_iv);
            nameTv = itemView.findViewById(R.id.home_actvp_name_tv);
            adressTv = itemView.findViewById(R.id.home_actvp_adress_tv);
            timeTv = itemView.findViewById(R.id.home_actvp_time_tv);
            tag1Tv = itemView.findViewById(R.id.tv1);
            tag2Tv = itemView.findViewById(R.id.tv2);
            tag3Tv = itemView.findViewById(R.id.tv3);

            tag1Cv = itemView.findViewById(R.id.cv1);
            tag2Cv = itemView.findViewById(R.id.cv2);
            tag3Cv = itemView.findViewById(R.id.cv3);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(Integer)v.getTag(R.id.tag_first),(MyViewHolder)v.getTag(R.id.tag_second));
        }
    }
    /**
     * A null argument is ignored and the current list stays; an empty list makes getItemCount
     * return 0.
     */
    public void notifyDataChanged(ArrayList<HomeActListBean.Datainfo> data_list){
        if (data_list!=null){
            this.list = data_list;
            notifyDataSetChanged();
        }
    }
}
