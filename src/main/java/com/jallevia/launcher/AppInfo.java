package com.jallevia.launcher;

import android.graphics.Bitmap;

import com.jallevia.launcher.compat.UserHandleCompat;

/**
 * An app of the all-apps list.
 */
public class AppInfo extends ItemInfo {
    /**
     * The bitmap BubbleTextView draws in applyFromApplicationInfo.
     */
    public Bitmap iconBitmap;
    public UserHandleCompat user;
}
