/*
 * Click listener that forwards back-button clicks to AdViewDialogFragment.onClick; the ButterKnife
 * base class calls doClick and ignores clicks that come in too quickly after one another.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.view.View;

class BackButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
    final AdViewDialogFragment_ViewBinding binding;
    final AdViewDialogFragment fragment;

    BackButtonClickListener(AdViewDialogFragment_ViewBinding adViewDialogFragment_ViewBinding, AdViewDialogFragment adViewDialogFragment) {
        this.binding = adViewDialogFragment_ViewBinding;
        this.fragment = adViewDialogFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
