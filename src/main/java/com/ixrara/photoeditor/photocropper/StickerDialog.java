/*
 * Bottom sheet that lists every file under assets/stickers in a three-column grid through
 * StickerAdapter. The dialog passes itself to the adapter as the BitmapCallback, so a picked
 * sticker returns through onBitmapSelected. That method forwards the bitmap to the listener set
 * with setStickerListener and then dismisses the sheet.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the stickers in assets/stickers. A tap passes the sticker's bitmap to the listener and
 * closes the panel.
 */
public class StickerDialog extends BottomSheetDialogFragment implements BitmapCallback {
    private BitmapCallback listener;

    public void setStickerListener(BitmapCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_dialog, container, false);
        ArrayList<PhotoItem> items = new ArrayList<>();
        try {
            // The listing returns names without the folder, so the prefix is added to form the
            // asset path. If listing fails, the grid is simply empty.
            for (String name : getContext().getAssets().list("stickers")) {
                items.add(new PhotoItem("stickers/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView list = view.findViewById(R.id.rvSticker);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new StickerAdapter(items, this, getContext()));
        return view;
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap) {
        // A null bitmap from an asset that failed to decode is forwarded as well.
        if (listener != null) {
            listener.onBitmapSelected(bitmap);
        }
        dismiss();
    }
}
