/*
 * numberOfAddedViews is the edit count after the change, strokes included: one stroke followed by
 * an undo reports 1 and then 0.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.view.View;

/**
 * Callbacks from PhotoEditor: a tap on added text, views added or removed (with the number of
 * edits left), and the start and end of moving an added view.
 */
public interface PhotoEditorListener {
    /**
     * addedView is the tapped TextView, ready to be passed back to editText.
     */
    void onEditTextChange(View addedView, String text, int color);

    void onAddView(ViewType viewType, int numberOfAddedViews);

    void onRemoveView(ViewType viewType, int numberOfAddedViews);

    void onStartViewChange(ViewType viewType);

    void onStopViewChange(ViewType viewType);
}
