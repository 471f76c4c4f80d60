/*
 * Setters return this for chaining. build copies the current flags into a new SaveSettings, so
 * later setter calls do not change settings already built.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * Builds SaveSettings; both options are off unless set.
 */
public class SaveSettingsBuilder {
    private boolean clearViewsEnabled;
    private boolean transparencyEnabled;

    public SaveSettingsBuilder setClearViewsEnabled(boolean clearViewsEnabled) {
        this.clearViewsEnabled = clearViewsEnabled;
        return this;
    }

    public SaveSettingsBuilder setTransparencyEnabled(boolean transparencyEnabled) {
        this.transparencyEnabled = transparencyEnabled;
        return this;
    }

    public SaveSettings build() {
        return new SaveSettings(clearViewsEnabled, transparencyEnabled);
    }
}
