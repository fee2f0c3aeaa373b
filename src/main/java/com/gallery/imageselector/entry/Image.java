/*
 * Holds one media item for the picker. Its file path, content Uri and duration are fixed when it
 * is built. The selected flag is its only mutable state, changed through setSelected as items are
 * picked.
 */
package com.gallery.imageselector.entry;

import android.net.Uri;

/** A photo or video of the device, as the picker lists it. */
public class Image {
    private final String path;
    private final Uri uri;
    private final long duration;
    private boolean selected;

    public Image(String path, Uri uri, long duration) {
        this.path = path;
        this.uri = uri;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
