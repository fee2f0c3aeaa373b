/*
 * Shows an app's label with its icon drawn above it. The icon is a square sized from the view's
 * width times a scale. Both applyCompoundDrawables and updateIconScale go through layoutIcon, so
 * icon and scale can be set in either order.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An app icon with its label below.
 */
public class BubbleTextView extends TextView {
    /** Whether the icon shows no pressed or selected state. */
    public boolean mNoSelectedState;
    private Drawable mIcon;
    private float mIconScale = 1f;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextVisibility(boolean visible) {
        // Only the alpha byte changes: 0x80112233 becomes 0xFF112233 when shown and 0x00112233
        // when hidden. Showing again gives full opacity, not the earlier alpha.
        setTextColor(visible ? getCurrentTextColor() | 0xFF000000 : getCurrentTextColor() & 0x00FFFFFF);
    }

    public void applyCompoundDrawables(Drawable icon) {
        mIcon = icon;
        layoutIcon();
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setText(info.title);
        applyCompoundDrawables(new BitmapDrawable(getResources(), info.iconBitmap));
    }

    /** Draws the icon at this share of the view's width. */
    public void updateIconScale(float scale) {
        mIconScale = scale;
        layoutIcon();
    }

    private void layoutIcon() {
        if (mIcon == null) {
            return;
        }
        // A positive layout width is used, else the icon's own width. For example, width 120 at
        // scale 0.5 gives a 60 px square.
        int width = getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : mIcon.getIntrinsicWidth();
        int size = Math.round(width * mIconScale);
        mIcon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, mIcon, null, null);
    }
}
