/*
 * Shared base for gesture detectors that keeps copies of the start and latest MotionEvent, plus
 * pressure and elapsed time. dispatchEvent sends each event to the primary or secondary handler
 * depending on secondaryActive, which reset clears. recordEvent refreshes the derived values, and
 * reset releases both copies.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchEventBase {

    protected final Context context;

    protected MotionEvent startEvent;

    protected MotionEvent lastEvent;

    protected float currentPressure;

    protected float startPressure;

    protected long timeDelta;

    protected boolean secondaryActive;

    public TouchEventBase(Context context) {
        this.context = context;
    }

    public boolean dispatchEvent(MotionEvent event) {
        // Masking strips the pointer index bits, so a second finger's ACTION_POINTER_DOWN compares
        // equal to the plain constant.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (!secondaryActive) {
            onPrimaryEvent(action, event);
        } else {
            onSecondaryEvent(action, event);
        }

        return true;
    }

    protected void recordEvent(MotionEvent event) {

        // The old copy is recycled before it is replaced; startEvent must already be set, or the
        // time delta below throws.
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }

        lastEvent = MotionEvent.obtain(event);

        timeDelta = event.getEventTime() - startEvent.getEventTime();
        currentPressure = event.getPressure(event.getActionIndex());
        startPressure = startEvent.getPressure(startEvent.getActionIndex());
    }

    protected void reset() {
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }

        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }

        secondaryActive = false;
    }

    protected abstract void onPrimaryEvent(int action, MotionEvent event);

    protected abstract void onSecondaryEvent(int action, MotionEvent event);

}
