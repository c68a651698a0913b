/*
 * Shows time-limited events in a RecyclerView, each item a third of the screen width with a 4:3
 * icon, the event name and a translucent bottom bar. Tapping an item opens its detail URL in
 * NativeWebViewActivity. Separately, start() runs one background thread that lowers each LimitTime
 * in limitTimes by 1000 every second until the host activity is destroyed.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.BannerSecond;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LimitEventAdapter extends RecyclerView.Adapter<LimitEventAdapter.ViewHolder> {

    /**
     * This is an Activity rather than a plain Context, because binding reads its window manager
     * and the countdown thread polls isDestroyed().
     */
    private Activity context;
    private List<BannerSecond.Datainfo> datainfos;

    public LimitEventAdapter(Activity context, List<BannerSecond.Datainfo> list) {
        this.context = context;
        datainfos = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the XML root's layout params are not applied;
        // widths are set in code while binding.
        View view = View.inflate(parent.getContext(), R.layout.miaosha_adapter_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Screen metrics are read on every bind. On a 1080-pixel-wide screen, w is 360 and the
        // icon is 360 by 270.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        holder.eventIconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each item takes a third of the screen width, icon in 4:3
        int w = dm.widthPixels/3;
        // These params only fit if the icon's parent in the item layout is a FrameLayout, and the
        // params below need itemLayout's parent to be a RelativeLayout.
        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(w,w*3/4);
        holder.eventIconIv.setLayoutParams(iconLp);
        holder.eventContentTv.setText(datainfos.get(position).getActivityName());
        String doAliUrl = BitmapUtils.doAliUrl(datainfos.get(position).getActivityIconUrl(),1000,800);
        MyApplication.imageLoader.displayImage(doAliUrl,holder.eventIconIv,MyApplication.options);
        // bottom_layout must have a background, or getBackground returns null. On the 0 to 255
        // scale, 200 leaves the bar mostly opaque.
        holder.bottomLayout.getBackground().setAlpha(200);
        RelativeLayout.LayoutParams itemLayoutLp = new RelativeLayout.LayoutParams(dm.widthPixels/3,RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.itemLayout.setLayoutParams(itemLayoutLp);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 and the event's activity id go to StringUtils.getDetailUrl, as in
                // SecKillAdapter.
                String detailUrl = StringUtils.getDetailUrl(0,datainfos.get(position).getActivityId());

                Intent intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url", detailUrl);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The start() thread reads and changes these entries on each tick.
     */
    List<LimitTime> limitTimes = new ArrayList<>();

    @Override
    public int getItemCount() {
        return datainfos.size();
    }

    private Thread thread;

    public void start() {
        // Each adapter gets only one thread. The field is never cleared, so later calls return at
        // once even after the loop has ended.
        if (thread != null)
            return;
        thread = new Thread() {
            @Override
            public void run() {
                // Every second, 1000 is subtracted from each entry. The loop ends once the host
                // activity is destroyed or the thread is interrupted; other exceptions are printed
                // so the loop continues.
                while (!context.isDestroyed()) {
                    try {
                        Thread.sleep(1000);
                        for (LimitTime time : limitTimes) {
                            time.setTimesecond(time.getTimesecond() - 1000);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView eventIconIv;
        TextView eventContentTv;
        TextView eventAddrTv;
        TextView eventLimitSecTv;
        TextView eventLimitMinTv;
        TextView eventLimitHourTv;
        RelativeLayout itemLayout;
        RelativeLayout bottomLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            eventIconIv = itemView.findViewById(R.id.limit_event_iv);
            eventContentTv = itemView.findViewById(R.id.limit_event_content_tv);
            eventAddrTv = itemView.findViewById(R.id.limit_event_add_tv);
            eventLimitSecTv = itemView.findViewById(R.id.limit_event_sec_tv);
            eventLimitMinTv = itemView.findViewById(R.id.limit_event_min_tv);
            eventLimitHourTv = itemView.findViewById(R.id.limit_event_hour_tv);
            itemLayout = itemView.findViewById(R.id.item_layout);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
        }
    }

    /**
     * Holds a remaining time as an int. Each tick subtracts 1000 with no lower bound, so 5000
     * reaches 0 after five ticks and -1000 after six.
     */
    public class LimitTime {

        private int timesecond;

        public int getTimesecond() {
            return timesecond;
        }

        public void setTimesecond(int timesecond) {
            this.timesecond = timesecond;
        }
    }

}
