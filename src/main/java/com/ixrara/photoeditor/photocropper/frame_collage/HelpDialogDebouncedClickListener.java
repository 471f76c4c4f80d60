/*
 * Forwards clicks to HelpDialogFragment.onClick through Butter Knife's DebouncingOnClickListener.
 * Its onClick runs doClick and then ignores further clicks until a runnable it posts to the view
 * re-enables it.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Single click action for fragment
class HelpDialogDebouncedClickListener extends DebouncingOnClickListener {
    final HelpDialogFragment_ViewBinding binding;
    final HelpDialogFragment fragment;

    HelpDialogDebouncedClickListener(HelpDialogFragment_ViewBinding binding, HelpDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
