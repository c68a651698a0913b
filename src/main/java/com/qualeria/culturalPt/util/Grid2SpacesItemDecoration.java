/*
 * Adds spacing around items in a two-column RecyclerView grid. Each single-span item gets a top
 * gap of mVSpace dp. A left-column item gets the full mHSpace on its outer left edge and half on
 * its inner right edge, mirrored for the right column, so the two halves form one full gap between
 * columns.
 */
package com.qualeria.culturalPt.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Grid2SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mHSpace;//水平间隔，两边间距要除与2，因为为左右两列
    private int mVSpace;//垂直间隔

    //构造
    public Grid2SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        mHSpace = horizontalSpace;
        mVSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Items spanning more than one column get no offsets here.
        if (layoutParams.getSpanSize() != 1) {//忽略占一行item
            return;
        }
        int spanIndex = layoutParams.getSpanIndex();//查看item在第一列还是第二列
        outRect.top = dp2px(mVSpace);//上
        // Span indexes above 1 match neither case and keep only the top offset.
        switch (spanIndex) {
            case 0://左
                outRect.left = dp2px(mHSpace);
                // mHSpace / 2 is integer division before conversion, so 15 dp becomes 7 dp per
                // side.
                outRect.right = dp2px(mHSpace / 2);
                break;

            case 1://右
                outRect.left = dp2px(mHSpace / 2);
                outRect.right = dp2px(mHSpace);
                break;
        }
    }

    //dp转px
    private int dp2px(float dpVal) {
        // Uses the system display metrics, not the view's own context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, Resources.getSystem().getDisplayMetrics());
    }


}
