package com.jallevia.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The pages of an open folder's icons.
 */
public class FolderPagedView extends FrameLayout {

    /**
     * Only a code constructor; without an AttributeSet one the view cannot be inflated from XML.
     */
    public FolderPagedView(Context context) {
        super(context);
    }
}
