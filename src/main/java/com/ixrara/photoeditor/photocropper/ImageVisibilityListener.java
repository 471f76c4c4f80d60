/*
 * Glide request listener for file-path loads that hides a companion view when the image fails to
 * load and shows it when the image is ready.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageVisibilityListener implements RequestListener<String, GlideDrawable> {
  final View view;

  ImageVisibilityListener(View view) {
    this.view = view;
  }

  @Override
  public boolean onException(Exception e, String path, Target<GlideDrawable> target, boolean isFirstResource) {
    // A null view is accepted and simply ignored.
    if (view != null) view.setVisibility(View.GONE);
    // Returning false keeps Glide's default handling, so the target still receives the error or
    // loaded image.
    return false;
  }

  @Override
  public boolean onResourceReady(GlideDrawable drawable, String path, Target<GlideDrawable> target, boolean isFromMemoryCache,
      boolean isFirstResource) {
    if (view != null) view.setVisibility(View.VISIBLE);
    return false;
  }
}
