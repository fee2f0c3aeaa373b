package com.jallevia.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import app.prime.PrimeHelper;

/**
 * What the user has bought (as app.prime.PrimeHelper stores it), and the store page.
 */
public final class AppUtil {

    /** Prime: bought once, subscribed, or a reward-video day. */
    public static boolean isPrimeUser(Context context) {
        // Any one of the three makes a prime user. A flag missing from the preferences counts as
        // false.
        return flag(context, "is_purchased") || flag(context, "is_subscribed") || PrimeHelper.isRewardVideoUser(context);
    }

    public static boolean isFeatureUnlock(Context context) {
        return isPrimeUser(context) || flag(context, "is_unlock_feature");
    }

    public static boolean isThemePrime(Context context) {
        return isPrimeUser(context) || flag(context, "is_unlock_theme");
    }

    /**
     * A prime theme or wallpaper that the user has not unlocked (isThemePrime) opens the prime
     * store instead; true when it did, and the caller then stops.
     */
    public static boolean openPrimeStoreIfLocked(Context context, boolean prime) {
        // A free item, or a prime one already unlocked, returns false so that the caller goes on.
        if (!prime || isThemePrime(context)) {
            return false;
        }
        com.jallevia.launcher.PrimeSubsectionActivity.start(context);
        return true;
    }

    public static boolean isPrimeAdRemove(Context context) {
        return isPrimeUser(context) || flag(context, "is_remove_ad");
    }

    private static boolean flag(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /** The components of a "component;component;" list. */
    public static ArrayList<ComponentName> getComponentNameList(String list) {
        ArrayList<ComponentName> components = new ArrayList<>();
        // Empty entries, like the one after a trailing semicolon, do not unflatten and are
        // skipped. So "a/.B;c/.D;" gives two components. A null list throws.
        for (String entry : list.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(entry);
            if (component != null) {
                components.add(component);
            }
        }
        return components;
    }

    /** Sets the drawable resource as the home screen wallpaper; a failure is only printed. */
    public static void setWallpaperByResId(Context context, android.content.res.Resources resources, int resId) {
        try {
            // Runtime failures are caught and printed, and the caller gets no sign that the
            // wallpaper was not set.
            com.welrovan.theme.store.WallpaperSetActivity.applyWallpaper(android.graphics.BitmapFactory.decodeResource(resources, resId), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The intent that opens the device's calendar app. */
    public static Intent getCalenderIntent(PackageManager pm) {
        // The selector lets the system pick whichever app handles the calendar category.
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens the package's store page, in the store app or else in the browser. */
    public static void gotoGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Without a store app the market: link has no handler, so the web page opens instead.
            // A device with neither still throws from the second call.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
