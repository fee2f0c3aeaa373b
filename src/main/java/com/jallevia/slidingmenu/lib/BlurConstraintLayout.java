/*
 * A ConstraintLayout whose background is a BlurDrawable built from 22 dp in pixels, for example 66
 * px at density 3.
 */
package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallevia.launcher.blur.BlurDrawable;

/** The sidebar's search bar, on a frosted background. */
public class BlurConstraintLayout extends ConstraintLayout {

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new BlurDrawable(22 * context.getResources().getDisplayMetrics().density));
    }
}
