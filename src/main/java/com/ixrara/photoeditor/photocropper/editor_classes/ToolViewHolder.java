/*
 * Finds a tool row's icon and label once, when the row is created, so each bind only sets their
 * content.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Holds a tool row's icon and label.
 */
class ToolViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView label;

    ToolViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.imgToolIcon);
        label = itemView.findViewById(R.id.txtTool);
    }
}
