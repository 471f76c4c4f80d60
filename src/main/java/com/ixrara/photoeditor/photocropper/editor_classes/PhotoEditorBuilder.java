/*
 * Collects what the PhotoEditor constructor copies: the context used for new views, the editing
 * surface, and whether added text is pinch-scalable. That flag stays false unless set.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.content.Context;

/**
 * Builds a PhotoEditor over a PhotoEditorView.
 */
public class PhotoEditorBuilder {
    final Context context;
    final PhotoEditorView parentView;
    boolean textScalable;

    public PhotoEditorBuilder(Context context, PhotoEditorView parentView) {
        this.context = context;
        this.parentView = parentView;
    }

    /**
     * When true, added text can be resized with two fingers like the other added views.
     */
    public PhotoEditorBuilder setTextScalable(boolean textScalable) {
        // Returns this so the call can be chained before build.
        this.textScalable = textScalable;
        return this;
    }

    public PhotoEditor build() {
        return new PhotoEditor(this);
    }
}
