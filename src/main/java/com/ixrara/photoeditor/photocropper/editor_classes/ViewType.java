/*
 * typeOf reads these values from view tags and uses BRUSH_DRAWING for strokes.
 */
package com.ixrara.photoeditor.photocropper.editor_classes;

/**
 * Kind of edit the editor reports to its PhotoEditorListener.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
