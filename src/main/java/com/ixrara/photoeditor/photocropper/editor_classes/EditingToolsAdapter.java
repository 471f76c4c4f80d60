/*
 * Feeds the tool strip: each row position picks the EditorTool with the same ordinal and shows its
 * icon and label. Taps go to a ToolClickListener, which reports the tool to the
 * ToolSelectedListener given at construction.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

/**
 * The tool strip: one row per EditorTool; a tap tells the listener which tool was picked.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<ToolViewHolder> {
    private final ToolSelectedListener listener;

    public EditingToolsAdapter(ToolSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the list
        // itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        EditorTool tool = EditorTool.values()[position];
        holder.icon.setImageResource(tool.icon);
        holder.label.setText(tool.label);
        // A fresh click listener on every bind, so a recycled row reports the tool it now shows.
        holder.itemView.setOnClickListener(new ToolClickListener(listener, tool));
    }

    @Override
    public int getItemCount() {
        return EditorTool.values().length;
    }
}
