package com.jallevia.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An open folder; the OS app library is a folder of its own kind.
 */
public class Folder extends FrameLayout implements DragSource {
    /**
     * Public and mutable, false unless whoever creates the folder sets it.
     */
    public boolean isOSAppLibraryFolder;

    public Folder(Context context) {
        super(context);
    }
}
