package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GridView that measures all its rows, so it shows in full inside a ScrollView: a CustomGridView.
 */
public class ScrollViewGridView extends CustomGridView {

    public ScrollViewGridView(Context context) {
        super(context);
    }

    public ScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
