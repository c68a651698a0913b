/*
 * ViewPager adapter for a looping banner of review covers. The constructor pads a list shorter
 * than three entries out to four by repetition, getCount reports Integer.MAX_VALUE whenever the
 * original list is non-empty, and instantiateItem maps each page position onto the padded list
 * with a modulo. Each page shows the cover from a cache file named by the MD5 of its URL when that
 * file exists, or through the shared image loader otherwise. Tapping a page opens the review
 * detail page in NativeWebViewActivity.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.WenderfulListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.ContentUtil;
import com.qualeria.culturalPt.util.MD5Utils;

import java.io.File;
import java.util.ArrayList;

public class HomeWenderfulAdapter extends PagerAdapter {
    private BaseMvpActivity context;
    private int count;
    private Bitmap bitmap;
    private LayoutInflater inflater;
    /**
     * Holds one inflated view per padded entry, but instantiateItem inflates its own page; only
     * the size of this list is read, as the modulo divisor.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ViewGroup.LayoutParams layoutParams;
    public ArrayList<WenderfulListBean.Datainfo> ivlist;
    /**
     * Size of the list as passed in, before padding, so getCount can tell a truly empty list from
     * a padded one.
     */
    public int realNum;

    public HomeWenderfulAdapter(BaseMvpActivity context, ArrayList<WenderfulListBean.Datainfo> ivlist) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // ivlist must be non-null, since its size is read before any check.
        realNum = ivlist.size();
        if (ivlist.size() >= 3) {
            this.ivlist = ivlist;
        } else {
            this.ivlist = new ArrayList<>(4);
            // Repeats entries to fill four slots: one item [a] becomes [a,a,a,a], two items [a,b]
            // become [a,b,a,b]. An empty list adds nothing and stays empty.
            for (int x = 0; x < 4; x++) {
                if (x < ivlist.size()) {
                    this.ivlist.add(ivlist.get(x));
                } else {
                    if (ivlist.size() == 1) {
                        this.ivlist.add(ivlist.get(0));
                    } else if (ivlist.size() == 2) {
                        this.ivlist.add(ivlist.get(x % 2));
                    } else if (ivlist.size() == 3) {
                        this.ivlist.add(ivlist.get(x % 3));
                    }
                }
            }
        }
        for (int x = 0; x < this.ivlist.size(); x++) {
            views.add(inflater.inflate(R.layout.item_home_banner, null, false));
        }
    }

    @Override
    public int getCount() {
        // Zero real items gives zero pages, which also avoids the modulo by views.size() being
        // zero in instantiateItem.
        if (realNum == 0) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A fresh view is inflated for every page, so the same entry can appear on several live
        // pages at once.
        View view = inflater.inflate(R.layout.item_home_banner, null, false);
        ImageView imageView = view.findViewById(R.id.firstguide_item_iv);
        // With a padded size of 4, page position 9 shows entry 9 % 4 = 1; the URL asks for a
        // 1000x500 rendition.
        String imagePath = BitmapUtils.doAliUrl(ivlist.get((position) % views.size()).getReviewCoverUrl(),1000,500);
        String imageName = MD5Utils.MD5(imagePath);
        // The cache file name is the MD5 of the sized URL, so the same cover requested at another
        // size maps to a different file.
        File file = new File(context.getExternalCacheDir(), imageName);
        //先判断缓存目录下该文件是否存在，存在则读取本地，否则从网络加载
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.toString());
            imageView.setImageBitmap(bitmap);
        } else {
            ContentUtil.makeLog("网络图片路径", imagePath + "");
            ContentUtil.makeLog("网络图片名", imageName + "");
            ContentUtil.makeLog("网络图片缓存路径", file.toString() + "");
            MyApplication.imageLoader.displayImage(imagePath, imageView, MyApplication.options);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same position modulo views.size() mapping, so the tap opens the review
                // shown on that page.
                String url = "https://portal.example/wechatReview/toReviewDetail.do?reviewId="+ivlist.get(position%views.size()).getReviewId()+ "&sourceCode=pt";
                Intent intent=new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url",url);
                // startActivityHasAnim comes from BaseMvpActivity, which is why the constructor
                // takes that type rather than a plain Context.
                context.startActivityHasAnim(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    View currentItem;

    public View getPrimaryItem() {
        return currentItem;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembers the page the ViewPager currently treats as primary; getPrimaryItem returns
        // null until the ViewPager first calls this.
        currentItem = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
