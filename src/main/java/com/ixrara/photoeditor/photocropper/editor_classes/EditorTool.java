/*
 * Each tool pairs a string resource for its label with a drawable resource for its icon.
 * EditingToolsAdapter indexes values() by row, so declaration order is strip order.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Tools of the tool strip, in strip order, each with its label and icon.
 */
public enum EditorTool {
    BRUSH(R.string.tool_brush, R.drawable.ic_brush),
    TEXT(R.string.tool_text, R.drawable.ic_text),
    ERASER(R.string.tool_eraser, R.drawable.ic_eraser),
    FILTER(R.string.tool_filter, R.drawable.ic_photo_filter),
    EMOJI(R.string.tool_emoji, R.drawable.ic_insert_emoticon),
    STICKER(R.string.tool_sticker, R.drawable.ic_sticker);

    /**
     * Resource ids, passed as given to setText and setImageResource.
     */
    final int label;
    final int icon;

    EditorTool(int label, int icon) {
        this.label = label;
        this.icon = icon;
    }
}
