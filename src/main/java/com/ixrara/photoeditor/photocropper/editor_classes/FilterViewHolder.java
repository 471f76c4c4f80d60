/*
 * Finds the filter row's name view once, when the row is made, so each bind only sets its text.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Holds a filter row's name.
 */
class FilterViewHolder extends RecyclerView.ViewHolder {
    final TextView name;

    FilterViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.txtFilterName);
    }
}
