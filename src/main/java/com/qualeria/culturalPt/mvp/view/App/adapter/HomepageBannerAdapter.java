/*
 * Feeds home-banner entries to a looping banner. Each page shows the entry's image from an
 * external-cache file when one exists, or else from the shared image loader. A tap works out a
 * target URL from the entry's link fields, which on some paths requires login, and opens it in
 * NativeWebViewActivity.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.RoundedImageView;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.HomeBannerBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.MD5Utils;
import com.qualeria.culturalPt.util.StringUtils;
import com.prinolin.loopbanner.LoopAdapter;

import java.io.File;
import java.util.List;

public class HomepageBannerAdapter extends LoopAdapter<HomeBannerBean.Datainfo> {
    private Bitmap bm;
    private Context mContext;

    /**
     * mContext must be an Activity for taps on entries whose advertLink is not "1", because
     * onClick casts it before the login check.
     */
    public HomepageBannerAdapter(Context context, int layoutResId, List<HomeBannerBean.Datainfo> datas) {
        super(datas, layoutResId);
        mContext = context;
    }

    @Override
    protected void onBindView(LoopAdapter.ViewHolder viewHolder, final HomeBannerBean.Datainfo data, int position) {

        RoundedImageView iv = viewHolder.getView(R.id.pic_riv);

        String doAliUrl = BitmapUtils.doAliUrl(data.getAdvertImgUrl(), 758, 428);//保证加载的图片是固定宽高的

        // A cached copy is stored under the MD5 of the image URL
        String s1 = MD5Utils.MD5(doAliUrl);
        File file = new File(mContext.getExternalCacheDir(), s1);
        // A cache hit decodes the file synchronously while binding. A miss hands the resized URL
        // to the shared loader with the app-wide options.
        if(file.exists()){
            bm = BitmapFactory.decodeFile(file.toString());
            iv.setImageBitmap(bm);
        }else {
            MyApplication.imageLoader.displayImage(doAliUrl, iv, MyApplication.options);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty URL means there is no target. It stays empty when advertLink is not "1"
                // and advertLinkType is neither "1" nor "3", so the final check opens nothing.
                String url = "";
                // Link flag "1" uses advertUrl as it is and skips the login check.
                if("1".equals(data.getAdvertLink())){
                    url = data.getAdvertUrl();
                }else {
                    // A false result from the login check ends the tap with nothing opened.
                    if(!MyApplication.isloginAndToLogin((Activity) mContext)){
                        return;
                    }else{
                        if("1".equals(data.getAdvertLinkType())){
                            url = StringUtils.getDetailUrl(0,data.getAdvertUrl());
                        }else if("3".equals(data.getAdvertLinkType())){
                            url = StringUtils.getDetailUrl(1,data.getAdvertUrl());
                        }
                    }
                }
                // This check also stops a null or empty advertUrl coming from the direct-link
                // path.
                if(!TextUtils.isEmpty(url)){
                    Intent intent = new Intent(mContext,NativeWebViewActivity.class);
                    intent.putExtra("url",url);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
