package com.ixrara.photoeditor.photocropper.editor_classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

/**
 * The filter strip: one row per PhotoFilter; a tap tells the listener which filter was picked.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.FilterHolder> {
    private final FilterListener listener;

    public FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false);
        return new FilterHolder(row);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        final PhotoFilter filter = PhotoFilter.values()[position];
        holder.name.setText(filter.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PhotoFilter.values().length;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FilterHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtFilterName);
        }
    }
}
