package com.qualeria.culturalPt.customView.WheelView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.NumberPicker;

import com.qualeria.culturalPt.R;

import java.util.ArrayList;

/**
 * Picks one value of a list on a wheel; the confirm button closes the dialog and hands the picked
 * value to the OnSexCListener.
 */
public class WheelDialog extends Dialog {

    public interface OnSexCListener {
        void onClick(String value);
    }

    private final ArrayList<String> list;
    private final NumberPicker picker;
    private OnSexCListener listener;

    public WheelDialog(Context context, ArrayList<String> list) {
        super(context);
        this.list = list;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wheel);
        picker = findViewById(R.id.wheel_np);
        picker.setDisplayedValues(list.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(list.size() - 1);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        findViewById(R.id.wheel_confirm_btn).setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.onClick(list.get(picker.getValue()));
        });
    }

    /** Turns the wheel to value. */
    public void setvalue(String value) {
        picker.setValue(indexOfValue(value));
    }

    /** Index of value in the list, -1 if absent. */
    public int indexOfValue(String value) {
        return list.indexOf(value);
    }

    public void setSexListener(OnSexCListener listener) {
        this.listener = listener;
    }
}
