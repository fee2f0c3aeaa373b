package com.jallevia.launcher.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the installed apps that carry fonts (files under assets/fonts) for the launcher to use.
 */
public final class UserFonts {
    private static final UserFonts INSTANCE = new UserFonts();

    /** Told on the main thread of each app looked at and of the end of the scan. */
    public interface ScanListener {
        void onScan(String packageName, int fontPackages);

        void onFinish(int fontPackages);
    }

    /**
     * Volatile so the scan thread sees a cancelScan made on another thread.
     */
    private volatile boolean mCancelled;

    public static UserFonts GetInstance() {
        return INSTANCE;
    }

    /** Scans the installed apps on a background thread until done or cancelled. */
    public void ScanAvailablePkg(final Context context, final ScanListener listener) {
        // Cleared first so an earlier cancelScan does not stop this scan.
        mCancelled = false;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("ScanFonts") {
            @Override
            public void run() {
                PackageManager pm = context.getPackageManager();
                int found = 0;
                for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                    // A cancelled scan returns without calling onFinish.
                    if (mCancelled) {
                        return;
                    }
                    if (hasFonts(context, app.packageName)) {
                        found++;
                    }
                    // Copied for the lambda; onScan gets the running count of font apps so far,
                    // this one included.
                    final String pkg = app.packageName;
                    final int count = found;
                    main.post(() -> listener.onScan(pkg, count));
                }
                final int total = found;
                main.post(() -> listener.onFinish(total));
            }
        }.start();
    }

    private static boolean hasFonts(Context context, String packageName) {
        try {
            // Any failure, such as a package removed mid-scan, counts as no fonts. Only names
            // ending in .ttf or .otf count, and the check is case-sensitive.
            String[] fonts = context.createPackageContext(packageName, 0).getAssets().list("fonts");
            if (fonts != null) {
                for (String font : fonts) {
                    if (font.endsWith(".ttf") || font.endsWith(".otf")) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void cancelScan() {
        mCancelled = true;
    }
}
