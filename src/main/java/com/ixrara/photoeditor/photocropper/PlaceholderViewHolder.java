/*
 * Holder for grid rows that bind no child views; it only wraps the item view.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
  public PlaceholderViewHolder(View itemView) {
    super(itemView);
  }
}
