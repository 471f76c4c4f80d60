/*
 * Looks up the emoji text view once for each created row, so binds in EmojiAdapter reuse it
 * instead of searching the layout again.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

/**
 * Holds the emoji text view, found by txtEmoji in the row layout.
 */
class EmojiViewHolder extends RecyclerView.ViewHolder {
    final TextView text;

    EmojiViewHolder(View view) {
        super(view);
        text = view.findViewById(R.id.txtEmoji);
    }
}
