package com.ixrara.photoeditor.photocropper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.playstudio.photoeditor.photocropper.R;

import java.util.ArrayList;

/**
 * Emoji grid of EmojiDialog; each cell shows one emoji and hands it to the dialog on tap.
 */
class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {
    private final ArrayList<String> emojis;
    private final EmojiDialog dialog;

    EmojiAdapter(ArrayList<String> emojis, EmojiDialog dialog) {
        this.emojis = emojis;
        this.dialog = dialog;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(emojis.get(position));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;

        Holder(View view) {
            super(view);
            text = view.findViewById(R.id.txtEmoji);
            text.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            dialog.onEmojiPicked(emojis.get(getAdapterPosition()));
        }
    }
}
