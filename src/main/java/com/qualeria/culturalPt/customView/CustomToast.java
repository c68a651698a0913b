package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeria.culturalPt.R;

/**
 * One shared instance, created lazily, which reuses the same Toast for every message.
 */
public class CustomToast {

    private Toast mToast;
    private static   CustomToast customToast;
    public void showToast(String text, Context context, View view) {

        if (mToast == null) {
            // Built only once, with the application context, and later calls reuse it. The
            // LENGTH_LONG given here is replaced below.
            mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 200);// 设置toast显示的位置

        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    private CustomToast() {

    }

    public static CustomToast createToastConfig() {

        if (customToast==null){
            customToast=new CustomToast();
        }
        return customToast;
    }

    public void ToastShow(Context context, ViewGroup parent, String str) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // parent only supplies the layout params; the layout is not attached to it, so the toast
        // gets the layout's own root.
        View view = inflater.inflate(R.layout.applayout_custom_toast_xml,
                parent, false);

        TextView txtMsg = view.findViewById(R.id.text);
        ImageView ivLoading = view.findViewById(R.id.iv);
        txtMsg.setText(str);
        txtMsg.setTextColor(context.getResources().getColor(
                R.color.google_white));
        showToast(str, context, view);
    }
}
