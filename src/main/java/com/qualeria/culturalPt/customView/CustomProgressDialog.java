/*
 * Builds a title-less dialog whose only content is an indeterminate ProgressBar over a transparent
 * window background.
 */
package com.qualeria.culturalPt.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinning ProgressBar on a transparent window, shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Private, so createDialog is the only way to get one, with its window already set up.
     */
    private CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close it; the back key still can, as cancelable keeps Dialog's
        // default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
