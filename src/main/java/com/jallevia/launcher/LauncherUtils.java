/*
 * Static helpers for launcher item actions. One removes a dragged item from the model database.
 * The others open system screens to share an app, uninstall it or show its details. Each of the
 * three intent helpers prints and swallows any exception from startActivity.
 */
package com.jallevia.launcher;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;

public final class LauncherUtils {

    /**
     * When item is null, the drag payload is used instead. The branch is chosen from dragInfo's
     * type but item is the object cast, so a passed item must match that type. Shortcuts and
     * widgets are deleted only when dragged from Workspace or Folder, folders only from Workspace,
     * and any other combination does nothing.
     */
    public static void removeItem(final Launcher launcher, DropTarget.DragObject dragObject, ItemInfo item) {
        if (item == null) {
            item = (ItemInfo) dragObject.dragInfo;
        }
        DragSource source = dragObject.dragSource;
        final boolean deleteItem = source instanceof Workspace || source instanceof Folder;
        if (deleteItem && dragObject.dragInfo instanceof ShortcutInfo) {
            LauncherModel.deleteItemFromDatabase(launcher, item);
        } else if (source instanceof Workspace && dragObject.dragInfo instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) item;
            // The folder leaves the static folder map before its contents are deleted from the
            // database.
            Launcher.sFolders.remove(folderInfo.id);
            LauncherModel.deleteFolderContentsFromDatabase(launcher, folderInfo);
        } else if (deleteItem && dragObject.dragInfo instanceof LauncherAppWidgetInfo) {
            final LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo) item;
            // Clearing hostView drops this info's reference to the widget view before its database
            // row is removed.
            launcherAppWidgetInfo.hostView = null;
            LauncherModel.deleteItemFromDatabase(launcher, item);
            final LauncherAppWidgetHost appWidgetHost = launcher.getAppWidgetHost();
            if (appWidgetHost != null) {
                // deleteAppWidgetId runs on a separate named thread so the caller is not blocked.
                // An IllegalArgumentException is reported through MobclickAgent with the widget
                // title and package, and no other exception is caught there.
                Thread thread = new Thread("deleteAppWidgetId") {
                    @Override
                    public void run() {
                        try {
                            appWidgetHost.deleteAppWidgetId(launcherAppWidgetInfo.appWidgetId);
                        } catch (IllegalArgumentException e) {
                            String msg = "delete appwight id fail is " + launcherAppWidgetInfo.title + "/ componentName is " + launcherAppWidgetInfo.componentName.getPackageName();
                            MobclickAgent.reportError(launcher, msg);
                        }
                    }
                };
                thread.start();
            }
        }
    }

    /**
     * share_app_content is formatted with title and uri as its two arguments, and the send intent
     * is wrapped in a chooser titled share_app_via.
     */
    public static void shareApp(Launcher launcher, CharSequence title, String uri) {
        android.content.Intent it = new android.content.Intent(android.content.Intent.ACTION_SEND);
        it.setType("text/plain");
        it.putExtra(android.content.Intent.EXTRA_SUBJECT, launcher.getString(R.string.share_app_title));
        it.putExtra(android.content.Intent.EXTRA_TEXT, String.format(launcher.getString(R.string.share_app_content), title, uri));
        it = android.content.Intent.createChooser(it, launcher.getString(R.string.share_app_via));
        try {
            launcher.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uninstallApp(Launcher launcher, String componentName) {
        // The argument is used as a package name; for example, com.example.app becomes
        // package:com.example.app for ACTION_DELETE.
        Uri uri = Uri.parse("package:".concat(componentName));
        Intent it = new Intent(Intent.ACTION_DELETE, uri);
        try {
            launcher.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void viewAppDetail(Launcher launcher, String componentName) {
        Intent it = new Intent();
        it.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        it.setData(Uri.fromParts("package", componentName, null));
        // FLAG_ACTIVITY_NEW_TASK opens the details screen as a new task.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            launcher.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
