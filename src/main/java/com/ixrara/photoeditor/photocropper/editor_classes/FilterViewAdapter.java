/*
 * Feeds the filter strip: a row position maps to the PhotoFilter with the same ordinal, and the
 * row shows that filter's label. A FilterClickListener bound to each row reports taps to the
 * listener given at construction.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

/**
 * The filter strip: one row per PhotoFilter; a tap tells the listener which filter was picked.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    private final FilterListener listener;

    public FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false);
        return new FilterViewHolder(row);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        PhotoFilter filter = PhotoFilter.values()[position];
        holder.name.setText(filter.label);
        // Replaced on every bind, so a recycled row reports the filter it now shows.
        holder.itemView.setOnClickListener(new FilterClickListener(listener, filter));
    }

    @Override
    public int getItemCount() {
        return PhotoFilter.values().length;
    }
}
