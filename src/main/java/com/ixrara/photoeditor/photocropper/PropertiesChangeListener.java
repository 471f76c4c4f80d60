/*
 * Callback of PropertiesDialog. Values arrive on every change, including while a bar is still
 * being dragged.
 */
package com.ixrara.photoeditor.photocropper;

/**
 * Brush settings chosen in PropertiesDialog. Opacity is a percentage (0 to 100), size is in
 * pixels (1 to 100).
 */
public interface PropertiesChangeListener {
    void onColorChanged(int colorCode);

    void onOpacityChanged(int opacity);

    void onBrushSizeChanged(int brushSize);
}
