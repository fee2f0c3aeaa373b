/*
 * A ConstraintLayout with a BlurDrawable background that reports its colour mode back to this
 * view; the latest mode decides which text colour getTextColor returns.
 */
package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallevia.launcher.blur.BlurDrawable;

/**
 * A sidebar card on a frosted background, whose text is white or, in dark-text mode, black.
 */
public class BlurConstraintLayoutWidget extends ConstraintLayout implements BlurDrawable.OnColorModeChange {
    private boolean mDarkText;

    public BlurConstraintLayoutWidget() {
        super(null);
    }

    public BlurConstraintLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        BlurDrawable background = new BlurDrawable(16 * context.getResources().getDisplayMetrics().density);
        // Registering here lets the drawable reach refresh.
        background.onColorModeChange = this;
        setBackground(background);
        // 14 dp on every side, rounded to whole pixels, for example 42 px at density 3.
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public int getTextColor() {
        return mDarkText ? Color.BLACK : Color.WHITE;
    }

    @Override
    public void refresh(boolean darkTextMode) {
        // Only the flag changes and nothing is redrawn here, so text already shown keeps its
        // colour until a caller reads getTextColor again.
        mDarkText = darkTextMode;
    }
}
