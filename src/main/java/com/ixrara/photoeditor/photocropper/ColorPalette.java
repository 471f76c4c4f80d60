/*
 * Shared by the brush and text dialogs. It appends one square swatch per entry of COLORS to a
 * given row, and the click listener reads the colour int back from the swatch's tag.
 */
package com.ixrara.photoeditor.photocropper;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The colour choices of the brush and text panels: one square swatch per colour, its colour in
 * the tag.
 */
class ColorPalette {
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY};

    static void addSwatches(LinearLayout row, View.OnClickListener listener) {
        // Converts 40 dp to pixels, e.g. 120 px at density 3.0. The margins are 4 raw pixels.
        int size = (int) (40 * row.getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(row.getContext());
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(listener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
        }
    }
}
