package android.support.v4.media;

import android.graphics.drawable.ColorDrawable;

/**
 * The app's own helper: the underline that marks a store tab.
 */
public final class TabUnderlineDrawable extends ColorDrawable {
    public TabUnderlineDrawable() {
        super(0xFF1E88E5);
    }

    /**
     * A ColorDrawable has no intrinsic size of its own; 6 pixels gives the underline its height.
     */
    @Override
    public int getIntrinsicHeight() {
        return 6;
    }
}
