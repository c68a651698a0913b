/*
 * Keeps a row of dot images in step with a ScrollLayout: it rebuilds all the dots whenever the
 * layout reports a screen change, using the selected drawable for the current index and the plain
 * one for the rest.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualeria.culturalPt.R;

/**
 * One dot per screen of a ScrollLayout, the current screen's dot highlighted.
 */
public class PageControlView extends LinearLayout {
    private int count;

    public PageControlView(Context context) {
        super(context);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call after the screens are added: the dot count is read now. */
    public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
        count = scrollViewGroup.getChildCount();
        // This takes the layout's single OnScreenChangeListener slot, replacing any earlier one;
        // other code can use the data-load listener instead.
        scrollViewGroup.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
            @Override
            public void onScreenChange(int currentIndex) {
                generatePageControl(currentIndex);
            }
        });
        // Draws the first dots for the screen already shown, since the listener fires only on
        // later changes.
        generatePageControl(scrollViewGroup.getCurScreen());
    }

    private void generatePageControl(int currentIndex) {
        removeAllViews();
        // Half of magin_10 on each side, so neighbouring dots end up a full magin_10 apart.
        int pad = getResources().getDimensionPixelSize(R.dimen.magin_10) / 2;
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setPadding(pad, pad, pad, pad);
            iv.setImageResource(i == currentIndex ? R.drawable.shape_homebanner_dot_sel : R.drawable.shape_homebanner_dot);
            addView(iv);
        }
    }
}
