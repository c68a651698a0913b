/*
 * Binds a list of strings into quick-adapter rows that display nothing from the string itself.
 * Each row only gets a click listener that shows a toast with its position.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public InformationAdapter(Context context, int layoutResId, List<String> datas) {
        super(layoutResId, datas);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the toast shows the row's current adapter
                // position rather than the one it had when bound.
                int pos = helper.getAdapterPosition();
                ContentUtil.makeToast(mContext, "点击了" + pos);
            }
        });
    }
}
