/*
 * Lists launchable activities through PackageManager and turns package broadcasts into
 * AppChangeListener callbacks. The constructor registers one PackageChangeReceiver twice: once for
 * package added, removed and changed actions, and once for external-storage availability actions.
 * onReceive maps each broadcast to a single callback kind and delivers it to a snapshot of the
 * listener list taken by getListeners.
 */
package launcher.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AppListProvider using {@link android.content.pm.PackageManager}.
 */
public final class LegacyAppListProvider extends AppListProvider {

    private PackageManager packageManager;
    private ArrayList listeners = new ArrayList();
    private Context context;

    LegacyAppListProvider(Context context) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        // The package actions need the "package" data scheme in order to match. The
        // external-storage actions go in a separate filter because they carry no data URI, and a
        // filter with a scheme would not match them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        context.registerReceiver(receiver, filter);
        IntentFilter external = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        context.registerReceiver(receiver, external);
    }

    @Override
    public List<AppEntry> loadActivityList(String pkg, UserHandleWrapper user) {
        // Queries MAIN/LAUNCHER activities restricted to pkg. An exception leaves the list holding
        // only the entries added before it was thrown.
        List<AppEntry> list = new ArrayList<>();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            main.setPackage(pkg);
            List<ResolveInfo> installedApps = packageManager.queryIntentActivities(main, 0 /* no flags */);
            for (ResolveInfo resInfo : installedApps) {
                list.add(new ResolveAppEntry(context, resInfo));
            }
        }catch (Exception e){e.printStackTrace();}
        return list;
    }

    /**
     * Copies the list under the instance lock, so callbacks run without holding the lock and are
     * not affected by later changes to the listener list.
     */
    synchronized final ArrayList getListeners() {
        return new ArrayList(listeners);
    }

    final class PackageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            UserHandleWrapper.forCurrentUser();
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                    || Intent.ACTION_PACKAGE_ADDED.equals(action)) {

                // The package name is the scheme-specific part of the data URI; for example,
                // package:com.example.app gives com.example.app.
                String packageName = intent.getData().getSchemeSpecificPart();
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (packageName == null || packageName.length() == 0) {
                    // they sent us a bad intent
                    return;
                }

                // Mapping: changed calls onPackageChanged, removed calls onPackageRemoved unless
                // replacing, and added calls onPackageAdded, or onPackageChanged when replacing.
                if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                    for (AppChangeListener callbacks : (ArrayList<AppChangeListener>) getListeners()) {
                        callbacks.onPackageChanged();
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // A removal that is part of an update is ignored. The added broadcast that
                    // follows, with the replacing flag set, reports it as a change instead.
                    if (!replacing) {
                        for (AppChangeListener callbacks : (ArrayList<AppChangeListener>) getListeners()) {
                            callbacks.onPackageRemoved();
                        }
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    if (!replacing) {
                        for (AppChangeListener callbacks : (ArrayList<AppChangeListener>) getListeners()) {
                            callbacks.onPackageAdded();
                        }
                    } else {
                        for (AppChangeListener callbacks : (ArrayList<AppChangeListener>) getListeners()) {
                            callbacks.onPackageChanged();
                        }
                    }
                }
            } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
                final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, !DeviceUtils.defaultNotReplacing);
                String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);

                // Every listener gets onAppsAvailable, no matter which packages the broadcast
                // lists.
                for (AppChangeListener callbacks : (ArrayList<AppChangeListener>) getListeners()) {
                    callbacks.onAppsAvailable();
                }
            } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
                final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                // Every listener gets onAppsUnavailable, no matter which packages the broadcast
                // lists.
                for (AppChangeListener callbacks : (ArrayList<AppChangeListener>) getListeners()) {
                    callbacks.onAppsUnavailable();
                }
            }
        }
    }
}
