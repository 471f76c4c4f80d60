/*
 * Detects a two-finger rotation and reports it through a RotateCallback. A second pointer going
 * down copies the start event. While isNearEdge holds, onRotateBegin is held back; once a later
 * move leaves that state it is asked, and its answer is stored in secondaryActive. While active,
 * moves are reported only when the pressure ratio allows. When onRotate returns true the start
 * event is replaced, so getRotation measures from that point.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector extends TwoPointerGestureBase {

    private final RotateCallback listener;
    /**
     * True while the begin callback is held back by isNearEdge. onRotateEnd fires only when this
     * is false, so an end is never reported without a begin.
     */
    private boolean rotating;

    public RotationGestureDetector(Context context, RotateCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onPrimaryEvent(int action, MotionEvent event) {

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                // Copies the event, because the one passed in is reused by the framework after
                // dispatch.
                startEvent = MotionEvent.obtain(event);
                timeDelta = 0;

                recordEvent(event);
                rotating = isNearEdge(event);
                if (!rotating) {
                    secondaryActive = listener.onRotateBegin(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (rotating) {
                    rotating = isNearEdge(event);
                    if (!rotating) {
                        secondaryActive = listener.onRotateBegin(this);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // A finger lifted while begin is still held back ends handling here, with no
                // callback.
                if (rotating) { return;}
                break;
        }

    }

    @Override
    protected void onSecondaryEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                recordEvent(event);
                // Skips onRotateEnd when onRotateBegin was never called for this gesture.
                if (!rotating) {
                    listener.onRotateEnd(this);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!rotating) {
                    listener.onRotateEnd(this);
                }
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                recordEvent(event);

                // Rotation steps are reported only while current pressure stays above 0.67 of the
                // starting pressure. For example, 0.5 against 1.0 is skipped.
                if (currentPressure / startPressure > 0.67f) {
                    if (listener.onRotate(this)) {
                        startEvent.recycle();
                        startEvent = MotionEvent.obtain(event);
                    }
                }
                break;

        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Clears the held-back flag so the next gesture starts fresh.
        rotating = false;
    }



    public float getRotation() {
        // Subtracts the angle of the secondDelta vector from that of firstDelta and converts
        // radians to degrees. For example, firstDelta (1,0) and secondDelta (0,1) give 0 − 90 =
        // −90. Because each atan2 lies in (−π, π], the result lies between −360 and 360.
        return (float) (180 * ( Math.atan2(firstDeltaY, firstDeltaX) - Math.atan2(secondDeltaY, secondDeltaX) ) / Math.PI);
    }

}
