/*
 * Extends the library's RippleView so that, when it is built from XML attributes, it uses a
 * rectangular ripple with ripple and zoom durations of 150 and a slight zoom. The other two
 * constructors keep the library defaults.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.andexert.library.RippleView;

public class CommitRippleView extends RippleView {


    /**
     * Only this constructor, the one layout inflation calls, applies the custom ripple settings.
     */
    public CommitRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setRippleDuration(150);
        this.setZoomDuration(150);
        this.setRippleType(RippleType.RECTANGLE);
        this.setZooming(true);
        this.setZoomScale(1.01f);
    }

    public CommitRippleView(Context context) {
        super(context);
    }

    public CommitRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
