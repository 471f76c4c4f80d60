/*
 * Adds two-finger geometry to TouchEventBase. Each recorded event stores the vector from pointer 0
 * to pointer 1, both at the gesture start and now, so subclasses can compare the two. isNearEdge
 * uses the scaled edge slop from ViewConfiguration to tell whether either finger lies in the band
 * along the screen border.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoPointerGestureBase extends TouchEventBase {

    protected float firstDeltaX;

    protected float firstDeltaY;

    protected float secondDeltaX;

    protected float secondDeltaY;

    private final float edgeSlop;

    private float resetX;

    private float resetY;

    private float maxX;

    private float maxY;

    public TwoPointerGestureBase(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    protected void recordEvent(MotionEvent event) {
        // Both startEvent and event must carry at least two pointers, since index 1 is read from
        // each.
        super.recordEvent(event);

        resetX = -1;
        resetY = -1;

        float firstStartX = startEvent.getX(0);
        float firstStartY = startEvent.getY(0);
        float secondStartX = startEvent.getX(1);
        float secondStartY = startEvent.getY(1);
        // Example: start pointers at (100,100) and (300,200) give firstDeltaX 200 and firstDeltaY
        // 100.
        firstDeltaX = secondStartX - firstStartX;
        firstDeltaY = secondStartY - firstStartY;

        float firstEndX = event.getX(0);
        float firstEndY = event.getY(0);
        float secondEndX = event.getX(1);
        float secondEndY = event.getY(1);
        secondDeltaX = secondEndX - firstEndX;
        secondDeltaY = secondEndY - firstEndY;
    }

    protected static float getAdjustedX(MotionEvent event, int pointerIndex) {
        // Raw minus local for pointer 0 gives the view's screen offset, which is applied to any
        // pointer to get its screen coordinates.
        float offset = event.getRawX() - event.getX();
        // Guard against a pointer index that is out of range.
        if (pointerIndex < event.getPointerCount()) return event.getX(pointerIndex) + offset;
        // A missing pointer yields 0, which isNearEdge reads as outside the band whenever the slop
        // is positive.
        return 0;
    }

    protected static float getAdjustedY(MotionEvent event, int pointerIndex) {
        float offset = event.getRawY() - event.getY();
        // Guard against a pointer index that is out of range.
        if (pointerIndex < event.getPointerCount()) return event.getY(pointerIndex) + offset;
        return 0;
    }

    protected boolean isNearEdge(MotionEvent event) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Example: a 1080-pixel-wide display with a 24-pixel slop accepts x from 24 to 1056.
        maxX = display.widthPixels - edgeSlop;
        maxY = display.heightPixels - edgeSlop;

        float min = edgeSlop;
        float max = maxX;
        float maxYAdj = maxY;

        // Screen coordinates of the first and second pointer.
        float x1 = event.getRawX();
        float y1 = event.getRawY();
        float x2 = getAdjustedX(event, 1);
        float y2 = getAdjustedY(event, 1);

        boolean firstOutOfBounds = x1 < min || y1 < min || x1 > max || y1 > maxYAdj;
        boolean secondOutOfBounds = x2 < min || y2 < min || x2 > max || y2 > maxYAdj;

        // Any pointer outside the band makes the result true; it is false only when both pointers
        // lie inside.
        if (firstOutOfBounds && secondOutOfBounds) {
            return true;
        } else if (firstOutOfBounds) {
            return true;
        } else if (secondOutOfBounds) {
            return true;
        }

        return false;
    }

}
