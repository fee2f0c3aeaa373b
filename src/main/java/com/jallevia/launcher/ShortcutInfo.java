package com.jallevia.launcher;

import android.content.Intent;

/**
 * An app shortcut on the workspace or in a folder.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;

    @Override
    public Intent getIntent() {
        return intent;
    }
}
