/*
 * Called by ToolClickListener with the EditorTool of the tapped row.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * Told which tool was picked in the tool strip.
 */
public interface ToolSelectedListener {
    void onToolSelected(EditorTool tool);
}
