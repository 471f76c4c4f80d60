/*
 * Shows the four-slot collage from view_collage_ref_3 and fills the slot last long-pressed with
 * the next image the host activity supplies. Each slot reports long presses to this fragment.
 * onLongPress turns the pressed view's id into selectedView and asks the activity to pick.
 * setImage later gives the returned bitmap to that slot.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

public class FourImageCollageFragmentV3 extends ImageResultFragment implements OnLongPressCallback {

    private CollageView view1, view2, view3, view4;

    /**
     * Remains null until a slot id matches in onLongPress, so any image arriving earlier is
     * dropped by setImage.
     */
    private CollageView selectedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View collageView = View.inflate(getContext(), R.layout.view_collage_ref_3, null);
        view1 = collageView.findViewById(R.id.c_image_view_1);
        view2 = collageView.findViewById(R.id.c_image_view_2);
        view3 = collageView.findViewById(R.id.c_image_view_3);
        view4 = collageView.findViewById(R.id.c_image_view_4);

        view1.setOnLongPressCallback(this);
        view2.setOnLongPressCallback(this);
        view3.setOnLongPressCallback(this);
        view4.setOnLongPressCallback(this);

        return collageView;
    }

    void notifyActivity() {
        // Does nothing while detached; otherwise the host must be a MakeFrameCollageActivity.
        if (getActivity() != null) {
            ((MakeFrameCollageActivity) getActivity()).pickImage();
        }
    }

    @Override
    protected void setImage(Bitmap bitmap) {
        if (selectedView != null) {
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
