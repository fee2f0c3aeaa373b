package com.jallevia.widget.freestyle.util;

import android.content.Context;

/** The outline of a free-style widget by its style; style 1 is the heart. */
public final class WidgetStyleFactory {

    public static ShapeView.ShapeModel createShapeModel(int style, Context context) {
        // Any other style gives null.
        return style == 1 ? new FreeStyleShapeAdapter(context) : null;
    }
}
