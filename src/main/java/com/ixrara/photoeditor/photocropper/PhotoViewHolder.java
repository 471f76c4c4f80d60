/*
 * Holds the views of one photo grid cell, looked up once when the holder is built: the thumbnail,
 * the check marker and its text, and a duration label.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

class PhotoViewHolder extends RecyclerView.ViewHolder {
  public final ImageView thumbnail;
  final View checkView;
  final TextView checkText;
  final TextView durationText;

  PhotoViewHolder(View itemView) {
    super(itemView);
    // findViewById returns null for ids absent from the inflated layout.
    thumbnail = itemView.findViewById(R.id.imageView1);
    checkView = itemView.findViewById(R.id.checkView);
    checkText = itemView.findViewById(R.id.checkTv);
    durationText = itemView.findViewById(R.id.duration_txt);
  }
}
