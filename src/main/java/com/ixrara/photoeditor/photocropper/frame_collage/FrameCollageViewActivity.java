/*
 * Shows a three-column grid of frame or collage choices, picked by the int "type" extra. start()
 * puts the type into the Intent, and onCreate reads it back before it sets the title and builds
 * the list. Type 1 lists frame drawables and any other value lists sticker drawables. Every list
 * begins with one extra type-3 item. Selections go to a FrameCollageCallbackListener bound to this
 * activity.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.BaseActivity;
import com.ixrara.photoeditor.photocropper.PhotoHelper;

import java.util.ArrayList;

public class FrameCollageViewActivity extends BaseActivity {

    private int galleryType;
    private RecyclerView recyclerView;

    public static void start(Activity activity, int galleryType) {
        Intent intent = new Intent(activity, FrameCollageViewActivity.class);
        intent.putExtra("type", galleryType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_gallery_view);
        findViewById(R.id.add_btn).setVisibility(View.GONE);

        // A missing extra gives 0, which takes the collage branch below.
        galleryType = getIntent().getIntExtra("type", 0);

        if (galleryType == 1) {
            ((TextView) findViewById(R.id.title_txt)).setText("Select frames");
        } else {
            ((TextView) findViewById(R.id.title_txt)).setText("Select collage");
        }

        findViewById(R.id.add_btn).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.gallery_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        findViewById(R.id.back_btn).setOnClickListener(new FinishOnClickListener(this));
        setupRecycler();
    }

    private void setupRecycler() {
        CollageImageAdapter adapter = new CollageImageAdapter(buildItemList(), this, new FrameCollageCallbackListener(this));
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<PhotoItem> buildItemList() {

        ArrayList<PhotoItem> photoItems = new ArrayList<>();

        PhotoItem item = new PhotoItem();
        // This entry always sits at grid position 0, ahead of the drawable items.
        item.setType(3);

        photoItems.add(item);


        if (galleryType == 1) {
            // Type 1 is the value MakeFrameCollageActivity treats as a frame: it decodes resId as
            // the background bitmap.
            for (int i = 0; i < PhotoHelper.frameDrawables.length; i++) {
                PhotoItem it = new PhotoItem();
                it.setType(1);
                it.setResId(PhotoHelper.frameDrawables[i]);
                photoItems.add(it);
            }
        } else {
            // stickerNumbers is read with the same i as stickerDrawables, so it needs at least as
            // many entries.
            for (int i = 0; i < PhotoHelper.stickerDrawables.length; i++) {
                PhotoItem it = new PhotoItem();
                it.setType(2);
                it.setResId(PhotoHelper.stickerDrawables[i]);
                // MakeFrameCollageActivity maps this index to a layout fragment. For example,
                // index 3 selects FourImageCollageFragmentV3.
                it.setIndex(PhotoHelper.stickerNumbers[i]);

                photoItems.add(it);
            }
        }

        return photoItems;
    }

}
