/*
 * Ties one emoji string to the dialog at bind time. A tap passes that exact string to
 * onEmojiPicked, which notifies the listener and dismisses the dialog.
 */
package com.ixrara.photoeditor.photocropper;

import android.view.View;

/**
 * A tap on an emoji hands it to the emoji dialog.
 */
class EmojiClickListener implements View.OnClickListener {
    final EmojiDialog dialog;
    final String emoji;

    EmojiClickListener(EmojiDialog dialog, String emoji) {
        this.dialog = dialog;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View view) {
        dialog.onEmojiPicked(emoji);
    }
}
