/*
 * ViewPager adapter that shows one banner page per second-banner entry, without looping, since
 * getCount is the list size. instantiateItem inflates a fresh page, sizes its image from the
 * screen width and loads the advert picture with the round image options. Tapping a page opens the
 * entry's link in NativeWebViewActivity. destroyItem removes the page view, and isViewFromObject
 * matches by identity because instantiateItem returns the view itself.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.BannerSecond;

import java.util.ArrayList;

public class HomeAd2Adapter extends PagerAdapter {

    private Activity context;
    private LayoutInflater inflater;
    private ArrayList<BannerSecond.Datainfo> ivlist;
    private ArrayList<View> views = new ArrayList<>();
    /**
     * The list must not be null; its size is read here and in getCount.
     */
    public HomeAd2Adapter(Activity context, ArrayList<BannerSecond.Datainfo> list) {
        this.context = context;
        this.ivlist = list;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < ivlist.size(); i++) {
            views.add(inflater.inflate(R.layout.item_home_banner, null, false));
        }
    }

    @Override
    public int getCount() {

        return ivlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_home_banner, null, false);
        ImageView iv = view.findViewById(R.id.firstguide_item_iv);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width is the screen width minus the magin_20 dimension and height is a quarter of that;
        // 1080 px minus 40 px gives a 1040 by 260 image.
        int widthPixels = dm.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.magin_20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPixels, widthPixels / 4);
        iv.setLayoutParams(lp);

                    MyApplication.imageLoader.displayImage(ivlist.get(position).getAdvertPic(),iv, MyApplication.getRoundImageOptions());

            container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read at tap time by position, so it reflects whatever entry ivlist
                // holds at that index then.
                String url = ivlist.get(position).getLinkUrl();
                Intent intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
