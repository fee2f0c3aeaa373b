package com.jallevia.launcher.graphics;

/**
 * Draws a launcher preview; destroy() releases what it holds.
 */
public class PreviewSurfaceRenderer {

    public void destroy() {
    }
}
