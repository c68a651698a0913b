/*
 * Pages horizontally by scrolling itself rather than moving its children: each child sits one
 * width to the right of the last, and scrollX picks which is visible. Touches go to the children
 * until a horizontal move passes the touch slop; then this view takes over, follows the finger and
 * on release passes the nearest screen index to snapToScreen. snapToScreen animates through the
 * Scroller, which computeScroll steps frame by frame, and calls both listeners when the index
 * changes.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children side by side as full-width screens, one at a time. A horizontal drag pages
 * to the neighbouring screen; on release it snaps to the nearest one and tells the listeners.
 */
public class ScrollLayout extends ViewGroup {

    /** Told the index of the screen that is now shown. */
    public interface OnScreenChangeListener {
        void onScreenChange(int currentIndex);
    }

    /** Told the index of the screen that is now shown, for loading what it needs. */
    public interface OnScreenChangeListenerDataLoad {
        void onScreenChange(int currentIndex);
    }

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Index of the screen shown or being snapped to; it changes before the animation ends.
     */
    private int curScreen;
    /**
     * downX is where the touch began, for the slop test; lastX is the previous position, for
     * scroll deltas.
     */
    private float downX, lastX;
    private OnScreenChangeListener onScreenChangeListener;
    private OnScreenChangeListenerDataLoad onScreenChangeListenerDataLoad;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        onScreenChangeListener = listener;
    }

    public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad listener) {
        onScreenChangeListenerDataLoad = listener;
    }

    public int getCurScreen() {
        return curScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is forced to this view's exact width so each fills one screen; heights
            // keep the parent's constraint.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The tallest child sets the height, resolved against the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i starts at i times the width: with a width of 1080, child 2 spans 2160 to
            // 3240.
            child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
        }
        // Realigns only when no snap is running, so a resize keeps the current screen in view
        // without cutting an animation short.
        if (scroller.isFinished()) {
            scrollTo(curScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            // Stops a running snap so a new drag starts from where the content is now.
            scroller.forceFinished(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(x - downX) > touchSlop) {
            // Only horizontal distance is tested; lastX is reset here so the first scroll step is
            // measured from this point, not from touch-down.
            lastX = x;
            // Keeps ancestors such as a vertical scroll view from taking the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta and scrolls right; the result is
                // clamped to the first and last screens, e.g. 3 screens of 1080px allow 0 to 2160.
                int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo(Math.max(0, Math.min(maxX, getScrollX() + (int) (lastX - x))), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adding half a width rounds to the nearest screen: with width 1080, scrollX 1700
                // gives 2 and 1500 gives 1; max(1, width) avoids dividing by zero before layout.
                snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
                break;
        }
        // Always consumes, so once a gesture reaches this method its later events keep arriving
        // here.
        return true;
    }

    /** Scrolls to the given screen, clamped to the existing ones. */
    public void snapToScreen(int whichScreen) {
        // With no children the upper bound is -1, and the outer max turns the result into 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Animates from the current scroll to the target over 300 ms; invalidate starts the frames
        // that computeScroll advances.
        scroller.startScroll(getScrollX(), 0, whichScreen * getWidth() - getScrollX(), 0, 300);
        invalidate();
        // Listeners hear only real changes; curScreen is set first so getCurScreen returns the new
        // index inside them.
        if (whichScreen != curScreen) {
            curScreen = whichScreen;
            if (onScreenChangeListener != null) {
                onScreenChangeListener.onScreenChange(curScreen);
            }
            if (onScreenChangeListenerDataLoad != null) {
                onScreenChangeListenerDataLoad.onScreenChange(curScreen);
            }
        }
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each step posts another redraw until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
