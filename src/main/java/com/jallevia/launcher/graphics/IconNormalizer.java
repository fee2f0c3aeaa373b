package com.jallevia.launcher.graphics;

/** How much of its cell a launcher icon fills. */
public final class IconNormalizer {
    /**
     * For example, a 100 px cell holds an 80 px icon.
     */
    public static final float S_ICON_RATIO = 0.8f;
}
