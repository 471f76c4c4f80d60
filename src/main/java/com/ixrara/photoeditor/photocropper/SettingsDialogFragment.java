/*
 * Dialog fragment showing the current points from AdPolicy. It also has a button that opens a
 * message explaining point usage, and a rate button handled by RateClickListener. The points text
 * is read once, when the view is created, so it does not update while the dialog stays open.
 */
package com.ixrara.photoeditor.photocropper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrara.photoeditor.photocropper.adsdk.AdPolicy;
import com.playstudio.photoeditor.photocropper.R;

/**
 * Home menu dialog: shows the points total, explains how points are earned and offers rating.
 */
public class SettingsDialogFragment extends DialogFragment {

    /**
     * The host activity shows the dialog; the fragment reads its context once attached.
     */
    public static SettingsDialogFragment newInstance(Activity activity) {
        return new SettingsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_settings, container, false);
        ((TextView) view.findViewById(R.id.settings_points))
                .setText(getString(R.string.settings_points, AdPolicy.getPoints(getContext())));
        view.findViewById(R.id.settings_point_usage).setOnClickListener(v ->
                PhotoHelper.showMessageDialog(getContext(), R.string.point_usages));
        // RateClickListener receives the dialog and context as they are when the view is built.
        view.findViewById(R.id.settings_rate).setOnClickListener(new RateClickListener(getDialog(), getContext()));
        return view;
    }
}
