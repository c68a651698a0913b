/*
 * ViewPager adapter for the looping home banner. getCount returns Integer.MAX_VALUE for a
 * non-empty list, and every lookup wraps the position modulo the number of pages. The constructor
 * pads short lists by repetition. instantiateItem inflates a full-width page and fills its image
 * from a cached file or the network, and a tap resolves the advert into a URL for
 * NativeWebViewActivity. setPrimaryItem records the page on show for getPrimaryItem, and
 * getItemPosition makes every data change rebuild the pages.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.qualeria.culturalPt.entity.HomeBannerBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.MD5Utils;
import com.qualeria.culturalPt.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class HomeAdAdapter extends PagerAdapter {

    private Activity context;
    private LayoutInflater inflater;
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Size of the list as passed in, before padding; getCount uses it to choose between 0 and
     * endless paging.
     */
    private int realNum;
    private ArrayList<HomeBannerBean.Datainfo> ivlist;
    private Bitmap bm;
    private int count;
    private ViewGroup.LayoutParams lp;
    View currentItem;
    public HomeAdAdapter(Activity context, ArrayList<HomeBannerBean.Datainfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.realNum = list.size();
        // Lists shorter than 3 are padded to 4 entries by repetition: one item becomes four
        // copies, and two items a, b become a, b, a, b. An empty list adds nothing, which leaves
        // ivlist and views empty.
        if(list.size()>=3){
            this.ivlist = list;
        }else{
            ivlist = new ArrayList<>(4);
            for(int i=0;i<4;i++){
                if (i<list.size()) {
                    ivlist.add(list.get(i));
                }else{
                    if(list.size()==1){
                        ivlist.add(list.get(0));
                    }else if(list.size()==2){
                        ivlist.add(list.get(i%2));
                    }else if(list.size()==3){
                        ivlist.add(list.get(i%3));
                    }
                }
            }
        }
        // One view per entry, so views.size() equals ivlist.size() and is the divisor for every
        // position lookup below.
        for (int i = 0; i < ivlist.size(); i++) {
            views.add(inflater.inflate(R.layout.item_home_banner, null, false));
        }
    }

    @Override
    public int getCount() {
        // Returning 0 for an empty list keeps the modulo by views.size() from running with a zero
        // divisor.
        if(realNum==0)
            return 0;
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_home_banner, null, false);
        ImageView iv = view.findViewById(R.id.firstguide_item_iv);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int widthPixels = dm.widthPixels;
        // Image height is a third of the screen width; a 1080 px wide screen gives 360 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPixels, widthPixels / 3);
        iv.setLayoutParams(lp);


        String url = ivlist.get(position%views.size()).getAdvertImgUrl();
        url = BitmapUtils.doAliUrl(url,1000,500);
        // The MD5 of the processed URL names a file in the external cache dir; when that file
        // exists it is decoded directly instead of going through the image loader.
        String fileName = MD5Utils.MD5(url);
        File file = new File(context.getExternalCacheDir(),fileName);
        if(file.exists()){
            bm = BitmapFactory.decodeFile(file.toString());
            iv.setImageBitmap(bm);
        }else{
            //如果本地没有就从网上下载
            ContentUtil.makeLog("网络图片路径",""+url);
            ContentUtil.makeLog("网络图片名",""+fileName);
            ContentUtil.makeLog("网络图片缓存路径",""+file.toString());
            MyApplication.imageLoader.displayImage(url,iv, MyApplication.options);
        }

            container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeBannerBean.Datainfo info = ivlist.get(position%views.size());
                String url = "";
                // An AdvertLink of "1" opens AdvertUrl as given. Any other value needs a login,
                // and isloginAndToLogin returning false ends the tap. Link type "1" or "3" builds
                // a detail URL with 0 or 1, and other types leave the URL empty.
                if("1".equals(info.getAdvertLink())) {
                    url = info.getAdvertUrl();
                }else {
                    if(!MyApplication.isloginAndToLogin(context)) {
                        return;
                    }
                    if("1".equals(info.getAdvertLinkType())) {
                        url = StringUtils.getDetailUrl(0,info.getAdvertUrl());
                    }else if("3".equals(info.getAdvertLinkType())) {
                        url = StringUtils.getDetailUrl(1,info.getAdvertUrl());
                    }
                }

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

    public View getPrimaryItem() {
        return currentItem;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentItem = (View) object;
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone after notifyDataSetChanged,
        // so all pages are created again.
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
