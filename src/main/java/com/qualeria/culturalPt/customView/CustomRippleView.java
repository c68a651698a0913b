package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.andexert.library.RippleView;

/**
 * Ripple wrapper for toolbar buttons and rows. The short ripple keeps the
 * OnRippleCompleteListener callbacks quick; no zoom, unlike CommitRippleView.
 */
public class CustomRippleView extends RippleView {

    public CustomRippleView(Context context) {
        super(context);
    }

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setRippleDuration(150);
    }

    public CustomRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
