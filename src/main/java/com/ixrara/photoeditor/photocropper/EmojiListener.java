/*
 * Callback of EmojiDialog. A single emoji may span two Java chars.
 */
package com.ixrara.photoeditor.photocropper;

/**
 * Receives the emoji picked in EmojiDialog as a string.
 */
public interface EmojiListener {
    void onEmojiClick(String emojiUnicode);
}
