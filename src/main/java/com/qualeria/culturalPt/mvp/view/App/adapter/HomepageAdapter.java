/*
 * BaseQuickAdapter that renders a mixed home feed from HomeListBean entries. A MultiTypeDelegate
 * maps each entry's type to one of three view types, each registered with its own layout, and
 * convert binds a row according to the view type of its holder. Type one is an information item
 * with image, title and time that opens either its own link or an information detail page; type
 * three is an activity with image, name and date range that opens the activity detail; type two is
 * only inflated. Every tap launches NativeWebViewActivity with the chosen URL.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.RoundedImageView;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.HomeListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.DateUtil;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.List;

public class HomepageAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {

    private Context mContext;

    public HomepageAdapter(Context context, List<HomeListBean> list) {
        super(list);
        this.mContext = context;
        // Type 1 maps to TYPE_ONE and type 2 to TYPE_TWO; every other value, including 3, falls
        // back to TYPE_THREE.
        setMultiTypeDelegate(new MultiTypeDelegate<HomeListBean>() {
            @Override
            protected int getItemType(HomeListBean homeListBean) {
                //根据实体类的类型来判断布局类型
                switch (homeListBean.getType()) {
                    case 1:
                        return TYPE_ONE;
                    case 2:
                        return TYPE_TWO;
                    default:
                        return TYPE_THREE;
                }
            }
        });
        // Must follow setMultiTypeDelegate, since getMultiTypeDelegate returns the delegate set
        // just above; each view type is tied to its layout here.
        this.getMultiTypeDelegate()
                .registerItemType(TYPE_ONE, R.layout.item_homepage_type1)
                .registerItemType(TYPE_TWO, R.layout.item_homepage_type2)
                .registerItemType(TYPE_THREE, R.layout.item_homepage_type3);
    }

    /**
     * These values are both what the delegate returns and the keys registered to layouts, so a new
     * type needs an entry in all three places.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                RoundedImageView typeOneIv =helper.getView(R.id.img_iv);
                // Requests a 274x176 rendition of the cover through the sized URL helper.
                String url = BitmapUtils.doAliUrl(item.getBeipiaoinfoHomepage(),274,176);
                MyApplication.imageLoader.displayImage(url,typeOneIv,MyApplication.options);
                helper.setText(R.id.title_tv, item.getBeipiaoinfoTitle()).setText(R.id.time_tv, item.getTimeStr());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Showtype "2" opens the entry's own link URL; any other value, null
                        // included, opens the information detail page built from the entry's id.
                        String type = item.getBeipiaoinfoShowtype();
                        Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                        if("2".equals(type)){
                            String infoUrl = item.getLinkUrl();
                            intent.putExtra("url", infoUrl);
                        }else{
                            String infoUrl = "https://portal.example/wechatInformation/detail.do?infoId="+item.getBeipiaoinfoId();
                            intent.putExtra("url", infoUrl);
                        }
                        mContext.startActivity(intent);

                    }
                });
                break;
            case TYPE_TWO:
                // Type two rows get their layout but no data is bound to them here.
                break;
            case TYPE_THREE:
                RoundedImageView typeThreeIv =helper.getView(R.id.img_iv);
                String typeThreeUrl = BitmapUtils.doAliUrl(item.getActivityIconUrl(),362,230);
                MyApplication.imageLoader.displayImage(typeThreeUrl,typeThreeIv,MyApplication.options);
                helper.setText(R.id.title_tv, item.getActivityName());
                // Both times must be non-null and in yyyy-MM-dd; they are shown as MM.dd, with a
                // single date when start equals end, otherwise as "MM.dd-MM.dd".
                if (item.getActivityStartTime().equals(item.getActivityEndTime())) {
                    helper.setText(R.id.time_tv, DateUtil.changeTimeFormat(item.getActivityStartTime(),"yyyy-MM-dd","MM.dd"));
                } else {
                    helper.setText(R.id.time_tv, DateUtil.changeTimeFormat(item.getActivityStartTime(),"yyyy-MM-dd","MM.dd")+"-"+DateUtil.changeTimeFormat(item.getActivityEndTime(),"yyyy-MM-dd","MM.dd"));
                }
                // The listener is replaced on each bind because itemView is recycled across
                // entries; the captured item is the one now shown.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = StringUtils.getDetailUrl(0, item.getActivityId());
                        Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
