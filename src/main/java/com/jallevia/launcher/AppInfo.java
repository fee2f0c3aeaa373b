package com.jallevia.launcher;

import android.graphics.Bitmap;

/**
 * An app of the all-apps list.
 */
public class AppInfo extends ItemInfo {
    public Bitmap iconBitmap;
}
