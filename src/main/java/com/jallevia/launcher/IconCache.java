package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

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

    /** The launcher's icon of the activity, made once; the system default icon when it is gone. */
    public Bitmap getIcon(ComponentName component) {
        synchronized (mCache) {
            Bitmap icon = mCache.get(component);
            if (icon == null) {
                PackageManager pm = mContext.getPackageManager();
                Drawable drawable;
                try {
                    drawable = pm.getActivityIcon(component);
                } catch (PackageManager.NameNotFoundException e) {
                    drawable = pm.getDefaultActivityIcon();
                }
                icon = Utilities.createIconBitmap(drawable, mContext);
                mCache.put(component, icon);
            }
            return icon;
        }
    }

    /** Forgets every icon. */
    public void clear() {
        synchronized (mCache) {
            mCache.clear();
        }
    }

    /**
     * The wallpaper's colours changed: the icons, whose backgrounds adapt to them, are made anew
     * when next asked for.
     */
    public void updateColorAdapter() {
        clear();
    }
}
