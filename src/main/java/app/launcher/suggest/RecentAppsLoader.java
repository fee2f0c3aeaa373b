/*
 * Turns the recommended-app list into launcher suggestion entries, all on the caller's thread. The
 * list is gated by a preference, stripped of apps whose package appears among installed component
 * names, shuffled, then walked until two entries with an icon are found. An uncached icon starts a
 * download whose callback writes the cache file, so that app can be picked on a later call, never
 * the current one.
 */
package app.launcher.suggest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.g_2;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.recommend.RecommendApps;
import app.recommend.RecommendConfig;
import app.util.AppUtils;

import com.android.billingclient.api.a0_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevia.launcher.AllAppsList;
import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.IconCache;
import com.jallevia.launcher.ItemInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.SuggestAppInfo;
import com.jallevia.launcher.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds up to two suggested app entries from the recommended apps that are not installed yet.
 * Icons are cached on disk; an app whose icon is not cached yet is skipped until it has been downloaded.
 */
public final class RecentAppsLoader {

    /**
     * Returns an empty list when the activity is destroyed, the recents preference is off, loading
     * fails or nothing is recommended.
     */
    public static final ArrayList<AppInfo> getRecentApps(Launcher launcher) {
        ArrayList<AppInfo> suggestApps = new ArrayList<>();
        // Activity.isDestroyed exists only from API 17, so older versions skip this check.
        if (Utilities.ATLEAST_JB_MR1 && launcher.isDestroyed()) {
            return suggestApps;
        }
        ArrayList<RecommendApps.AppItem> recommendApps = new ArrayList<>();
        System.currentTimeMillis();
        String config = RecommendConfig.DATA;
        int index = 0;
        // The default of 1 means a missing key counts as enabled; zero or a negative value leaves
        // the list empty, and the method returns below.
        if (launcher.getSharedPreferences("damixgg_pref", 0).getInt("ad_our_recents_show", 1) > 0) {
            try {
                recommendApps = RecommendApps.loadApps(launcher);
            } catch (Exception ignored) {}
        }
        if (recommendApps.size() == 0) {
            return suggestApps;
        }

        // Component names of all installed apps, separated by ';'
        AllAppsList allAppsList;
        String installedComponents;
        // When the model or its app list is missing, or the a0_2.e check fails, the string stays
        // empty and no recommended app is filtered out.
        if (launcher.getModel() != null && launcher.getModel().mBgAllAppsList != null
                && a0_2.e((allAppsList = launcher.getModel().mBgAllAppsList).data)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < allAppsList.data.size(); i++) {
                // For example an installed entry ComponentInfo{com.ex.app/com.ex.app.Main};
                // removes com.ex.app but not com.ex, because "{com.ex/" does not occur.
                builder.append(((ItemInfo) allAppsList.data.get(i)).componentName);
                builder.append(";");
            }
            installedComponents = new String(builder);
        } else {
            installedComponents = "";
        }

        // Walking from the end keeps remove(i) from shifting entries that are still to be checked.
        for (int i = recommendApps.size() - 1; i >= 0; i--) {
            // Each entry reads "ComponentInfo{package/class}", so the package is matched whole.
            if (installedComponents.contains("{" + recommendApps.get(i).packageName + "/")) {
                recommendApps.remove(i);
            }
        }
        Collections.shuffle(recommendApps);

        // Items that end without an icon do not count toward the two, so later items fill the
        // slots.
        for (; suggestApps.size() < 2 && index < recommendApps.size(); index++) {
            RecommendApps.AppItem item = recommendApps.get(index);
            SuggestAppInfo info = new SuggestAppInfo();
            // An item with no icon URL never gets an icon and so is never suggested.
            if (!TextUtils.isEmpty(item.iconUrl)) {
                String packageName = item.packageName;
                File cacheDir = launcher.getCacheDir();
                File iconFile;
                if (cacheDir != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(cacheDir);
                    String separator = File.separator;
                    g_2.appendFour(builder, separator, "recent_cache", separator, packageName);
                    // One cache file per package, ending in _recent_icon.png; the download
                    // callback below writes to this same file.
                    String path = builder.append("_recent_icon.png").toString();
                    iconFile = new File(path);
                } else {
                    iconFile = null;
                }
                if (iconFile != null) {
                    if (iconFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                        if (bitmap != null) {
                            try {
                                // A failure to build the launcher icon is swallowed, leaving
                                // iconBitmap null and the item skipped.
                                info.iconBitmap = Utilities.createIconBitmap(new BitmapDrawable(bitmap), launcher);
                            } catch (Exception ignored) {}
                        }
                    } else {
                        // iconFile is assigned in two branches, so it is not effectively final;
                        // the anonymous target needs this final copy.
                        final File cacheFile = iconFile;
                        // Download the icon and store it in the cache for the next load
                        Glide.with(launcher).load(item.iconUrl).into(new CustomTarget<Drawable>() {
                            // Runs later, when Glide delivers the image for the launcher's
                            // lifecycle, so its result never reaches the list being built here.
                            @Override
                            public final void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                File file = cacheFile;
                                // Drawables that are not BitmapDrawable are never written, so such
                                // an app starts a new download on each call and is never
                                // suggested.
                                if (drawable instanceof BitmapDrawable) {
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    IconCache iconCache = LauncherAppState.getInstance(launcher).getIconCache();
                                    FileOutputStream stream = null;
                                    Bitmap iconBitmap;
                                    // The launcher-styled icon is stored only when an IconCache
                                    // exists and createIconBitmap succeeds; otherwise the raw
                                    // downloaded bitmap is written.
                                    if (iconCache != null) {
                                        try {
                                            iconBitmap = Utilities.createIconBitmap(new BitmapDrawable(bitmap), launcher);
                                        } catch (Exception e) {
                                            iconBitmap = null;
                                        }
                                    } else {
                                        iconBitmap = null;
                                    }
                                    if (iconBitmap != null) {
                                        bitmap = iconBitmap;
                                    }
                                    if (bitmap != null) {
                                        try {
                                            // The parent directory may not exist on the first
                                            // download, so it is created before the file.
                                            if (!file.exists()) {
                                                file.getParentFile().mkdirs();
                                                file.createNewFile();
                                            }
                                            stream = new FileOutputStream(file);
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            stream.flush();
                                            stream.close();
                                        } catch (Exception e) {
                                            // ignore
                                        } finally {
                                            try {
                                                // Covers the path where compress or flush throws
                                                // before close; AppUtils.close swallows the
                                                // IOException of a second close.
                                                AppUtils.close(stream);
                                            } catch (Exception ignored) {}
                                        }
                                    }
                                }
                            }

                            @Override
                            public final void onLoadCleared(@Nullable Drawable placeholder) {}
                        });
                    }
                }
            }
            // Only items that ended with an icon bitmap are added, with title, type and market URL
            // copied from the item.
            if (info.iconBitmap != null) {
                info.title = item.title;
                info.infoType = 107;
                info.mMarketUrl = item.marketUrl;
                suggestApps.add(info);
            }
        }
        return suggestApps;
    }
}
