/*
 * Builds a row of four square thumbnails at run time and loads each asset background through
 * PhotoHelper, with a placeholder drawable. A tap finds the chosen background from the thumbnail's
 * position in the row. It then decodes that asset at once, hands the bitmap to the hosting
 * EditImageActivity and closes the dialog. The thumbnails must be the row's only children, in
 * order, because the child index maps straight to the asset number.
 */
package com.ixrara.photoeditor.photocropper;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.activity.EditImageActivity;

/**
 * The bg_1..bg_4 asset backgrounds. A tap decodes the chosen one into the editor's source image
 * and closes the dialog.
 */
public class BackgroundDialog extends DialogFragment implements View.OnClickListener {
    private static final int COUNT = 4;

    public static BackgroundDialog newInstance() {
        return new BackgroundDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background_dialog, container, false);
        LinearLayout row = view.findViewById(R.id.bgRow);
        // Converts 96 dp to pixels with the screen density, e.g. 288 px at density 3.0.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= COUNT; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(image, params);
            PhotoHelper.loadUriImage("file:///android_asset/" + assetName(i), image, R.drawable.background);
        }
        return view;
    }

    /** Asset name of the i-th background, counted from 1. */
    private static String assetName(int i) {
        return "bg_" + i + ".jpg";
    }

    /** Glide keeps its request in the view's tag, so the choice is read from the view's place in the row. */
    @Override
    public void onClick(View view) {
        // Index 0 is the first thumbnail, so adding 1 gives bg_1. The host must be an
        // EditImageActivity for the cast below.
        int i = ((ViewGroup) view.getParent()).indexOfChild(view) + 1;
        ((EditImageActivity) getActivity()).showBitmap(PhotoHelper.loadAssetBitmap(getContext(), assetName(i)));
        dismiss();
    }
}
