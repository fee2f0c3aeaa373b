package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The place of a toolbox cell for a view of its own instead of the icon; plain tools leave it
 * empty and hidden.
 */
public class ToolboxWrapView extends FrameLayout {

    /**
     * Only the layout constructor exists, so this view is made from XML.
     */
    public ToolboxWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
