/*
 * Binds venue records to RecyclerView rows through BaseQuickAdapter, which calls convert for each
 * visible item with a recycled holder. Each row shows an icon, a name, an address, and room and
 * activity counts whose groups are shown or hidden depending on whether the count is "0". Tapping
 * a row opens the venue detail page in NativeWebViewActivity.
 */
package com.qualeria.culturalPt.mvp.view.Venue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.RoundedImageView;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.List;

public class VenueAdapter extends BaseQuickAdapter<VenueListBean.Datainfo, BaseViewHolder> {
    /**
     * Kept only for starting the detail activity on tap.
     */
    private Context mContext;

    public VenueAdapter(Context context, int layoutResId, List<VenueListBean.Datainfo> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VenueListBean.Datainfo item) {
        RoundedImageView imgRiv = helper.getView(R.id.img_riv);

        // The icon is requested at 374 by 250.
        String imageUrl = BitmapUtils.doAliUrl(item.getVenueIconUrl(), 374, 250);
        MyApplication.imageLoader.displayImage(imageUrl, imgRiv, MyApplication.options);

        helper.setText(R.id.name_tv, item.getVenueName())
                .setText(R.id.address_tv, item.getVenueAddress());
        String extRoomCount = item.getExtRoomCount();
        String extActivityCount = item.getExtActivityCount();

        // setGone(id, false) sets GONE, so the group frees its space, and the count is written
        // only when the group is shown. Any value other than "0", null included, shows the group.
        if ("0".equals(extRoomCount)) {
            helper.setGone(R.id.room_group, false);
        } else {
            helper.setGone(R.id.room_group, true)
                    .setText(R.id.room_num_tv, extRoomCount);
        }

        // setVisible(false) sets INVISIBLE, so the activity group keeps its space, unlike the room
        // group above.
        if ("0".equals(extActivityCount)) {
            helper.setVisible(R.id.activity_group, false);
        } else {
            helper.setVisible(R.id.activity_group, true)
                    .setText(R.id.activity_num_tv, extActivityCount);
        }
        // tv is hidden when either count is "0", so it appears only when both groups are shown.
        if (("0".equals(extRoomCount)) || ("0".equals(extActivityCount))) {
            helper.setGone(R.id.tv, false);
        } else {
            helper.setGone(R.id.tv, true);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same detail URL as VenueFragmentAdapter, from the venue id.
                String detailUrl = StringUtils.getDetailUrl(1, item.getVenueId());
                Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                intent.putExtra("url", detailUrl);
                mContext.startActivity(intent);
            }
        });
    }
}
