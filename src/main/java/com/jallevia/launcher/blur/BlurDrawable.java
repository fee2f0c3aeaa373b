package com.jallevia.launcher.blur;

import com.jallevia.launcher.drawable.BezierRoundCornerDrawable;

/**
 * The frosted background of the sidebar's search bar and cards: a translucent rounded bar over the
 * wallpaper, whose text reads in white (darkTextMode false); onColorModeChange is the view whose
 * colours follow that mode.
 */
public class BlurDrawable extends BezierRoundCornerDrawable {

    public interface OnColorModeChange {
        void refresh(boolean darkTextMode);
    }

    public OnColorModeChange onColorModeChange;
    public boolean darkTextMode;

    public BlurDrawable(float radius) {
        // Alpha 0x66 is 102 of 255, about 40% opaque white, so the wallpaper shows through.
        setColor(0x66FFFFFF);
        setRadius(radius);
    }
}
