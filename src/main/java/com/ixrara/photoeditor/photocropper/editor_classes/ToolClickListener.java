/*
 * Made anew on each bind by EditingToolsAdapter. It holds the row's tool and the strip's listener,
 * and forwards that tool on every tap.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import android.view.View;

/**
 * A tap on a tool row tells the listener which tool was picked.
 */
class ToolClickListener implements View.OnClickListener {
    final ToolSelectedListener listener;
    final EditorTool tool;

    ToolClickListener(ToolSelectedListener listener, EditorTool tool) {
        this.listener = listener;
        this.tool = tool;
    }

    @Override
    public void onClick(View view) {
        listener.onToolSelected(tool);
    }
}
