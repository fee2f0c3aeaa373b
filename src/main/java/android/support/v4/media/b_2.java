package android.support.v4.media;

import android.graphics.drawable.ColorDrawable;

/**
 * The app's own helper: the underline that marks a store tab.
 */
public final class b_2 extends ColorDrawable {
    public b_2() {
        super(0xFF1E88E5);
    }

    @Override
    public int getIntrinsicHeight() {
        return 6;
    }
}
