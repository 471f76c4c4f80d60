/*
 * ButterKnife binding for AdViewDialogFragment: the constructor finds the required back button and
 * wires it to the fragment's onClick through a debouncing listener, and unbind detaches that
 * listener and drops both references.
 */
package com.ixrara.photoeditor.photocropper.adsdk;

import android.view.View;

import butterknife.Unbinder;

import com.playstudio.photoeditor.photocropper.R;

public class AdViewDialogFragment_ViewBinding implements Unbinder {
    private AdViewDialogFragment target;
    private View backBtnView;

    public AdViewDialogFragment_ViewBinding(AdViewDialogFragment adViewDialogFragment, View view) {
        this.target = adViewDialogFragment;
        View backBtn = butterknife.internal.Utils.findRequiredView(view, R.id.back_btn, "method 'onClick'");
        this.backBtnView = backBtn;
        backBtn.setOnClickListener(new BackButtonClickListener(this, adViewDialogFragment));
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        if (this.target != null) {
            this.target = null;
            this.backBtnView.setOnClickListener(null);
            this.backBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
