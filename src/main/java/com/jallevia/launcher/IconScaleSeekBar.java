package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The icon-size seek bar: on a crowded grid only part of its range is available, and a move past
 * that part goes back to its end.
 */
public class IconScaleSeekBar extends SeekBar {
    /**
     * No limit until setProgressAvailable is called.
     */
    private int mAvailable = Integer.MAX_VALUE;

    public IconScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The largest progress that may be chosen. */
    public void setProgressAvailable(int available) {
        mAvailable = available;
    }

    /** Shows the snapped progress, held within the available range. */
    public void onProgressChangeNow(SeekBar seekBar, int progress, boolean fromUser) {
        int snapped = Math.min(progress, mAvailable);
        // Resets only when the value differs, so an in-range move does not call setProgress again.
        if (snapped != getProgress()) {
            setProgress(snapped);
        }
    }
}
