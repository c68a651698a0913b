/*
 * Binds each booking to a row by loading the URL from getImag into the img_iv view through the
 * app-wide image loader with its shared display options; no other view in the row is set, and the
 * row layout and list come from the caller.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.BookingBean;

import java.util.List;

public class BookingAdapter extends BaseQuickAdapter<BookingBean.Booking, BaseViewHolder> {
    private Context mContext;
    public BookingAdapter(Context context, int layoutResId, List<BookingBean.Booking> data) {
        super(layoutResId, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, BookingBean.Booking item) {
        ImageView img_iv = helper.getView(R.id.img_iv);
        String url = item.getImag();
        MyApplication.imageLoader.displayImage(url, img_iv, MyApplication.options);
    }

}
