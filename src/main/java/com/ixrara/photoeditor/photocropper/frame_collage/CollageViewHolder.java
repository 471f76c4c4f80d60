/*
 * Holds one cell of the collage grid. It looks up the cell's ImageView once by id so that binding
 * can reuse it, and it keeps a reference to the owning adapter.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.playstudio.photoeditor.photocropper.R;

public class CollageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    final CollageImageAdapter adapter;

    CollageViewHolder(CollageImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageView = view.findViewById(R.id.imageView1);
    }

}
