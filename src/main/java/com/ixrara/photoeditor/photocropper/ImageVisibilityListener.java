package com.ixrara.photoeditor.photocropper;

import android.view.View;

/**
 * Shows the given view when an image loads and hides it on failure. A null view is ignored.
 */
final class ImageVisibilityListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
  final View view;

  ImageVisibilityListener(View view) {
    this.view = view;
  }

  @Override
  public boolean onException(Exception e, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> k, boolean b) {
    if (view != null) view.setVisibility(View.GONE);
    return false;
  }

  @Override
  public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable bGlideDrawable, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> k, boolean b,
      boolean b1) {
    if (view != null) view.setVisibility(View.VISIBLE);
    return false;
  }
}
