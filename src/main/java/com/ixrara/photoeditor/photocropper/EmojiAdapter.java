/*
 * Adapts the list of emoji strings for EmojiDialog's RecyclerView. Each bind sets the cell's text
 * and a fresh click listener tied to that position's emoji, and the listener calls back into the
 * dialog.
 */
package com.ixrara.photoeditor.photocropper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

import java.util.ArrayList;

/**
 * Emoji grid of EmojiDialog; each cell shows one emoji and hands it to the dialog on tap.
 */
class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
    private final ArrayList<String> emojis;
    private final EmojiDialog dialog;

    EmojiAdapter(ArrayList<String> emojis, EmojiDialog dialog) {
        this.emojis = emojis;
        this.dialog = dialog;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        holder.text.setText(emojis.get(position));
        // Creates a new listener on every bind, because a recycled holder shows a different emoji
        // each time. The listener keeps the string itself, not the position.
        holder.text.setOnClickListener(new EmojiClickListener(dialog, emojis.get(position)));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }
}
