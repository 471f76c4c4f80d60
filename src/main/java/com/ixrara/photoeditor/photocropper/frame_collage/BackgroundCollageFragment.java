/*
 * Builds a four-slot collage over a background layout and sends each picked image either to one
 * slot or to the background. A long press on a slot records that slot as the target. A long press
 * on the background sets awaitingBackground. Either way, the host activity is then asked to pick
 * an image. When the bitmap comes back through setImage, the flag is checked first, so a pending
 * background request takes priority over the remembered slot.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.playstudio.photoeditor.photocropper.R;

public class BackgroundCollageFragment extends ImageResultFragment implements OnLongPressCallback {

    private CollageView view1, view2, view3, view4;
    private RelativeLayout backgroundLayout;

    private CollageView selectedView;

    /**
     * Set by BackgroundLongClickListener and cleared by the next setImage, so it applies to
     * exactly one picked image.
     */
    boolean awaitingBackground;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View collageView = View.inflate(getContext(), R.layout.view_collage_ref_2, null);
        backgroundLayout = collageView.findViewById(R.id.background);
        view1 = collageView.findViewById(R.id.c_image_view_1);
        view2 = collageView.findViewById(R.id.c_image_view_2);
        view3 = collageView.findViewById(R.id.c_image_view_3);
        view4 = collageView.findViewById(R.id.c_image_view_4);

        view1.setOnLongPressCallback(this);
        view2.setOnLongPressCallback(this);
        view3.setOnLongPressCallback(this);
        view4.setOnLongPressCallback(this);

        // The listener writes awaitingBackground and calls notifyActivity directly, so both must
        // stay visible within the package.
        backgroundLayout.setOnLongClickListener(new BackgroundLongClickListener(this));

        return collageView;
    }

    void notifyActivity() {
        // Does nothing while the fragment is detached; the cast requires the host to be
        // MakeFrameCollageActivity.
        if (getActivity() != null) {
            ((MakeFrameCollageActivity) getActivity()).pickImage();
        }
    }

    @Override
    protected void setImage(Bitmap bitmap) {
        if (awaitingBackground) {
            awaitingBackground = false;
            // From API 16 the picked bitmap becomes the background; older versions get the fixed
            // background drawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.background);
            }
        } else if (selectedView != null) {
            selectedView.setImageSourceView(bitmap);
        }
    }

    @Override
    public void onLongPress(View view) {
        switch (view.getId()) {
            case R.id.c_image_view_1:
                selectedView = view1;
                break;
            case R.id.c_image_view_2:
                selectedView = view2;
                break;
            case R.id.c_image_view_3:
                selectedView = view3;
                break;
            case R.id.c_image_view_4:
                selectedView = view4;
                break;
        }

        if (selectedView != null) {
            notifyActivity();
        }
    }
}
