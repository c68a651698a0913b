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
            // Built only once, with the first context passed in, and later calls reuse it. The
            // LENGTH_LONG given here is replaced below.
            mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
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
        // When parent is not null, the layout is attached to it and the parent comes back. The
        // lookups below then search the whole parent.
        View view = inflater.inflate(R.layout.applayout_custom_toast_xml,
                parent);

        TextView txtMsg = (TextView) view.findViewById(R.id.text);
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv);
        txtMsg.setText(str);
        txtMsg.setTextColor(context.getResources().getColor(
                R.color.google_white));
        showToast(str, context, view);
    }
}
