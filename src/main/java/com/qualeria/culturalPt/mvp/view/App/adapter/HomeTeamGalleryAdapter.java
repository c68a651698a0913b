/*
 * RecyclerView adapter that shows club entries as an endless, repeating strip. getItemCount
 * reports Integer.MAX_VALUE whenever there is data, and onBindViewHolder maps each adapter
 * position onto the real list with position modulo list size. Binding stores the wrapped index and
 * the holder as view tags, and the single click handler reads them back to call the registered
 * item listener. The club level is drawn as up to five filled stars.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.TeamListBean;
import com.qualeria.culturalPt.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTeamGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Never null after construction: the constructor swaps a null argument for an empty list, and
     * notifyDataChanged ignores null.
     */
    List<TeamListBean.Datainfo> list=new ArrayList<TeamListBean.Datainfo>();
    LayoutInflater inflater;
    public HomeTeamGalleryAdapter(Context context, List<TeamListBean.Datainfo> list){
        if (list!=null){
            this.list=list;
        }else {
            this.list=new ArrayList<TeamListBean.Datainfo>();
        }
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_home_teamgallery, null);
        MyViewHolder myViewHolder=new MyViewHolder(itemView);
        // The adapter itself is the listener for every item view; which item was tapped is
        // recovered from the tags set in onBindViewHolder, not from the view.
        itemView.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder=(MyViewHolder)holder;
        // Wraps the huge adapter position onto the data: with 3 clubs, position 7 reads index 7 %
        // 3 = 1.
        TeamListBean.Datainfo datainfo=list.get(position%list.size());
        // The wrapped index is stored rather than the raw position, so the click listener receives
        // an index valid for the list.
        holder.itemView.setTag(R.id.tag_first, position % list.size());
        holder.itemView.setTag(R.id.tag_second, viewHolder);
        String imgUrl =BitmapUtils.doAliUrl(datainfo.getClubLogo(),1000,1000);
        MyApplication.imageLoader.displayImage(imgUrl, viewHolder.mainIv, MyApplication.options);
        viewHolder.nameTv.setText(datainfo.getClubName());
        viewHolder.bodyTv.setText("地址："+datainfo.getClubAddress());
        // All five stars are reset to empty first because holders are recycled; otherwise filled
        // stars from the previously bound club would remain.
        viewHolder.starIv1.setImageResource(R.mipmap.home_star_n);
        viewHolder.starIv2.setImageResource(R.mipmap.home_star_n);
        viewHolder.starIv3.setImageResource(R.mipmap.home_star_n);
        viewHolder.starIv4.setImageResource(R.mipmap.home_star_n);
        viewHolder.starIv5.setImageResource(R.mipmap.home_star_n);
        // Each threshold fills one more star from the right end down: level "3" passes the >2, >1
        // and >0 checks, filling stars 1 to 3, and any level above 4 fills all five. A null or
        // non-numeric level makes parseInt throw NumberFormatException.
        if (Integer.parseInt(datainfo.getClubLevel())>4){
            viewHolder.starIv5.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(datainfo.getClubLevel())>3){
            viewHolder.starIv4.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(datainfo.getClubLevel())>2){
            viewHolder.starIv3.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(datainfo.getClubLevel())>1){
            viewHolder.starIv2.setImageResource(R.mipmap.home_star_p);
        }
        if (Integer.parseInt(datainfo.getClubLevel())>0){
            viewHolder.starIv1.setImageResource(R.mipmap.home_star_p);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for an empty list keeps onBindViewHolder from being called, where position %
        // 0 would throw ArithmeticException.
        if (list.size() == 0) {
            return 0;
        } else {
            // A practically unbounded count lets the user scroll without reaching an end; the
            // modulo in onBindViewHolder repeats the data.
            return Integer.MAX_VALUE;
        }
    }

    public static interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, int posistion, MyViewHolder myViewHolder);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_first), (MyViewHolder) v.getTag(R.id.tag_second));
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener=listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView mainIv;
        ImageView starIv1,starIv2,starIv3,starIv4,starIv5;
        TextView nameTv;
        TextView bodyTv;
        public MyViewHolder (View view){
            super(view);
            mainIv=view.findViewById(R.id.home_actvp_iv);
            nameTv=view.findViewById(R.id.home_actvp_name_tv);
            bodyTv=view.findViewById(R.id.home_actvp_adress_tv);
            starIv1=view.findViewById(R.id.home_star_iv1);
            starIv2=view.findViewById(R.id.home_star_iv2);
            starIv3=view.findViewById(R.id.home_star_iv3);
            starIv4=view.findViewById(R.id.home_star_iv4);
            starIv5=view.findViewById(R.id.home_star_iv5);
        }
    }

    /**
     * A null dataList leaves the current list in place and triggers no refresh.
     */
    public void notifyDataChanged(ArrayList<TeamListBean.Datainfo> dataList){
        if (dataList!=null){
            list=dataList;
            notifyDataSetChanged();
        }
    }
}
