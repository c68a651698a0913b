/*
 * Feeds second-banner entries to a looping banner. Each entry's advertPic is loaded unchanged
 * through the shared image loader into the rounded image view, and a tap starts
 * NativeWebViewActivity with the entry's linkUrl.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.RoundedImageView;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.BannerSecond;
import com.prinolin.loopbanner.LoopAdapter;

import java.util.List;

public class OnLineActivityAdapter extends LoopAdapter<BannerSecond.Datainfo> {

    private Context mContext;

    public OnLineActivityAdapter(Context context, int layoutResId,List<BannerSecond.Datainfo> datas) {
        super(datas,layoutResId);
        mContext = context;
    }

    @Override
    protected void onBindView(LoopAdapter.ViewHolder viewHolder, final BannerSecond.Datainfo data,int position) {

        RoundedImageView iv = viewHolder.getView(R.id.pic_riv);
        // The URL is not passed through BitmapUtils.doAliUrl, unlike the other banners, so the
        // image is requested at whatever size the URL itself gives.
        String doAliUrl = data.getAdvertPic();

        MyApplication.imageLoader.displayImage(doAliUrl, iv,MyApplication.options);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read when tapped, with no login or emptiness check, and passed on
                // under the "url" extra.
                String linkUrl = data.getLinkUrl();
                Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                intent.putExtra("url", linkUrl);
                mContext.startActivity(intent);
            }
        });
    }

}
