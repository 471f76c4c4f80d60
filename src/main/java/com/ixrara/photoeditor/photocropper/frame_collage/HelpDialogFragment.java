/*
 * Help dialog for collage mode, shown by MakeFrameCollageActivity when it has no frame view.
 * onCreateView inflates the layout, binds it with ButterKnife, and sets a HelpDialogCloseListener
 * on the root view. onDestroyView releases the binding before the view is torn down.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class HelpDialogFragment extends DialogFragment {

    Unbinder unbinder;

    /**
     * The activity argument is not used; each call returns a new fragment with no arguments.
     */
    public static HelpDialogFragment newInstance(Activity activity) {

        return new HelpDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup vGroup = (ViewGroup) inflater.inflate(R.layout.fragment_help_collage, container, false);
        // The Unbinder kept here is released in onDestroyView(). Binding wires back_btn through
        // HelpDialogFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, vGroup);

        vGroup.setOnClickListener(new HelpDialogCloseListener(this));
        return vGroup;
    }

    @OnClick
    void onClick(View view) {
        // Only back_btn dismisses; any other id does nothing.
        switch (view.getId()) {

            case R.id.back_btn:
                dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding a second time throws, so this must pair with the single bind in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
