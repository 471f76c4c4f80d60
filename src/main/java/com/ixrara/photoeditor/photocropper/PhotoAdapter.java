/*
 * Feeds the gallery RecyclerView from a list of PathItems. It inflates the ad-button layout for
 * type 3 and the photo layout for every other type. Selection is kept outside the adapter, in the
 * static PhotoViewActivity.selectedPaths list. Each bind recomputes selectionMode from that list
 * and shows a row's check mark with its 1-based place in the list. Click and long-click listeners
 * are created per bind with the path and position, and they report back through the public
 * listener.
 */
package com.ixrara.photoeditor.photocropper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;
import com.ixrara.photoeditor.photocropper.activity.PhotoViewActivity;

import java.util.ArrayList;

/**
 * Gallery grid. Type-3 items are the ad tile, whose tap calls listener.onListChanged(); the rest
 * are picture rows, checked while their path is in PhotoViewActivity.selectedPaths. Selection mode
 * is on while anything is selected, read at each bind.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean selectionMode;
    public PhotoItemListener listener;
    private final Context context;
    private ArrayList<PathItem> items = new ArrayList<>();

    public PhotoAdapter(Context context, PhotoItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list, not a copy, and calls no notify method. The caller must refresh the
     * view after swapping the list.
     */
    public void setItems(ArrayList<PathItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 3) {
            return new PlaceholderViewHolder(inflater.inflate(R.layout.view_ad_button, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.gallery_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed on every bind, so it is only as current as the last row that was bound.
        selectionMode = !PhotoViewActivity.selectedPaths.isEmpty();
        if (!(holder instanceof PhotoViewHolder)) {
            holder.itemView.setOnClickListener(new AdTileClickListener(this));
            return;
        }
        PhotoViewHolder row = (PhotoViewHolder) holder;
        String path = items.get(position).getPath();
        int selectedIndex = PhotoViewActivity.selectedPaths.indexOf(path);
        row.checkView.setVisibility(selectedIndex >= 0 ? View.VISIBLE : View.GONE);
        // indexOf returns -1 for an unselected path, which gives the text "0", but that check view
        // is hidden. The third selected photo shows "3".
        row.checkText.setText(String.valueOf(selectedIndex + 1));
        PhotoHelper.loadImageWithVisibility(path, row.thumbnail, R.drawable.background, null);
        row.itemView.setOnClickListener(new PhotoClickListener(this, path, position));
        row.itemView.setOnLongClickListener(new PhotoLongClickListener(this, path, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
