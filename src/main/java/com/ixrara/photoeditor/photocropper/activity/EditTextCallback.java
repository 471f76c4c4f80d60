/*
 * Receives text typed into the editor's text input. It builds TextSettings with the chosen color
 * and adds the text as a new element on the activity's photoEditor. It then sets the tool icon
 * back to the text drawable.
 */
package com.ixrara.photoeditor.photocropper.activity;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.TextInputListener;
import com.ixrara.photoeditor.photocropper.editor_classes.TextSettings;

class EditTextCallback implements TextInputListener {
    final EditImageActivity activity;

    EditTextCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextEntered(String text, int txtColor) {
        TextSettings ts = new TextSettings();
        ts.setTextColor(txtColor);
        activity.photoEditor.addText(text, ts);
        activity.toolIcon.setImageResource(R.drawable.ic_text);
    }
}
