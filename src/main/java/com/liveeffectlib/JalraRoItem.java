package com.liveeffectlib;

/**
 * A live effect the user can choose: its name, and the icon that stands for it in the chooser.
 */
public abstract class JalraRoItem {
    private final int iconRes;
    private final String name;

    /**
     * Subclasses fix the icon and the name; both are kept as given, unchecked.
     */
    protected JalraRoItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
