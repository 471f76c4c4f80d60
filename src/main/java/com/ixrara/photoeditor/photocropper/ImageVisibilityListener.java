package com.ixrara.photoeditor.photocropper;

import android.view.View;

/**
 * Shows the given view when an image loads and hides it on failure. A null view is ignored.
 */
final class ImageVisibilityListener implements com.a.a.h.e<String, com.a.a.d.d.b.b> {
  final View view;

  ImageVisibilityListener(View view) {
    this.view = view;
  }

  @Override
  public boolean a(Exception e, String s, com.a.a.h.b.k<com.a.a.d.d.b.b> k, boolean b) {
    if (view != null) view.setVisibility(View.GONE);
    return false;
  }

  @Override
  public boolean a(com.a.a.d.d.b.b bGlideDrawable, String s, com.a.a.h.b.k<com.a.a.d.d.b.b> k, boolean b,
      boolean b1) {
    if (view != null) view.setVisibility(View.VISIBLE);
    return false;
  }
}
