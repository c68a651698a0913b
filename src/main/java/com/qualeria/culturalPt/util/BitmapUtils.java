/*
 * Prepares pictures for display: it rewrites image URLs to ask the server for a sized copy, and it
 * crops, rounds and saves bitmaps, each method working alone without shared state.
 */
package com.qualeria.culturalPt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * The image's URL asking the image service for that size, filled and cut to it.
     */
    public static String doAliUrl(String url, int width, int height) {
        // Null or empty comes back unchanged, so no query is appended to nothing.
        if (url == null || url.length() == 0) {
            return url;
        }
        // E.g. "a.jpg", 500, 500 gives "a.jpg?x-oss-process=image/resize,m_fill,w_500,h_500".
        return url + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * The centre square of the bitmap, scaled to edgeLength.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // E.g. 400 by 300: side 300, x offset (400 - 300) / 2 = 50, y offset 0, so a 300 by 300
        // square from the middle.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
    }

    /**
     * The bitmap cut to a circle.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The oval fills the whole bitmap, so a non-square bitmap yields an ellipse rather than a
        // circle.
        canvas.drawOval(new RectF(rect), paint);
        // SRC_IN keeps bitmap pixels only where the oval was painted; outside it the output stays
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static void save(Bitmap bitmap, File file) throws IOException {
        // Try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
