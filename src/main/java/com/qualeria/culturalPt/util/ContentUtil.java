/*
 * Shorthands for a short toast and a debug log line, each passing its arguments straight to
 * Android's Toast and Log.
 */
package com.qualeria.culturalPt.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ContentUtil {

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void makeLog(String tag, String text) {
        Log.d(tag, text);
    }
}
