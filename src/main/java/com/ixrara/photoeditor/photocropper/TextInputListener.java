/*
 * Callback of TextEditorDialog, called only for non-empty text.
 */
package com.ixrara.photoeditor.photocropper;

/**
 * Receives the text and colour confirmed in TextEditorDialog.
 */
public interface TextInputListener {
    void onTextEntered(String text, int colorCode);
}
