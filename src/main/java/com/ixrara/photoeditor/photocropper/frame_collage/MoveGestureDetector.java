/*
 * Tracks a drag of one or more pointers by comparing the centroid of the latest MotionEvent with
 * the centroid of a stored start event, and reports through a MoveCallback. ACTION_DOWN resets
 * state and copies the start event. The first move asks onMoveBegin and stores the answer in
 * secondaryActive. After that, each move recomputes the offset from the start event. When onMove
 * returns true the start event is replaced, so later offsets count from that point instead.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends TouchEventBase {

    /**
     * One shared zero vector that getMovement returns when the pointer count has changed, so
     * callers must not modify it.
     */
    private static final PointF ZERO_POINT = new PointF();

    private final MoveCallback listener;
    private PointF currentCenter;
    private PointF previousCenter;
    private PointF totalMovement = new PointF();
    private PointF movement = new PointF();

    public MoveGestureDetector(Context context, MoveCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onPrimaryEvent(int action, MotionEvent event) {

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                reset();
                // MotionEvent.obtain makes a copy, because the event passed in is reused by the
                // framework after dispatch.
                startEvent = MotionEvent.obtain(event);
                timeDelta = 0;
                recordEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                secondaryActive = listener.onMoveBegin(this);
                break;
        }
    }

    @Override
    protected void onSecondaryEvent(int action, MotionEvent event) {

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends the gesture and clears state for the next ACTION_DOWN.
                listener.onMoveEnd(this);
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                recordEvent(event);

                // Moves are reported only while the ratio of currentPressure to startPressure
                // stays above 0.67. For example, with a start of 1.0 a current pressure of 0.6
                // skips the callback.
                if (currentPressure / startPressure > 0.67f) {
                    if (listener.onMove(this)) {
                        // The old copy is recycled before it is replaced, so it returns to the
                        // MotionEvent pool.
                        startEvent.recycle();
                        startEvent = MotionEvent.obtain(event);
                    }
                }
                break;
        }

    }

    @Override
    protected void recordEvent(MotionEvent event) {
        super.recordEvent(event);

        currentCenter = centroid(event);
        previousCenter = centroid(startEvent);

        // When a finger is added or lifted the centroid jumps, so movement is zero. For example,
        // one finger at (100,100) plus a second at (300,100) moves the centroid to (200,100),
        // which would otherwise read as a 100px drag.
        boolean pointerCountChanged = startEvent.getPointerCount() != event.getPointerCount();
        movement = pointerCountChanged
                ? ZERO_POINT
                : new PointF(currentCenter.x - previousCenter.x, currentCenter.y - previousCenter.y);

        // Adds each recorded offset to a running total.
        totalMovement.x += movement.x;
        totalMovement.y += movement.y;
    }


    /**
     * Averages all pointer positions. For example, pointers at (0,0) and (10,20) give (5,10).
     */
    private PointF centroid(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float sumX = 0;
        float sumY = 0;
        for (int i = 0; i < pointerCount; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        return new PointF(sumX / pointerCount, sumY / pointerCount);
    }

    /**
     * Returns the offset from the start event as of the last recorded event.
     */
    public PointF getMovement() {
        return movement;
    }
}
