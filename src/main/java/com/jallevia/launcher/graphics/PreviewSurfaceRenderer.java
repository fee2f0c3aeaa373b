package com.jallevia.launcher.graphics;

/**
 * Draws a launcher preview; destroy() releases what it holds.
 */
public class PreviewSurfaceRenderer {

    /**
     * Holds nothing, so there is nothing to release and repeated calls do no harm.
     */
    public void destroy() {
    }

    /** Draws the preview of the model's items; this launcher draws no previews. */
    public static void renderWithModel(PreviewSurfaceRenderer renderer, android.content.Context context, com.jallevia.launcher.mode.BgDataModel model) {
    }
}
