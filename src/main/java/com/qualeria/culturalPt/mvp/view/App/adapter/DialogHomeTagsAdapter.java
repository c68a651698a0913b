/*
 * Shows home page tags in a list, putting each tag's title into the tv text view of the row layout
 * the caller passes in with the data.
 */
package com.qualeria.culturalPt.mvp.view.App.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.entity.HomepageTagBean;

import java.util.List;

public class DialogHomeTagsAdapter extends BaseQuickAdapter<HomepageTagBean, BaseViewHolder> {

    public DialogHomeTagsAdapter(int layoutResId, List<HomepageTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageTagBean item) {
        helper.setText(R.id.tv, item.getTitle());
    }
}
