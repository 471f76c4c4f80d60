/*
 * Bound by addText to the TextView it serves. On a tap it hands the listener that view with its
 * text and colour, both read at tap time.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.view.View;
import android.widget.TextView;

/**
 * A tap on added text asks the editor's listener to change that text.
 */
class TextClickListener implements View.OnClickListener {
    final PhotoEditor editor;
    final TextView textView;

    TextClickListener(PhotoEditor editor, TextView textView) {
        this.editor = editor;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap does nothing.
        if (editor.listener != null) {
            editor.listener.onEditTextChange(textView, textView.getText().toString(), textView.getCurrentTextColor());
        }
    }
}
