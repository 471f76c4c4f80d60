/*
 * Called by PageTapListener, which alternates show and hide on each page tap.
 */
package com.ixrara.photoeditor.photocropper;

/**
 * Told to show or hide the controls around a full-screen picture.
 */
public interface VisibilityCallback {
    void show();

    void hide();
}
