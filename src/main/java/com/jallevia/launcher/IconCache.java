package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * App icons made for the launcher, kept by component.
 */
public class IconCache {

    private final Context mContext;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
    }

    /**
     * The wallpaper's colours changed: the icons, whose backgrounds adapt to them, are made anew
     * when next asked for.
     */
    public void updateColorAdapter() {
        synchronized (mCache) {
            mCache.clear();
        }
    }
}
