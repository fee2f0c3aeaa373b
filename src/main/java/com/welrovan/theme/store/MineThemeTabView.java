/*
 * Shows the user's own themes in a grid: downloaded themes from the theme config that have a
 * matching file on disk, plus built-in entries for the native theme, an optional wallpaper-color
 * theme and the default theme of the current launcher model. loadThemes fills themes and
 * positionByPackage, and the click handlers, applyTheme and uninstallTheme all index that list by
 * grid position, so any reload changes what a position means. A tap previews a downloaded theme or
 * opens an apply/share/rate menu for a built-in one, and a long press opens a downloaded theme's
 * detail screen. Applying a downloaded theme broadcasts its file name and loads its wallpaper
 * file; applying a built-in one sets the wallpaper from the theme package's resources, then
 * broadcasts and records it through ThemeUtils. onCreate must run before onShow, which needs the
 * grid it finds, and before onDestroy, which unregisters the receiver it registers.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import adapter.ThemeListAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.model.x.launcher.R;
import com.jallevia.launcher.LauncherApplication;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.launcher.util.FileUtil;
import model.ThemeInfo;
import theme.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineThemeTabView extends TabView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Display list in grid order, rebuilt in place by loadThemes; every position given to the
     * click handlers, applyTheme and uninstallTheme is an index into it.
     */
    ArrayList themes;
    /**
     * Package of the theme currently applied; isApplied also accepts it as a bare theme name, and
     * setAppliedPackage turns null into the host app's package.
     */
    String appliedPackage;
    private GridView gridView;
    /**
     * True until the first onShow builds the adapter, so later shows reuse it and refresh is the
     * path for reloading afterwards.
     */
    private boolean needsLoad = true;
    private ThemeListAdapter adapter;
    private ProgressDialog progressDialog;
    private BroadcastReceiver themeReceiver;
    /**
     * Set between the two runs of the built-in apply runnable so the second call to
     * setWallpaperFromTheme does not set the wallpaper again.
     */
    private boolean retryingWallpaper = false;
    Context context;
    /**
     * Maps package name to the theme's display position, set once loadThemes has reversed the list.
     */
    private HashMap<String, Integer> positionByPackage;

    public MineThemeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        positionByPackage = new HashMap<>();
        themeReceiver = new ThemeUninstallReceiver(this);
        // The same receiver is registered for both the uninstall and the apply action; a
        // registration failure is only printed.
        try {
            context.registerReceiver(themeReceiver, new IntentFilter("uninstall_theme"), Context.RECEIVER_NOT_EXPORTED);
            context.registerReceiver(themeReceiver, new IntentFilter(getContext().getPackageName() + ".ACTION_APPLY_THEME"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onShow() {
        // Only the first show loads; an adapter left from an earlier build is released before the
        // new one replaces it.
        if (needsLoad) {
            loadThemes();
            if (adapter != null) {
                adapter.release();
            }
            adapter = new ThemeListAdapter(context, themes);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            needsLoad = false;
        }
        final Activity activity = (Activity) context;
    }

    @Override
    public final void refresh() {
        // loadThemes clears and refills the existing themes list object instead of assigning a new
        // one, so notifying the current adapter is enough here.
        loadThemes();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Guards against a position that the last reload has put out of range.
        if (position >= themes.size()) {
            return;
        }

        final ThemeInfo theme = (ThemeInfo) themes.get(position);
        // Downloaded themes go straight to the preview screen; built-in entries get a menu whose
        // item order matches the cases in onItemMenuClick: 0 apply, 1 share, 2 rate.
        if (theme.isFileTheme) {
            ThemePreviewActivity.Companion.start(context, theme);
        } else {
            final String themeName = ((ThemeInfo) themes.get(position)).name;
            ArrayList<String> items = new ArrayList<String>();
            items.add(context.getString(R.string.theme_apply));
            items.add(context.getString(R.string.theme_share));
            items.add(context.getString(R.string.theme_rate));
            new MaterialAlertDialogBuilder(context, R.style.LibTheme_MD_Dialog)
                    .setItems(items.toArray(new String[0]),
                            (dialog, which) -> onItemMenuClick(this, position, themeName, dialog, which)).show();
        }
    }

    /** A downloaded theme opens its detail (ThemeApplyActivity), where it is liked, applied or deleted. */
    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returning false for built-in entries leaves the long press unconsumed.
        if (position >= themes.size() || !((ThemeInfo) themes.get(position)).isFileTheme) {
            return false;
        }
        ThemeInfo theme = (ThemeInfo) themes.get(position);
        // Downloaded, and liked under its name as in the store.
        theme.downloaded = true;
        theme.nameKey = theme.name;
        theme.nameLikes = theme.likes;
        context.startActivity(new Intent(context, ThemeApplyActivity.class).putExtra("theme_data", theme).putExtra("position", position));
        return true;
    }

    public final void applyTheme(final int position) {
        final ThemeInfo theme = (ThemeInfo) themes.get(position);
        // An already applied theme is a no-op, so no progress dialog is shown for it.
        if (theme.applied) {
            return;
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.applying_theme));
        progressDialog.show();
        if (theme.isFileTheme) {
            // The previously applied entry is found by package; if it is not in the map, position
            // 1 is cleared instead, which after the reversal in loadThemes is the wallpaper-color
            // entry on XDROID builds and the native entry otherwise.
            int appliedThemePosition = positionByPackage.get(appliedPackage) == null ? 1 : positionByPackage.get(appliedPackage);
            ThemeInfo appliedTheme = (ThemeInfo) themes.get(appliedThemePosition);
            appliedTheme.applied = false;
            // The applied flags move from the old entry to this one before anything is sent, so
            // the grid shows the new choice on its next notify.
            appliedPackage = theme.packageName;
            theme.applied = true;
            // Drops the 19-character "com.welrovan.theme." prefix, leaving the theme name used as
            // its file name.
            String themeFileName = appliedPackage.substring(19);
            // The launcher gets the file name, full package and display name, with the broadcast
            // limited to the launcher package.
            Intent intent = new Intent("com.model.x.launcher.ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
            intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
            intent.putExtra("EXTRA_THEME_NAME", theme.name);
            intent.setPackage("com.model.x.launcher");
            context.sendBroadcast(intent);
            // The wallpaper folder is the theme name with spaces removed, e.g. "Blue Neon" gives
            // THEME_DIR + "BlueNeon/wallpaper.jpg".
            String dirName = theme.name.replace(" ", "").trim();
            String wallpaperName = store.StorePathConfig.THEME_DIR + dirName + "/wallpaper.jpg";
            // With a wallpaper file, loading runs on the thread pool through WallpaperLoadTask;
            // without one, the dialog is closed and the grid redrawn here.
            if (com.taboola.android.utils.NetworkHelper.exists(wallpaperName)) {
                new WallpaperLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperName);
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Built-in themes are applied 100 ms later on the UI thread. The first run sets the
            // wallpaper from the theme package and, if it did, sets retryingWallpaper and reposts
            // itself after 500 ms; on that second run setWallpaperFromTheme returns false because
            // of the flag, so the theme is applied exactly once. A package with no wallpaper
            // resource goes straight to applying.
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The entry is read again at run time, so it is whatever sits at this position
                    // when the runnable fires.
                    ThemeInfo current = (ThemeInfo) themes.get(position);
                    if (setWallpaperFromTheme(current.packageName)) {
                        retryingWallpaper = true;
                        MineThemeTabView.this.postDelayed(this, 500L);
                    } else {
                        retryingWallpaper = false;
                        try {
                            // Nothing is applied or broadcast while appliedPackage is null, though
                            // the dialog is still dismissed below.
                            if (appliedPackage != null) {
                                // The launcher is only told when the package actually changes;
                                // ThemeUtils records the theme in either case.
                                if (!appliedPackage.equals(current.packageName)) {
                                    Intent intent = new Intent("com.model.x.launcher.ACTION_APPLY_THEME");
                                    intent.putExtra("EXTRA_THEME_PKG", current.packageName);
                                    intent.putExtra("EXTRA_THEME_NAME", current.name);
                                    intent.setPackage("com.model.x.launcher");
                                    context.sendBroadcast(intent);
                                }
                                // Same lookup and position-1 fallback as in the downloaded-theme
                                // branch.
                                int appliedThemePosition = positionByPackage.get(appliedPackage) == null ? 1 : positionByPackage.get(appliedPackage);
                                ThemeInfo appliedTheme = (ThemeInfo) themes.get(appliedThemePosition);
                                appliedTheme.applied = false;
                                appliedPackage = current.packageName;
                                ThemeUtils.applyThemePackage(context, current.packageName);
                                ThemeUtils.setCurrentThemeName(context, current.name);
                                current.applied = true;
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        // Runs after any outcome of the try block, closing the dialog and
                        // redrawing the grid.
                        MineThemeTabView.dismissProgressAndRefresh(MineThemeTabView.this);
                    }
                }
            }, 100L);
        }
    }

    private boolean isApplied(String packageName) {
        // Also matches when appliedPackage holds the bare theme name without the
        // "com.welrovan.theme." prefix.
        return TextUtils.equals(packageName, appliedPackage) || TextUtils.equals(packageName, "com.welrovan.theme." + appliedPackage);
    }

    private void loadThemes() {
        // Both the list and the map are reset before each rebuild, reusing the existing objects
        // when present.
        if (themes != null) {
            themes.clear();
        } else {
            themes = new ArrayList<>();
        }
        if (positionByPackage == null) {
            positionByPackage = new HashMap<>();
        } else {
            positionByPackage.clear();
        }
        String themeJson = null;
        try {
            // A failure to read the config leaves themeJson null, so only the built-in entries are
            // listed.
            themeJson =ThemeConfigService.getThemeData();
        } catch (Exception e) {
        }
        if (themeJson != null) {
            ArrayList<ThemeInfo> localThemes = new ArrayList<>();
            try {
                // A parse error anywhere ends the loop, but themes already added to localThemes
                // are still sorted and shown.
                JSONObject jsonObject = new JSONObject(themeJson);
                JSONArray jsonArray = jsonObject.getJSONArray("themes");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject theme = jsonArray.getJSONObject(i);
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.name = theme.optString("theme_name");
                    themeInfo.path = store.StorePathConfig.THEME_DIR;
                    themeInfo.themeId = theme.optInt("theme_id");
                    themeInfo.likes = theme.optInt("theme_like");

                    themeInfo.previews.clear();
                    // theme_preview and category_name are read with getJSONArray, which throws
                    // when the key is missing, unlike the opt* reads, so a theme without either
                    // ends parsing there.
                    JSONArray previewJsonArray = theme.getJSONArray("theme_preview");
                    for(int j = 0; j < previewJsonArray.length(); j++ ){
                        String preview = ThemeUtils.formatUrl(previewJsonArray.getString(j));
                        themeInfo.previews.add(preview);
                    }
                    // The first preview and first category also serve as the single previewUrl and
                    // category.
                    if (!themeInfo.previews.isEmpty()) {
                        themeInfo.previewUrl = (String) themeInfo.previews.get(0);
                    }
                    themeInfo.categories.clear();
                    JSONArray categoryArray = theme.getJSONArray("category_name");
                    for(int k = 0; k<categoryArray.length(); k++ ){
                        themeInfo.categories.add(categoryArray.getString(k));
                    }
                    if(!themeInfo.categories.isEmpty()){
                        themeInfo.category = (String) themeInfo.categories.get(0);
                    }
                    themeInfo.zipUrl = theme.optString("zip_url");
                    themeInfo.isPrime = theme.optInt("prime_tag") == 1;
                    themeInfo.isFileTheme = true;

                    themeInfo.packageName = "com.welrovan.theme." + themeInfo.name;
                    // Applied and liked states are worked out at load time from appliedPackage and
                    // ThemeUtils, not taken from the config.
                    themeInfo.applied = this.isApplied(themeInfo.packageName);
                    themeInfo.liked = ThemeUtils.isLiked(this.context, themeInfo.name);
                    // strip the "com.welrovan.theme." prefix
                    String themeFilename = themeInfo.packageName.substring(19);

                    // A theme is kept only if its file exists, first under THEME_DIR and then,
                    // when Utilities.ATLEAST_Q is false, under the SD-card theme path; the file's
                    // modification time feeds the sort.
                    String filePath = themeInfo.path + themeFilename;
                    File themeFile = new File(filePath);
                    if (themeFile.exists()) {
                        themeInfo.lastModified = themeFile.lastModified();
                        localThemes.add(themeInfo);
                    } else if (!Utilities.ATLEAST_Q) {
                        try {
                            themeInfo.path = FileUtil.getSDCardThemePath();
                            filePath = themeInfo.path + themeFilename;
                            themeFile = new File(filePath);
                            if (themeFile.exists()) {
                                themeInfo.lastModified = themeFile.lastModified();
                                localThemes.add(themeInfo);
                            }
                        } catch (Exception e) {

                        }

                    }

                }
            } catch (Exception e) {

            }

            try {
                // Sorted oldest first here; the reversal at the end turns this into newest first,
                // after the built-in entries.
                Collections.sort(localThemes, new LastModifiedComparator());
                for (int i = 0; i < localThemes.size(); i++) {
                    ThemeInfo theme = (ThemeInfo) localThemes.get(i);
                    themes.add(theme);
                }
                localThemes.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Built-in entries are always appended after the downloaded ones, and their position
        // fields hold the index before the reversal, e.g. with two downloaded themes the native
        // entry gets position 2.
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.name = context.getString(R.string.native_theme);
        themeInfo.packageName = "native";
        themeInfo.applied = isApplied(themeInfo.packageName);
        themeInfo.position = themes.size();
        themes.add(themeInfo);

        // The wallpaper-color entry exists only on XDROID builds, which changes which entry ends
        // up at index 1.
        if (Utilities.IS_XDROID_LAUNCHER) {
            ThemeInfo wallpaperThemeInfo = new ThemeInfo();
            wallpaperThemeInfo.name = context.getString(R.string.theme_wallpaper_color_theme);
            wallpaperThemeInfo.packageName = "com.model.x.launcher.wallpaper_adapter";
            wallpaperThemeInfo.applied = isApplied(wallpaperThemeInfo.packageName);
            wallpaperThemeInfo.position = themes.size();
            themes.add(wallpaperThemeInfo);
        }

        ThemeInfo themeInfo2 = new ThemeInfo();
        themeInfo2.name = context.getString(R.string.android_default_theme);
        // The default theme's package follows the launcher model, and an unrecognised model falls
        // back to the androidL package.
        switch (SettingData.getLauncherModel(context)) {
            case "launcher_model_normal":
                themeInfo2.packageName = "com.model.x.launcher.androidL";
                break;
            case "launcher_model_ios":
                themeInfo2.packageName = "com.model.x.launcher.ios";
                break;
            case "launcher_model_s10":
                themeInfo2.packageName = "com.model.x.launcher.s8.unity";
                break;
            default:
                themeInfo2.packageName = "com.model.x.launcher.androidL";
                break;
        }
        themeInfo2.applied = isApplied(themeInfo2.packageName);
        themeInfo2.position = themes.size();
        themes.add(themeInfo2);
        // Reversing makes the display order the opposite of the stored positions, so
        // positionByPackage is filled from the display positions.
        Collections.reverse(themes);
        // For example, downloaded themes A (older) and B (newer) with no wallpaper entry turn [A,
        // B, native, default] into [default, native, B, A], mapping default to 0, native to 1, B
        // to 2 and A to 3.
        for (int i = 0; i < themes.size(); i++) {
            positionByPackage.put(((ThemeInfo) themes.get(i)).packageName, i);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing needsLoad keeps a later onShow from rebuilding the adapter after teardown.
        needsLoad = false;
        adapter.release();
        themes.clear();
        positionByPackage.clear();
        try {
            // One unregister call removes the receiver from both filters it was registered with.
            context.unregisterReceiver(themeReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected final void onHide() {
        final Activity activity = (Activity) context;
    }

    @Override
    public final void setAppliedPackage(String packageName) {
        // A null package is replaced by the host app's own package name.
        appliedPackage = packageName;
        if (appliedPackage == null) {
            appliedPackage = context.getPackageName();
        }
    }

    /**
     * Returns true only when it actually set a wallpaper: the theme package must define a
     * "theme_wallpaper" string naming one of its drawables, and retryingWallpaper must be false.
     * Missing resources give identifier 0, and any failure, such as an unknown package, is printed
     * and returns false.
     */
    protected final boolean setWallpaperFromTheme(String packageName) {
        try {
            Context updatedContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            Resources updatedResources = updatedContext.getResources();
            int wallpaper = updatedResources.getIdentifier("theme_wallpaper", "string", packageName);
            if (wallpaper > 0) {
                String cc = updatedResources.getString(wallpaper);
                int r = updatedResources.getIdentifier(cc, "drawable", packageName);
                if (r > 0 && !retryingWallpaper) {
                    AppUtil.setWallpaperByResId(LauncherApplication.getContext(), updatedResources, r);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void onItemMenuClick(MineThemeTabView mineThemeTabView2, int i, String str2, DialogInterface dialog, int i2) {
        // i2 is the menu index from onItemClick, i the grid position and str2 the theme name.
        switch (i2) {
            case 0:
                mineThemeTabView2.applyTheme(i);
                break;
            case 1:
                Context context = mineThemeTabView2.context;
                String packageName = context.getPackageName();
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.theme_share_subjuct));
                    // The share text is formatted with the theme name and the host app's package
                    // name.
                    sharingIntent.putExtra("android.intent.extra.TEXT", context.getString(R.string.theme_share_message, str2, packageName));
                    context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.btn_share)));
                } catch (Exception ignored) {
                }
                break;
            case 2:
                // Rating opens the store entry for the host app's package, not for the theme.
                AppUtil.gotoGooglePlay(mineThemeTabView2.context, mineThemeTabView2.context.getPackageName());
                break;
        }
        // The dialog is dismissed for every index, unknown ones included.
        dialog.dismiss();
    }

    /**
     * Called at the end of the built-in apply runnable; both fields are null-checked because
     * either may not exist yet.
     */
    static void dismissProgressAndRefresh(MineThemeTabView mineThemeTabView) {
        if (mineThemeTabView.progressDialog != null) {
            mineThemeTabView.progressDialog.dismiss();
        }
        if (mineThemeTabView.adapter != null) {
            mineThemeTabView.adapter.notifyDataSetChanged();
        }
    }

    static void uninstallTheme(MineThemeTabView mineThemeTabView, String str, int pos) {
        // If the theme being removed is applied, position 1 is applied first, which is the
        // wallpaper-color entry on XDROID builds and the native entry otherwise.
        if (TextUtils.equals(mineThemeTabView.appliedPackage, str)) {
            mineThemeTabView.applyTheme(1);
        }
        Context context = mineThemeTabView.context;
        boolean installed = false;
        try {
            // getPackageInfo throws for a package that is not installed, which leaves installed
            // false.
            context.getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception ignored) {
        }
        if (installed) {
            context = mineThemeTabView.context;
            try {
                Uri packageUri = Uri.parse("package:" + str);
                // An installed theme package is handed to the system uninstall screen; nothing is
                // deleted here.
                context.startActivity(new Intent("android.intent.action.DELETE", packageUri));
            } catch (Exception ignored) {
            }
        } else {
            String packageName = ((ThemeInfo) mineThemeTabView.themes.get(pos)).packageName;
            // Files are deleted only for non-built-in packages longer than 22 characters, that is
            // at least four after the 19-character prefix; e.g. "com.welrovan.theme.Neon" has 23
            // and passes.
            if (!TextUtils.equals("native", packageName) && !TextUtils.equals("com.model.x.launcher.androidL", packageName) && !TextUtils.equals("com.model.x.launcher.s8", packageName) && !TextUtils.equals("com.model.x.launcher.s8.unity", packageName) && !TextUtils.equals("com.model.x.launcher.colortheme", packageName) && packageName.length() > 22) {
                String str3 = packageName.substring(19);
                File file = new File(((ThemeInfo) mineThemeTabView.themes.get(pos)).path + str3);
                File file2 = new File(((ThemeInfo) mineThemeTabView.themes.get(pos)).path + str3 + ".zip");
                if (file.exists() || file2.exists()) {
                    // Both the theme file and its .zip are removed if either exists; the list is
                    // then reloaded, so positions shift, and the launcher is told by broadcast.
                    com.taboola.android.utils.NetworkHelper.delete(file.getPath());
                    String zipPath = file2.getPath();
                    try {
                        new File(zipPath).delete();
                    } catch (Exception ignored) {
                    }
                    mineThemeTabView.refresh();
                    final Intent intent = new Intent();
                    intent.setAction("com.welrovan.themeaction_uninstalled_theme");
                    intent.setPackage("com.model.x.launcher");
                    mineThemeTabView.context.sendBroadcast(intent);
                }
            }
        }
        // The uninstall event is sent on every path, whether or not anything was removed.
        MobclickThemeReceiver.sendEvent(mineThemeTabView.context, "uninstall");
    }

    static void notifyAdapter(MineThemeTabView mineThemeTabView) {
        // Null-checked because the adapter only exists after the first onShow.
        if (mineThemeTabView.adapter != null) {
            mineThemeTabView.adapter.notifyDataSetChanged();
        }
    }
}
