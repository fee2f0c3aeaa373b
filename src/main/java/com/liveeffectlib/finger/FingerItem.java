package com.liveeffectlib.finger;

import com.liveeffectlib.JalraRoItem;

/**
 * A finger-trail effect: the sprites (the app's own images) left where the finger moves, and how
 * they move (effect types 1 to 8, 1 unless given).
 */
public class FingerItem extends JalraRoItem {
    private final int effectType;
    private final int[] imageResIds;

    public FingerItem(int iconRes, String name, int[] imageResIds) {
        // Effect type 1 when none is given.
        this(iconRes, 1, name, imageResIds);
    }

    public FingerItem(int iconRes, int effectType, String name, int[] imageResIds) {
        super(iconRes, name);
        this.effectType = effectType;
        // The array is kept as given, not copied.
        this.imageResIds = imageResIds;
    }

    public int getEffectType() {
        return effectType;
    }

    /** Whether the sprites are the app's images rather than files of the user's. */
    public boolean isBuiltIn() {
        // Always true here, so getImagePaths is never needed.
        return true;
    }

    public int[] getImageResIds() {
        return imageResIds;
    }

    /** The sprites' files, for an effect that is not built in; none here. */
    public String[] getImagePaths() {
        // Always null, matching isBuiltIn being true.
        return null;
    }
}
