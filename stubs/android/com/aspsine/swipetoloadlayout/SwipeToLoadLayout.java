// Stand-in for the SwipeToLoadLayout library's pull-to-refresh / pull-to-load-more layout
// (com.aspsine.swipetoloadlayout.SwipeToLoadLayout), written from what this app's screens call.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.qualeria.culturalPt.R;

/**
 * Holds a header (id swipe_refresh_header), the scrolling content (swipe_target) and a footer
 * (swipe_load_more_footer). The header sits above the content and the footer below it, both out of
 * sight until a pull. Pulling down at the top of the content past the refresh trigger offset and
 * letting go refreshes; pulling up at its bottom past the load-more trigger offset loads more.
 * Offsets are in pixels, durations in milliseconds.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int SCROLL_BACK_DURATION = 200;

    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore, loadMoreEnabled = true;
    /** 0 moves the content along with the header or footer; any other style slides them over it. */
    private int swipeStyle;
    private int refreshTriggerOffset, refreshFinalDragOffset, refreshCompleteDelayDuration;
    private int loadMoreTriggerOffset, loadMoreFinalDragOffset, loadMoreCompleteDelayDuration;
    private int loadMoreCompleteToDefaultScrollingDuration = SCROLL_BACK_DURATION;
    /** How far the content is pulled: above 0 the header shows, below 0 the footer. */
    private int offset;
    private final int touchSlop;
    private float downY;
    /** 1 while a finger pulls down to refresh, -1 while it pulls up to load more, else 0. */
    private int drag;
    private ValueAnimator scrollBack;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float dp = context.getResources().getDisplayMetrics().density;
        refreshTriggerOffset = loadMoreTriggerOffset = (int) (64 * dp);
        refreshFinalDragOffset = loadMoreFinalDragOffset = (int) (96 * dp);
        // the content is drawn first, so a header or footer pulled over it stays on top
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true shows the header and runs the refresh listener; false ends the refresh and hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) return;
        this.refreshing = refreshing;
        SwipeTrigger trigger = trigger(header);
        if (refreshing) {
            cancelScrollBack();
            if (trigger != null && offset <= 0) trigger.onPrepare();
            // The header jumps straight to the trigger offset and the refresh listener runs inside
            // this call, unlike the library, which first scrolls the header in with an animation
            // and calls onRefresh only when that scroll ends; a release past the trigger comes
            // through here too, so it also snaps into place.
            setOffset(refreshTriggerOffset);
            if (header instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) header).onRefresh();
            if (refreshListener != null) refreshListener.onRefresh();
        } else {
            if (trigger != null) trigger.onComplete();
            scrollBack(header, refreshCompleteDelayDuration, SCROLL_BACK_DURATION);
        }
    }

    /** true shows the footer and runs the load-more listener (if load more is enabled); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || (loadingMore && !loadMoreEnabled)) return;
        this.loadingMore = loadingMore;
        SwipeTrigger trigger = trigger(footer);
        if (loadingMore) {
            cancelScrollBack();
            if (trigger != null && offset >= 0) trigger.onPrepare();
            // As in setRefreshing, the footer snaps to the trigger offset and onLoadMore runs at
            // once, where the library first animates the footer in.
            setOffset(-loadMoreTriggerOffset);
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        } else {
            if (trigger != null) trigger.onComplete();
            scrollBack(footer, loadMoreCompleteDelayDuration, loadMoreCompleteToDefaultScrollingDuration);
        }
    }

    /**
     * Every style other than 0 is laid out here like style 1, while the library lays out styles 2
     * and 3 in their own ways.
     */
    public void setSwipeStyle(int swipeStyle) {
        this.swipeStyle = swipeStyle;
        requestLayout();
    }

    public void setRefreshTriggerOffset(int offset) {
        refreshTriggerOffset = offset;
    }

    public void setRefreshFinalDragOffset(int offset) {
        refreshFinalDragOffset = offset;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        refreshCompleteDelayDuration = duration;
    }

    public void setLoadMoreTriggerOffset(int offset) {
        loadMoreTriggerOffset = offset;
    }

    public void setLoadMoreFinalDragOffset(int offset) {
        loadMoreFinalDragOffset = offset;
    }

    public void setLoadMoreCompleteDelayDuration(int duration) {
        loadMoreCompleteDelayDuration = duration;
    }

    public void setLoadMoreCompleteToDefaultScrollingDuration(int duration) {
        loadMoreCompleteToDefaultScrollingDuration = duration;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id = child.getId();
        if (id == R.id.swipe_refresh_header) header = child;
        else if (id == R.id.swipe_target) target = child;
        else if (id == R.id.swipe_load_more_footer) footer = child;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (header != null) place(header, left, top + offset - header.getMeasuredHeight());
        if (target != null) place(target, left, top + (swipeStyle == 0 ? offset : 0));
        if (footer != null) place(footer, left, bottom + offset);
    }

    private static void place(View view, int left, int top) {
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int t = target == null ? -1 : indexOfChild(target);
        if (t < 0) return i;
        return i == 0 ? t : (i <= t ? i - 1 : i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0) {
            startDrag(ev.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) startDrag(ev.getY() - downY);
                if (drag != 0) dragTo(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                if (drag != 0) {
                    dragTo(ev.getY() - downY);
                    release();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    drag = 0;
                    scrollBack(offset > 0 ? header : footer, 0, SCROLL_BACK_DURATION);
                }
                break;
        }
        return true;
    }

    /** A pull starts when the finger has moved past the touch slop and the content cannot scroll that way. */
    private void startDrag(float dy) {
        if (target == null || refreshing || loadingMore) return;
        if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
            drag = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && loadMoreListener != null && !target.canScrollVertically(1)) {
            drag = -1;
        } else {
            return;
        }
        cancelScrollBack();
        SwipeTrigger trigger = trigger(drag > 0 ? header : footer);
        if (trigger != null) trigger.onPrepare();
    }

    private void dragTo(float dy) {
        int max = drag > 0 ? refreshFinalDragOffset : loadMoreFinalDragOffset;
        setOffset(drag * (int) Math.min(Math.max(drag * dy, 0), max));
    }

    private void release() {
        int pulled = drag * offset;
        boolean down = drag > 0;
        drag = 0;
        View view = down ? header : footer;
        if (pulled >= (down ? refreshTriggerOffset : loadMoreTriggerOffset) && pulled > 0) {
            SwipeTrigger trigger = trigger(view);
            if (trigger != null) trigger.onRelease();
            if (down) setRefreshing(true);
            else setLoadingMore(true);
        } else {
            scrollBack(view, 0, SCROLL_BACK_DURATION);
        }
    }

    private void setOffset(int newOffset) {
        if (newOffset == offset) return;
        View view = (newOffset != 0 ? newOffset : offset) > 0 ? header : footer;
        offset = newOffset;
        requestLayout();
        SwipeTrigger trigger = trigger(view);
        boolean automatic = drag == 0;
        if (trigger != null) trigger.onMove(Math.abs(offset), automatic && !refreshing && !loadingMore, automatic);
    }

    /** After delay, moves the header or footer back out of sight over duration, then resets it. */
    private void scrollBack(final View view, int delay, int duration) {
        cancelScrollBack();
        scrollBack = ValueAnimator.ofInt(offset, 0);
        scrollBack.setStartDelay(delay);
        scrollBack.setDuration(duration);
        scrollBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        scrollBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SwipeTrigger trigger = trigger(view);
                if (offset == 0 && trigger != null) trigger.onReset();
            }
        });
        scrollBack.start();
    }

    private void cancelScrollBack() {
        if (scrollBack != null) {
            ValueAnimator running = scrollBack;
            scrollBack = null;
            running.removeAllListeners();
            running.cancel();
        }
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }
}
