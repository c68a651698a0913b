/*
 * Slides the child with id myfavorite_detail left to uncover a delete button behind it, and back
 * right to cover it again. isShowDeleteButton records which state is showing. moveCoverView
 * animates between the states and then fixes the child in place through its margins, while
 * restoreView snaps it back without any animation. Callers pass a negative offset to reveal the
 * button and a positive one to hide it.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.qualeria.culturalPt.R;

/**
 * 支持左滑删除的FrameLayout
 */
public class CustomFrameLayoutWithDelbutton extends FrameLayout {

    /**
     * True while the cover sits shifted left. It is public, so callers can read or reset it, and
     * both methods branch on it.
     */
    public boolean isShowDeleteButton = false;

    public CustomFrameLayoutWithDelbutton(Context context) {
        super(context);
    }

    public CustomFrameLayoutWithDelbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayoutWithDelbutton(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void moveCoverView(final int offset) {
        if ((offset < 0 && isShowDeleteButton) || (offset > 0 && !isShowDeleteButton)) {
            // 第一种情况表示左滑时，删除按钮已经显示出来了，则直接退出该方法，不判断滑动距离。
            // 第二种情况表示右滑时，删除按钮没有显示出来，则退出该方法，不判断滑动距离。
            return;
        }
        if (offset < 0) {
            isShowDeleteButton = true;
        } else {
            isShowDeleteButton = false;
        }
        // 创建TranslateAnimation对象，从0滑动到offset位置
        final View detail = this.findViewById(R.id.myfavorite_detail);
        // This params object is captured here but only changed inside the listener, after the
        // slide animation has finished.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detail
                .getLayoutParams();
        TranslateAnimation animation = new TranslateAnimation(0, offset,
                0, 0);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // 重置所有控件位置参数
                TranslateAnimation localAnimation = new TranslateAnimation(0,
                        0, 0, 0);
                localAnimation.setDuration(1);
                detail.startAnimation(localAnimation);
                // A TranslateAnimation moves only the drawing, so the real position is set through
                // the margins. For example, offset -120 gives a left margin of -120 and a right
                // margin of 120, which shifts the view left and keeps its width.
                if (offset > 0) {// 重置封面的leftmargin，隐藏删除按钮
                    params.setMargins(0, 0, 0, 0);
                } else {// 将封面保持在左移后的位置，显示删除按钮
                    params.setMargins(offset, 0, -offset, 0);
                }
                detail.setLayoutParams(params);
            }
        });
        animation.setDuration(200);
        detail.startAnimation(animation);
    }

    /**
     * Acts only while the button is showing, so calling it on a covered row does nothing.
     */
    public void restoreView() {
        if (isShowDeleteButton) {
            isShowDeleteButton = false;
            View v = this.findViewById(R.id.myfavorite_detail);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v
                    .getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            v.setLayoutParams(params);// 重置封面的leftmargin，隐藏删除按钮
        }
    }
}
