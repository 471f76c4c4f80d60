/*
 * Row holder for StickerAdapter; it keeps the row's sticker ImageView and a reference to the
 * adapter.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.playstudio.photoeditor.photocropper.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
  public ImageView imageView;
  final StickerAdapter adapter;

  public StickerViewHolder(StickerAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The field is null if the row layout lacks imgSticker.
    imageView = view.findViewById(R.id.imgSticker);
  }
}
