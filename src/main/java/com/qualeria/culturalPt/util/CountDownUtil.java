/*
 * Counts down from millisInFuture, showing the remaining time in timeTv as text from
 * DateUtil.getHours on each tick; onFinish does nothing, so the last ticked text stays shown.
 */
package com.qualeria.culturalPt.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtil extends CountDownTimer {

    private TextView timeTv;

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView timeTv) {
        super(millisInFuture, countDownInterval);
        this.timeTv = timeTv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeTv.setText(DateUtil.getHours(millisUntilFinished));
    }

    @Override
    public void onFinish() {

    }
}
