/*
 * Stores only a path and a type, and derives everything else from the file on each call. Caption,
 * date and uri therefore follow the file on disk rather than a saved copy. PhotoAdapter uses the
 * type as its view type.
 */
package com.ixrara.photoeditor.photocropper;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * One gallery entry. Serializable so the list can travel as an Intent extra. Only the path and the
 * type are stored; caption, date and uri are read from the file. Type 3 is the ad tile.
 */
public class PathItem implements Serializable {
    private String path;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The file name.
     */
    public String getCaption() {
        return new File(path).getName();
    }

    /**
     * The file's last-modified time in milliseconds.
     */
    public long getDate() {
        // File.lastModified returns 0 when the file is missing or cannot be read.
        return new File(path).lastModified();
    }

    /**
     * The file:// uri of the file, as a string.
     */
    public String getUri() {
        return Uri.fromFile(new File(path)).toString();
    }
}
