/*
 * Adds horizontal swipe navigation to chart screens. A GestureDetector fed from onTouchEvent
 * passes flings to onFling, which moves chartIndex by one and starts a new LoadChartTask to
 * redraw. chartIndex is public and has no bounds here, so whatever reads it must handle negative
 * or large values.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

public abstract class FlingChartActivity extends DataChartActivity implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;
    /**
     * A right-to-left swipe adds one and a left-to-right swipe subtracts one, starting from 0.
     */
    public int chartIndex = 0;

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
            // A fling that travels more than 250 px vertically is ignored. Otherwise, it needs
            // over 120 px of horizontal travel and over 200 px/s of horizontal speed. For example,
            // x going from 400 to 250 at 500 px/s gives the next chart.
            if (Math.abs(e1.getY() - e2.getY()) > 250)
                return false;

            // right to left swipe
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                chartIndex++;
                new LoadChartTask().execute();
            }
            // left to right swipe
            else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                chartIndex--;
                new LoadChartTask().execute();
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
        // The activity sees only touches that no child view consumed, so swipes over a view that
        // handles touches do not reach here.
        return gestureDetector.onTouchEvent(event);
    }
}
