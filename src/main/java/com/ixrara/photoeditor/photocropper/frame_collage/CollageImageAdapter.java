/*
 * Supplies a RecyclerView with rows built from a list of PhotoItem objects, where each item's type
 * serves as both the view type and the binding switch. Type 3 items are inflated from the
 * ad-button layout and get a CollageAdClickListener. Every other type uses the gallery image
 * layout, loads its drawable by resource id and gets a CollageItemClickListener. Both listeners
 * receive this adapter and the row position.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.PhotoHelper;

import java.util.ArrayList;

public class CollageImageAdapter extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor is stored as given, so the item count and view types
     * follow whatever that list holds at each call.
     */
    ArrayList<PhotoItem> items;
    CollageItemCallback listener;
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because inflateHolder builds every holder as a CollageViewHolder.
        bindItem((CollageViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    public CollageImageAdapter(ArrayList<PhotoItem> photoItems, Activity activity, CollageItemCallback listener) {
        this.items = photoItems;
        this.activity = activity;
        this.listener = listener;
    }

    public CollageViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        // view type 3 shows the ad button
        if (i == 3) {
            return new CollageViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_ad_button, viewGroup, false));
        }
        return new CollageViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_image_item, viewGroup, false));
    }

    public void bindItem(CollageViewHolder viewHolder, int i) {
        // This test mirrors getItemViewType, so an ad row never has a drawable loaded into it.
        if (this.items.get(i).getType() == 3) {
            viewHolder.itemView.setOnClickListener(new CollageAdClickListener(this, i));
            return;
        }
        PhotoHelper.loadDrawableInto(viewHolder.imageView, this.items.get(i).getResId());
        viewHolder.itemView.setOnClickListener(new CollageItemClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return this.items.get(i).getType();
    }
}
