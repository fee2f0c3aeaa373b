package com.welrovan.toolboxlib;

/**
 * An Application that adds views of its own to the toolbox, told when the toolbox opens: it fills
 * the shared lists of the theme and wallpaper rows before they are built.
 */
public interface ToolboxWrapCallback {
    /**
     * Anything added to the lists during this call shows in the rows built next.
     */
    void addToolboxView();
}
