/*
 * addEditView makes one instance per added view, and it keeps the state of the gesture in progress
 * between events. A down records the screen position and the view's translation. Moves set
 * translation or scale relative to those starting values. Up either ends a change or clicks the
 * view.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves an added view with one finger and, when allowed, resizes it with two. A touch that
 * neither moves nor resizes counts as a tap and clicks the view.
 */
class ViewTouchListener implements View.OnTouchListener {
    private final PhotoEditor editor;
    private final ViewType viewType;
    private final boolean scalable;
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view's own coordinates shift as it moves.
     */
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private float startSpacing;
    private float startScale;
    /**
     * Set once the gesture passes the slop or scales; on up it decides between a drag and a tap.
     */
    private boolean changed;

    ViewTouchListener(PhotoEditor editor, View view, ViewType viewType, boolean scalable) {
        this.editor = editor;
        this.viewType = viewType;
        this.scalable = scalable;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                changed = false;
                editor.onViewChangeStart(viewType);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scalable && event.getPointerCount() == 2) {
                    startSpacing = spacing(view, event);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scalable && event.getPointerCount() >= 2 && startSpacing > 0) {
                    // The ratio of spacings times the scale at pinch start: 200 px growing to 300
                    // px from scale 1 gives 1.5. The result is then kept within 0.3 to 5.
                    float scale = startScale * spacing(view, event) / startSpacing;
                    scale = Math.max(0.3f, Math.min(5f, scale));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    changed = true;
                } else if (event.getPointerCount() == 1) {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Inside the slop the view stays still, so a shaky tap remains a tap. Once
                    // moving, the view follows the finger exactly.
                    if (changed || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        view.setTranslationX(startTranslationX + dx);
                        view.setTranslationY(startTranslationY + dy);
                        changed = true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Zero turns the pinch branch off until a new second finger sets a fresh spacing.
                startSpacing = 0;
                break;
            case MotionEvent.ACTION_UP:
                editor.onViewChangeStop(viewType);
                if (!changed) {
                    // Every event is consumed, so this is how a tap reaches the view's click
                    // listener.
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                editor.onViewChangeStop(viewType);
                break;
        }
        return true;
    }

    /**
     * Distance between the first two fingers on screen (the view's own coordinates shrink as it
     * grows, so they are scaled back).
     */
    private static float spacing(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // Event coordinates are in the view's scaled space, so they are multiplied back: fingers
        // 100 px apart at scale 2 read 50 apart and give 100.
        return (float) Math.sqrt(dx * dx + dy * dy) * view.getScaleX();
    }
}
