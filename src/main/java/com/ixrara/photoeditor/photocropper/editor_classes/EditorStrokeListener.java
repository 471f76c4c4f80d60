/*
 * Links the brush layer to PhotoEditor: a stroke's start and end become change callbacks, and each
 * finished stroke is recorded as an undoable edit.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * Reports a brush stroke's start and end to the editor, which keeps the finished stroke as an edit.
 */
class EditorStrokeListener implements BrushDrawingView.StrokeListener {
    final PhotoEditor editor;

    EditorStrokeListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onStrokeStart() {
        editor.onViewChangeStart(ViewType.BRUSH_DRAWING);
    }

    @Override
    public void onStrokeDone(BrushDrawingView.Stroke stroke) {
        // The stop callback fires before onAddView for the stroke.
        editor.onViewChangeStop(ViewType.BRUSH_DRAWING);
        editor.addEdit(stroke, ViewType.BRUSH_DRAWING);
    }
}
