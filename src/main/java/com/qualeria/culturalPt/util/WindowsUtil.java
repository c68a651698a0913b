/*
 * Gives the current display width in pixels from the context's resources.
 */
package com.qualeria.culturalPt.util;

import android.content.Context;

public class WindowsUtil {

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
