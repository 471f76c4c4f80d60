package com.ixrara.photoeditor.photocropper.editor_classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

/**
 * The tool strip: one row per EditorTool; a tap tells the listener which tool was picked.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ToolHolder> {
    private final ToolSelectedListener listener;

    public EditingToolsAdapter(ToolSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ToolHolder(row);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        final EditorTool tool = EditorTool.values()[position];
        holder.icon.setImageResource(tool.icon);
        holder.label.setText(tool.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onToolSelected(tool);
            }
        });
    }

    @Override
    public int getItemCount() {
        return EditorTool.values().length;
    }

    static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ToolHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            label = itemView.findViewById(R.id.txtTool);
        }
    }
}
