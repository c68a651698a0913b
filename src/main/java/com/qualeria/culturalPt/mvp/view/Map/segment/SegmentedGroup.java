package com.qualeria.culturalPt.mvp.view.Map.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Row of travel-mode RadioButtons on the route screen; one is checked at a time.
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context) {
        super(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
