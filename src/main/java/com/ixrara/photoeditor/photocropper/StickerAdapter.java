/*
 * RecyclerView adapter over PhotoItems: each row shows the item's path image through Glide, and a
 * tap decodes the item's asset bitmap and hands it to the callback. onCreateViewHolder and
 * onBindViewHolder delegate to inflateViewHolder and bindViewHolder, and the click listener reads
 * the adapter's package-visible items, listener and context fields.
 */
package com.ixrara.photoeditor.photocropper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    ArrayList<PhotoItem> items;
    BitmapCallback listener;
    Context context;

    public StickerAdapter(ArrayList<PhotoItem> photoItems, BitmapCallback listener, Context context) {
        this.items = photoItems;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates StickerViewHolder.
        bindViewHolder((StickerViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public StickerViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the row root's layout params, so the RecyclerView
        // supplies default ones.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_default_bg, null);
        return new StickerViewHolder(this, view);
    }

    public void bindViewHolder(StickerViewHolder holder, int position) {
        // The row shows the image from getPath parsed as a URI, while a tap decodes getAssetPath
        // from the assets.
        PhotoHelper.loadUriImage(items.get(position).getPath(), holder.imageView, R.drawable.background);
        // Each bind sets a new listener that captures the position at bind time.
        holder.imageView.setOnClickListener(new StickerClickListener(this, position));
    }
}
