/*
 * Lays children side by side, each one container width wide; the horizontal scroll offset selects
 * which one shows. A drag moves the content with the finger. On release, the velocity or the
 * nearest screen picks a target for snapToScreen. snapToScreen starts a Scroller animation that
 * computeScroll advances each frame, and it tells the listener when the index changes. mCurScreen
 * is shared by onLayout, initToScreen and snapToScreen.
 */
package com.test.kindergarten.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向逐屏滑动的图片容器，每个子View占满一屏
 */
public class ImageScrollLayout extends ViewGroup {

    /**
     * Pixels per second, matching the units of computeCurrentVelocity(1000) in onTouchEvent.
     */
    private static final int SNAP_VELOCITY = 600;

    public interface OnViewChangeListener {
        void OnViewChange(int view);
    }

    private final Scroller mScroller;

    private VelocityTracker mVelocityTracker;

    /**
     * Set only through a clamp to [0, childCount - 1]; with no children it stays 0.
     */
    private int mCurScreen;

    private float mLastMotionX;

    private OnViewChangeListener mOnViewChangeListener;

    public ImageScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the container's own specs, so it measures to the container's size.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*width to (i+1)*width; with width 480, child 2 sits at 960 to 1440.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // Re-applying the offset after every layout keeps the current screen in view when the
        // width changes.
        scrollTo(mCurScreen * width, 0);
    }

    /**
     * 直接显示第whichScreen屏
     */
    public void initToScreen(int whichScreen) {
        mCurScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Jumps with no animation and without calling the listener.
        scrollTo(mCurScreen * getWidth(), 0);
    }

    public int getCurrentItem() {
        return mCurScreen;
    }

    public void SetOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }

    /**
     * 滑动到第whichScreen屏，并通知监听者
     */
    public void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration in milliseconds equals the distance in pixels, so 300 px takes 300 ms.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        invalidate();
        // The listener fires when the animation starts, not when it ends, and only if the index
        // changed.
        if (whichScreen != mCurScreen) {
            mCurScreen = whichScreen;
            if (mOnViewChangeListener != null) {
                mOnViewChangeListener.OnViewChange(mCurScreen);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is done, which stops this redraw
        // loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during an animation freezes it in place, so the drag continues from
                // where the content stands.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving right makes x grow and the delta negative, scrolling toward
                // earlier screens.
                scrollBy((int) (mLastMotionX - x), 0);
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, which turns back one screen.
                if (velocityX > SNAP_VELOCITY) {
                    snapToScreen(mCurScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY) {
                    snapToScreen(mCurScreen + 1);
                } else {
                    int width = Math.max(getWidth(), 1);
                    // Rounds to the nearest screen. With width 480 and scrollX 250, (250 + 240) /
                    // 480 = 1. Math.max above prevents division by zero before the first layout.
                    snapToScreen((getScrollX() + width / 2) / width);
                }
                // The tracker is recycled and nulled, so the next gesture obtains a fresh one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }
}
