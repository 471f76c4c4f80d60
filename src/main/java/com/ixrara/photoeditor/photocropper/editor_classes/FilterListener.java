/*
 * Called by FilterClickListener with the tapped row's PhotoFilter.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * Told which filter was picked in the filter strip.
 */
public interface FilterListener {
    void onFilterSelected(PhotoFilter filter);
}
