/*
 * Header view for a SwipeToLoadLayout pull-to-refresh that inflates one layout into itself. As the
 * library reports each stage of the gesture, it replaces the text of a single TextView with a
 * Chinese status label, while movement is only logged. Every constructor calls init, so refreshTv
 * is set before any callback can use it.
 */
package com.qualeria.culturalPt.customView.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.util.ContentUtil;

public class CustomRefreshView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {
    public CustomRefreshView(Context context) {
        super(context);
        init();
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CustomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View view;
    private LayoutParams lp;
    /**
     * The header fills the width, takes its content's height and is centered. refreshTv is looked
     * up inside this inflated view, and every stage callback below writes to it.
     */
    private void init(){
        lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity= Gravity.CENTER;
        view=View.inflate(getContext(), R.layout.applayout_custom_swipehead,null);
        addView(view,lp);
        refreshTv=view.findViewById(R.id.refresh_tv);
    }

    private TextView refreshTv;
    @Override
    public void onRefresh() {
        refreshTv.setText("正在刷新");
    }

    @Override
    public void onPrepare() {
        refreshTv.setText("准备");
    }

    @Override
    public void onMove(int yScrolled, boolean complete, boolean automatic) {
        ContentUtil.makeLog("下拉刷新","yScrolled:"+yScrolled+" isCompleteb:"+complete+" isComplete:"+automatic);

    }

    @Override
    public void onRelease() {
        refreshTv.setText("正在释放");
    }

    @Override
    public void onComplete() {
        refreshTv.setText("完成");
    }

    @Override
    public void onReset() {
        refreshTv.setText("重置");
    }
}
