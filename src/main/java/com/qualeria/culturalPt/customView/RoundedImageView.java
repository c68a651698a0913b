/*
 * On each draw, clips the canvas to a rounded rectangle covering the whole view, then lets
 * ImageView draw inside it.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to corners rounded by 5dp.
 */
public class RoundedImageView extends ImageView {

    /**
     * Reused across draws to avoid allocating in onDraw; reset below clears the previous shape.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 5dp in pixels: at density 3 the radius is 15px.
        float radius = 5 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping must precede super.onDraw, or the image would be drawn with square corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
