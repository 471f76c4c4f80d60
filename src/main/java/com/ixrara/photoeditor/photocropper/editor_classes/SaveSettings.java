/*
 * Flags fixed at construction and read directly by saveAsFile. The constructor is package-private,
 * so callers elsewhere go through SaveSettingsBuilder.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * How PhotoEditor.saveAsFile saves: whether the added views and strokes are cleared after a
 * save, and whether the picture keeps a transparent background (otherwise white).
 */
public class SaveSettings {
    final boolean clearViewsEnabled;
    final boolean transparencyEnabled;

    SaveSettings(boolean clearViewsEnabled, boolean transparencyEnabled) {
        this.clearViewsEnabled = clearViewsEnabled;
        this.transparencyEnabled = transparencyEnabled;
    }
}
