/*
 * Wraps one sticker's path inside the assets. Preview loaders get the android_asset uri, and asset
 * decoding gets the bare relative path.
 */
package com.ixrara.photoeditor.photocropper;

/**
 * A sticker in StickerAdapter: the asset path it is decoded from and the uri its preview loads.
 */
public class PhotoItem {
    private final String assetPath;

    public PhotoItem(String assetPath) {
        this.assetPath = assetPath;
    }

    /** Uri of the asset, e.g. file:///android_asset/stickers/s1.png. */
    public String getPath() {
        return "file:///android_asset/" + assetPath;
    }

    /** Path inside the assets, e.g. stickers/s1.png. */
    public String getAssetPath() {
        return assetPath;
    }
}
