/*
 * Sizes and spaces banner pages: onCreateViewHolder narrows each new item to the parent width
 * minus lrMargin on both sides, and onBindViewHolder splits pageMargin between left and right
 * margins.
 */
package com.prinolin.loopbanner;

import android.view.View;
import android.view.ViewGroup;

class AdapterHelper {
    private int pageMargin;
    private int lrMargin;

    AdapterHelper(int pageMargin, int lrMargin) {
        this.pageMargin = pageMargin;
        this.lrMargin = lrMargin;
    }

    void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Example: a 1080px parent with lrMargin 60 gives a 960px item.
        lp.width = parent.getWidth() - lrMargin - lrMargin;
        itemView.setLayoutParams(lp);
    }

    void onBindViewHolder(LoopAdapter.ViewHolder holder) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Integer halving: a pageMargin of 15 gives 7 per side, so neighbours end up 14 apart.
        lp.leftMargin = pageMargin / 2;
        lp.rightMargin = pageMargin / 2;
        holder.itemView.setLayoutParams(lp);
    }
}
