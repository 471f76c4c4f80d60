/*
 * saveAsFile either reports the exception through onSaveFailed, or calls onSaved after any
 * clearing.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * Outcome of PhotoEditor.saveAsFile.
 */
public interface SaveListener {
    void onSaved(String path);

    void onSaveFailed(Exception e);
}
