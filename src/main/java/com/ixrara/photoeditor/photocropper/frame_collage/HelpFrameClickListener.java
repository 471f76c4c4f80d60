/*
 * Sends each debounced click on the help frame dialog to the fragment's onClick method, passing
 * along the clicked view.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpFrameClickListener extends DebouncingOnClickListener {
  final HelpFrameDialogFragment_ViewBinding viewBinding;

  final HelpFrameDialogFragment dialogFragment;

  HelpFrameClickListener(HelpFrameDialogFragment_ViewBinding binding, HelpFrameDialogFragment fragment) {
    viewBinding = binding;
    dialogFragment = fragment;

  }

  @Override
  public void doClick(View view) {
    // The debouncing base class calls this only for clicks it has not filtered out as repeats.
    dialogFragment.onClick(view);
  }
}
