/*
 * Binds event entries to quick-adapter rows whose width is a third of a width the caller supplies,
 * showing a resized icon and the event name. A tap opens the event's detail URL in
 * NativeWebViewActivity.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.RoundedImageView;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.BannerSecond;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.List;

public class SecKillAdapter extends BaseQuickAdapter<BannerSecond.Datainfo, BaseViewHolder> {

    private Context mContext;
    /**
     * This width in pixels comes from the caller; the adapter never measures it.
     */
    private int mTotalWidth;

    public SecKillAdapter(Context context, int layoutResId, List<BannerSecond.Datainfo> datas,int totalWidth) {
        super(layoutResId, datas);
        mContext = context;
        mTotalWidth = totalWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BannerSecond.Datainfo item) {

        ConstraintLayout itemRootLayout = helper.getView(R.id.item_cl);
        // The width uses integer division: a total of 1080 gives items 360 wide, while 1000 gives
        // 333 and leaves one pixel unused across three items. Height follows the content.
        ConstraintLayout.LayoutParams itemRootLayoutLp = new ConstraintLayout.LayoutParams(mTotalWidth/3, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        itemRootLayout.setLayoutParams(itemRootLayoutLp);

        RoundedImageView iv = helper.getView(R.id.img_iv);
        String url = item.getActivityIconUrl();
        // The 400 by 300 request uses the same 4:3 ratio at which LimitEventAdapter draws its
        // icons.
        String doAliUrl = BitmapUtils.doAliUrl(url,400,300);
        MyApplication.imageLoader.displayImage(doAliUrl,iv,MyApplication.options);
        String name = item.getActivityName();
        helper.setText(R.id.content_tv,name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built only when tapped, from the activity id of the item last bound
                // to this row.
                String detailUrl = StringUtils.getDetailUrl(0,item.getActivityId());

                Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                intent.putExtra("url", detailUrl);
                mContext.startActivity(intent);
            }
        });
    }
}
