/*
 * Click handler for the gallery card of the add-photo sheet: it tells the callback that the
 * gallery was chosen, then dismisses the sheet.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
    final AddPhotoListener callback;
    final BottomSheetDialog dialog;

    GalleryClickListener(AddPhotoListener callback, BottomSheetDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.onGalleryClicked();
        dialog.dismiss();
    }
}
