/*
 * Click handler made for one filter row on each bind; it keeps the listener and that row's filter
 * and forwards the filter on every tap.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.view.View;

/**
 * A tap on a filter row tells the listener which filter was picked.
 */
class FilterClickListener implements View.OnClickListener {
    final FilterListener listener;
    final PhotoFilter filter;

    FilterClickListener(FilterListener listener, PhotoFilter filter) {
        this.listener = listener;
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        listener.onFilterSelected(filter);
    }
}
