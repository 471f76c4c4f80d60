/*
 * Holds a single colour, white until set; addText and editText read it through the package-private
 * getter.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.graphics.Color;

/**
 * Style of text added or edited through PhotoEditor.
 */
public class TextSettings {
    private int textColor = Color.WHITE;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    int getTextColor() {
        return textColor;
    }
}
