/*
 * Adds swipe paging to list screens. A GestureDetector fed from onTouchEvent passes flings to
 * onFling. onFling moves currentIndex by one, slides viewFlipper to the next or previous child,
 * and starts a ProgressTask with this activity as both context and callback. Subclasses must
 * assign viewFlipper before the first fling and implement the TaskCallback methods this class
 * leaves abstract.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dormevo.finance.library.task.ProgressTask;
import com.dormevo.finance.library.task.TaskCallback;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

public abstract class FlingListActivity extends BaseActivity
        implements GestureDetector.OnGestureListener, TaskCallback {

    private GestureDetector gestureDetector;
    /**
     * Shared page counter with no bounds: a right-to-left swipe adds one and a left-to-right swipe
     * subtracts one.
     */
    public int currentIndex = 0;
    /**
     * If this is still null, the exception is caught in onFling after currentIndex has already
     * moved, so the index changes but neither the flip nor the task happens.
     */
    public ViewFlipper viewFlipper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        try {
            // Same limits as the chart screens: more than 250 px vertical travel is ignored, and a
            // page change needs over 120 px of horizontal travel and over 200 px/s of speed.
            if (Math.abs(e1.getY() - e2.getY()) > 250)
                return false;

            // right to left swipe
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                currentIndex++;

                // Animations must be set before showNext, because the flipper uses the ones set at
                // the moment of the switch.
                viewFlipper.setInAnimation(
                        AnimationUtils.loadAnimation(this, AnimRes.slide_left_in));
                viewFlipper.setOutAnimation(
                        AnimationUtils.loadAnimation(this, AnimRes.slide_left_out));
                viewFlipper.showNext();
                // The task starts after the flip, with currentIndex already changed, so the loaded
                // data matches the new page.
                new ProgressTask(this, this, true).execute();

            }
            // left to right swipe
            else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                currentIndex--;

                viewFlipper.setInAnimation(
                        AnimationUtils.loadAnimation(this, AnimRes.slide_right_in));
                viewFlipper.setOutAnimation(
                        AnimationUtils.loadAnimation(this, AnimRes.slide_right_out));
                // showPrevious uses the right-slide pair, so the page moves in the direction of
                // the finger.
                viewFlipper.showPrevious();
                new ProgressTask(this, this, true).execute();

            }

        } catch (Exception e) {
            Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
