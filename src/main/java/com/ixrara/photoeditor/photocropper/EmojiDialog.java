/*
 * Bottom sheet that shows a grid of emoji built from a fixed table of code points. EmojiAdapter
 * and EmojiClickListener route a tap back to onEmojiPicked. That method notifies the listener set
 * with setEmojiListener and then dismisses the sheet.
 */
package com.ixrara.photoeditor.photocropper;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.playstudio.photoeditor.photocropper.R;

import java.util.ArrayList;

/**
 * Grid of emoji. A tap passes the emoji to the listener and closes the panel.
 */
public class EmojiDialog extends BottomSheetDialogFragment {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F602, 0x1F60D, 0x1F60E, 0x1F622, 0x1F621, 0x1F914, 0x1F44D,
            0x1F44F, 0x1F64F, 0x2764, 0x1F525, 0x2B50, 0x1F389, 0x1F436, 0x1F431,
            0x1F33A, 0x1F308, 0x2600, 0x1F355, 0x1F382, 0x26BD, 0x1F680, 0x1F4F7};

    private EmojiListener listener;

    public void setEmojiListener(EmojiListener listener) {
        this.listener = listener;
    }

    /** The emoji as strings, converted from their unicode code points. */
    static ArrayList<String> getEmojis() {
        ArrayList<String> emojis = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            // Character.toChars gives two chars for code points above 0xFFFF and one char below.
            // For example, 0x1F600 becomes a two-char string and 0x2764 a one-char string.
            emojis.add(new String(Character.toChars(codePoint)));
        }
        return emojis;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_dialog, container, false);
        RecyclerView list = view.findViewById(R.id.rvEmoji);
        // Six emoji per row, so the 24 entries fill four rows.
        list.setLayoutManager(new GridLayoutManager(getContext(), 6));
        list.setAdapter(new EmojiAdapter(getEmojis(), this));
        return view;
    }

    void onEmojiPicked(String emoji) {
        // The listener may be unset, and the sheet still closes.
        if (listener != null) {
            listener.onEmojiClick(emoji);
        }
        dismiss();
    }
}
