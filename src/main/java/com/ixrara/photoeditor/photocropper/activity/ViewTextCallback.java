/*
 * Receives new text for an existing text element. It builds TextSettings with the chosen color and
 * replaces the text of the stored view through photoEditor.editText. It then resets the tool icon
 * to the text drawable. Unlike EditTextCallback, it changes that view in place instead of adding a
 * new one.
 */
package com.ixrara.photoeditor.photocropper.activity;

import android.view.View;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.TextInputListener;
import com.ixrara.photoeditor.photocropper.editor_classes.TextSettings;

class ViewTextCallback implements TextInputListener {
    final EditImageActivity activity;
    final View view;

    ViewTextCallback(EditImageActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextEntered(String text, int txtColor) {
        TextSettings ts = new TextSettings();
        ts.setTextColor(txtColor);
        activity.photoEditor.editText(view, text, ts);
        activity.toolIcon.setImageResource(R.drawable.ic_text);
    }
}
