/*
 * Binds one venue record to a list row. It loads the icon, fills in the name and address, and
 * shows or hides the activity-room and online-activity counts. It also makes the whole row open
 * the venue's detail page in NativeWebViewActivity, started from the context given to the
 * constructor.
 */
package com.qualeria.culturalPt.mvp.view.ScenicSpot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.List;

public class ScenicSpotAdapter extends BaseQuickAdapter<VenueListBean.Datainfo, BaseViewHolder> {

    private Context mContext;

    public ScenicSpotAdapter(Context context, int layoutResId, List<VenueListBean.Datainfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VenueListBean.Datainfo item) {
        ImageView iv = helper.getView(R.id.venue_icon_iv);
        // The icon address goes through BitmapUtils.doAliUrl with 1000 and 500, and the shared
        // loader then draws it with the app-wide display options.
        String url = BitmapUtils.doAliUrl(item.getVenueIconUrl(), 1000,500);
        MyApplication.imageLoader.displayImage(url, iv, MyApplication.options);

        helper.setText(R.id.venue_name_tv, item.getVenueName())
                .setText(R.id.venue_address_tv, item.getVenueAddress());

        // setGone's second argument means "visible", so false hides the view. Only the exact
        // string "0" hides it; any other value, null included, keeps the view shown with the count
        // text.
        if ("0".equals(item.getExtRoomCount())) {
            helper.setGone(R.id.room_num_tv, false);
        } else {
            helper.setGone(R.id.room_num_tv, true);
            helper.setText(R.id.room_num_tv, item.getExtRoomCount() + "个活动室");
        }

        if ("0".equals(item.getExtActivityCount())) {
            helper.setGone(R.id.activity_num_tv, false);
        } else {
            helper.setGone(R.id.activity_num_tv, true);
            helper.setText(R.id.activity_num_tv, item.getExtActivityCount() + "个在线活动");
        }

        // The listener is replaced on every bind, so a recycled row opens the venue it currently
        // shows. The detail URL is built from 1 and that row's venue id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mUrl = StringUtils.getDetailUrl(1, item.getVenueId());
                Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                intent.putExtra("url", mUrl);
                mContext.startActivity(intent);
            }
        });
    }
}
