/*
 * Connects item callbacks to FrameCollageViewActivity. Selecting a PhotoItem starts
 * MakeFrameCollageActivity with that item. A long press instead shows AdViewDialogFragment under
 * the tag ad_view.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import com.ixrara.photoeditor.photocropper.adsdk.AdViewDialogFragment;

class FrameCollageCallbackListener implements CollageItemCallback {
    final FrameCollageViewActivity activity;

    FrameCollageCallbackListener(FrameCollageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(PhotoItem item) {
        MakeFrameCollageActivity.start(activity, item);
    }

    @Override
    public void onItemLongPressed(PhotoItem item) {
        AdViewDialogFragment.newInstance(activity).show(activity.getSupportFragmentManager(), "ad_view");
    }
}
