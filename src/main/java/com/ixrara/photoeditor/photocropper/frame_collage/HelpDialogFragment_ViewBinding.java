/*
 * Binding for HelpDialogFragment. The constructor finds the required back_btn in the inflated view
 * and gives it a HelpDialogDebouncedClickListener aimed at the fragment, and unbind() detaches
 * that listener exactly once.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.playstudio.photoeditor.photocropper.R;

public class HelpDialogFragment_ViewBinding implements Unbinder {
    private HelpDialogFragment target;

    private View backBtnView;

    public HelpDialogFragment_ViewBinding(final HelpDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when back_btn is absent, naming the bound method in its message.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new HelpDialogDebouncedClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A null target marks bindings that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
