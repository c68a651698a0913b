/*
 * ListView adapter for activity cards. Every row goes through addMainView, which inflates one of
 * two layouts depending on isHomeFragment and reuses the ViewHolder_Main stored in the row's tag.
 * Binding sets the cover image, a free or paid label, the date and address line, an image height
 * derived from screen width, a reservation badge outside the home screen, and up to three tag
 * labels. Tapping a row opens the activity's detail URL in NativeWebViewActivity.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.util.BitmapUtils;
import com.qualeria.culturalPt.util.DensityUtil;
import com.qualeria.culturalPt.util.StringUtils;
import com.qualeria.culturalPt.util.WindowsUtil;

import java.util.ArrayList;
import java.util.List;

public class Home_Guss_LikeAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call to the holder of the row being bound; it carries no state
     * between rows.
     */
    private ViewHolder_Main mMainHolder = null;
    private ViewHolder_Banner mBannerHolder = null;
    // 两种不同布局的标记，实际是一个标记，取两个值区分一下
    private static final int TYPE_MAIN = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_COUNT = 2;
    private int currentType;
    /**
     * Read only when a row is first inflated, so it must be set before rows are created; recycled
     * rows keep the layout they were inflated with.
     */
    private boolean isHomeFragment = false;
    private int pos_num = 0;

    public void setHomeFragment(boolean homeFragment) {
        isHomeFragment = homeFragment;
    }

    private Context mContext;
    private List<ActivityListBean.Datainfo> mList;

    public Home_Guss_LikeAdapter(Context ct, List<ActivityListBean.Datainfo> list) {
        mContext = ct;
        // The list is stored as given; it must be non-null because getCount calls size() on it.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Unlike setDataChanged, this stores null as is, after which getCount would fail.
     */
    public void setList(List<ActivityListBean.Datainfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return addMainView(position, convertView);
    }

    private View addMainView(int position, View convertView) {
        // Rows are inflated and their child views looked up only once; later binds reuse the
        // holder kept in the view's tag.
        if (convertView == null) {
            if (isHomeFragment) {
                convertView = View.inflate(mContext, R.layout.item_guss_like_item, null);
            } else {
                convertView = View.inflate(mContext, R.layout.adapter_guss_like_item, null);
            }
            mMainHolder = new ViewHolder_Main();
            mMainHolder.ll = convertView.findViewById(R.id.ll);
            mMainHolder.img = convertView.findViewById(R.id.img);
            mMainHolder.top_left_img = convertView.findViewById(R.id.top_left_img);
            mMainHolder.buttom_right_tv = convertView.findViewById(R.id.buttom_right_tv);
            mMainHolder.name_tv = convertView.findViewById(R.id.name_tv);
            mMainHolder.address_tv = convertView.findViewById(R.id.address_tv);
            mMainHolder.item_subject = convertView.findViewById(R.id.item_subject);
            mMainHolder.item_subject1 = convertView.findViewById(R.id.item_subject1);
            mMainHolder.item_subject2 = convertView.findViewById(R.id.item_subject2);
            mMainHolder.ableCount = convertView.findViewById(R.id.ableCount);
            convertView.setTag(mMainHolder);
        } else {
            mMainHolder = (ViewHolder_Main) convertView.getTag();
        }
        // Final so the click listener created below captures this row's entry.
        final ActivityListBean.Datainfo info = mList.get(position);
        String imageUrl = BitmapUtils.doAliUrl(info.getActivityIconUrl(),1000,800);
        MyApplication.imageLoader.displayImage(imageUrl, mMainHolder.img, MyApplication.options);
        //是否免费：为2时按价格判断，价格为0仍显示免费
        if (info.getActivityIsFree().equals("2")) {
            // getActivityIsFree must not be null. With "2" and a null price, the item shows as
            // paid.
            if ("0".equals(info.getActivityPrice())) {
                mMainHolder.buttom_right_tv.setText("免费");
            } else {
                mMainHolder.buttom_right_tv.setText("收费");
            }
        } else {
            // Any value other than "2", including "1", is shown as free.
            mMainHolder.buttom_right_tv.setText("免费");
        }

        mMainHolder.ableCount.setVisibility(View.GONE);

        mMainHolder.name_tv.setText(info.getActivityName());
        // Both times must be non-null; when they are equal only one date is shown, as "start |
        // address", otherwise "start-end | address".
        if (info.getActivityStartTime().equals(info.getActivityEndTime())) {
            mMainHolder.address_tv.setText(info.getActivityStartTime() + " | " + info.getActivityAddress());
        } else {
            mMainHolder.address_tv.setText(info.getActivityStartTime() + "-" + info.getActivityEndTime() + " | " + info.getActivityAddress());
        }
        ViewGroup.LayoutParams linearParams = mMainHolder.img.getLayoutParams();
        // 取图片控件当前的布局参数，按屏幕宽度设置高度
        if (isHomeFragment) {
            // On the home screen the height is (screen width + 50dp) * 9 / 32: a 1080px screen
            // with dip2px giving 150 yields 1230 * 9 / 32 = 345px. Elsewhere it is width * 9 / 16,
            // so 1080 gives 607px after integer division.
            linearParams.height = (WindowsUtil.getWindowsWidth(mContext) + DensityUtil.dip2px(mContext, 50)) * 9 / 32;
        } else {
            linearParams.height = WindowsUtil.getWindowsWidth(mContext) * 9 / 16;
        }
        // The badge never shows on the home screen; elsewhere it shows only for reservation value
        // "2", with spike type "1" choosing the second-kill image and any other value the booking
        // image.
        if (isHomeFragment) {
            mMainHolder.top_left_img.setVisibility(View.GONE);
        } else if ("2".equals(info.getActivityIsReservation())) {
            mMainHolder.top_left_img.setVisibility(View.VISIBLE);
            if ("1".equals(info.getSpikeType())) {
                mMainHolder.top_left_img.setImageResource(R.mipmap.home_img_miao);
            } else {
                mMainHolder.top_left_img.setImageResource(R.mipmap.home_img_ding);
            }
        } else {
            mMainHolder.top_left_img.setVisibility(View.GONE);
        }
        // The height was changed on the existing params object; setLayoutParams makes the view lay
        // itself out again with it.
        mMainHolder.img.setLayoutParams(linearParams);
        //判断标签类型
        if (info.getExtTagName() != null && info.getExtTagName().length() > 0) {
            mMainHolder.item_subject2.setVisibility(View.VISIBLE);
            mMainHolder.item_subject2.setText(info.getExtTagName());
        } else {
            mMainHolder.item_subject2.setVisibility(View.GONE);
        }
        // Both sub-tag labels are hidden first so a recycled row does not keep the previous
        // entry's tags.
        mMainHolder.item_subject1.setVisibility(View.GONE);
        mMainHolder.item_subject.setVisibility(View.GONE);
        if (info.getExtTagSubName() != null && info.getExtTagSubName().length() > 0) {
            // Comma-separated sub-tags: "a,b,c" shows "a" and "b" and ignores "c".
            String subjects[] = info.getExtTagSubName().split(",");
            if (subjects.length >= 1) {
                mMainHolder.item_subject1.setVisibility(View.VISIBLE);
                mMainHolder.item_subject1.setText("" + subjects[0]);
            }
            if (subjects.length >= 2) {
                mMainHolder.item_subject.setVisibility(View.VISIBLE);
                mMainHolder.item_subject.setText("" + subjects[1]);
            }
        }
        // A new listener is attached on every bind so the recycled row opens the entry now shown,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = StringUtils.getDetailUrl(0, info.getActivityId());
                Intent intent = new Intent(mContext, NativeWebViewActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * A null list is replaced by an empty one, so the adapter shows no rows instead of failing.
     */
    public void setDataChanged(ArrayList<ActivityListBean.Datainfo> dataList) {
        if (dataList != null) {
            mList = dataList;
        } else {
            mList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    class ViewHolder_Main {
        LinearLayout ll;
        ImageView img, top_left_img;
        TextView buttom_right_tv;
        TextView name_tv, address_tv, ableCount;
        TextView item_subject, item_subject1, item_subject2;
    }

    class ViewHolder_Banner {
        ImageView img;
    }
}
