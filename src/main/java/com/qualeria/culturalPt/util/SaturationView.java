/*
 * Applies a colour-saturation filter to a whole view through its layer paint, from one shared
 * instance.
 */
package com.qualeria.culturalPt.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a view with the given colour saturation (0 greys it).
 */
public class SaturationView {

    private static SaturationView instance = new SaturationView();

    public static SaturationView getInstance() {
        return instance;
    }

    public void saturationView(View view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A hardware layer drawn with this paint puts the filter over everything the view and its
        // children draw.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
