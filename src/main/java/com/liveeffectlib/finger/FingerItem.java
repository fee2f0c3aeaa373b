package com.liveeffectlib.finger;

/**
 * One finger-trail effect: its size, name and frame bounds.
 */
public class FingerItem {
    public final int width;
    public final int height;
    public final String name;
    public final int[] bounds;

    public FingerItem(int width, int height, String name, int[] bounds) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.bounds = bounds;
    }
}
