/*
 * Full-screen image viewer built in code: a black ViewPager whose adapter makes one ImageView per
 * URL from the Intent's list and loads it through the shared ImageLoader with MyApplication's
 * caching options. Pages are created and removed as the pager asks for them.
 */
package com.qualeria.culturalPt.customView.GigPicView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualeria.culturalPt.application.MyApplication;

import java.util.List;

/**
 * 图片浏览: pages through the Intent's "ImgList" image URLs, starting at "position".
 */
public class PictureViewFra extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list sets the page count, so it must be present in the Intent.
        final List<String> imgList = (List<String>) getIntent().getSerializableExtra("ImgList");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PictureViewFra.this);
                // The loader fetches asynchronously; the view is added and returned before the
                // image arrives.
                MyApplication.imageLoader.displayImage(imgList.get(position), iv, MyApplication.options);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view instantiateItem returned as the key.
                container.removeView((View) object);
            }
        });
        // The adapter is already set, so the start index is applied against the real page count; 0
        // if the extra is missing.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
