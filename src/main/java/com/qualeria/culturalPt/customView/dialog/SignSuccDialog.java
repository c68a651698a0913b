package com.qualeria.culturalPt.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.qualeria.culturalPt.R;

/**
 * "签到成功" with the reward text. The confirm button and the close mark call their interfaces;
 * the callers dismiss the dialog there.
 */
public class SignSuccDialog extends Dialog {

    public SignSuccDialog(Context context, String text, ConfirmInterface confirmInterface, CancelInterface cancelInterface) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_succ);
        ((TextView) findViewById(R.id.sign_text_tv)).setText(text);
        findViewById(R.id.sign_confirm_btn).setOnClickListener(v -> confirmInterface.confirmSeleted());
        findViewById(R.id.sign_cancel_tv).setOnClickListener(v -> cancelInterface.cancelSeleted());
    }
}
