/*
 * Serializable grid item passed between activities in an Intent. type selects its role (1 frame, 2
 * collage, 3 the leading entry added by FrameCollageViewActivity), resId its drawable, and index
 * the collage layout number.
 */
package com.ixrara.photoeditor.photocropper.frame_collage;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    private int resId;
    private int type;
    private int index;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
