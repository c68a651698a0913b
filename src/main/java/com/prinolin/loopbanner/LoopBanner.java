package com.prinolin.loopbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal banner that shows one LoopAdapter item per page. With auto loop on (the default)
 * it turns to the next page every 3 s while it is on screen and not being dragged.
 */
public class LoopBanner extends RecyclerView {

    private static final long LOOP_DELAY = 3000;

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private LoopAdapter<?> mAdapter;
    private boolean mAutoLoop = true;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            View page = mSnapHelper.findSnapView(getLayoutManager());
            if (page != null && getScrollState() == SCROLL_STATE_IDLE && mAdapter.getItemCount() > 1)
                smoothScrollToPosition(getChildAdapterPosition(page) + 1);
            postDelayed(this, LOOP_DELAY);
        }
    };

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            scrollToPosition(mAdapter.getStartPosition());
        }
    };

    public LoopBanner(Context context) {
        this(context, null);
    }

    public LoopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setAdapter(LoopAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(mObserver);
        // AdapterHelper sizes the pages from this view's width, so the adapter is attached only
        // once the width is known.
        if (getWidth() > 0)
            attachAdapter();
    }

    private void attachAdapter() {
        super.setAdapter(mAdapter);
        scrollToPosition(mAdapter.getStartPosition());
    }

    public void setAutoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        removeCallbacks(mLoop);
        if (autoLoop && isAttachedToWindow())
            postDelayed(mLoop, LOOP_DELAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && mAdapter != null && getAdapter() != mAdapter)
            attachAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoLoop(mAutoLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoop);
        super.onDetachedFromWindow();
    }
}
