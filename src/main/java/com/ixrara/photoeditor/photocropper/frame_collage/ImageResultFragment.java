package com.ixrara.photoeditor.photocropper.frame_collage;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

/**
 * Base type for layout fragments. The activity passes each picked image to setImage, which does
 * nothing at this level.
 */
public class ImageResultFragment extends Fragment {

    protected void setImage(Bitmap bitmap) {
        // setup image with bitmap object here
    }
}
