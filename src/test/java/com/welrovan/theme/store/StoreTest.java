package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import helper.LauncherPermissionChecker;
import model.ThemeInfo;
import theme.ThemeUtils;
import store.StorePathConfig;

/** The theme store against a store server on this machine: the catalogue, images and a theme zip written here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {
    private HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();

    @Before
    public void serve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LauncherPermissionChecker.storagePermission());
        byte[] png = png();
        files.put("/img/a.png", png);
        files.put("/themes/Ocean.zip", zip(png));
        put("theme_config.json", "{\"themes\":["
                + "{\"theme_name\":\"Ocean\",\"theme_id\":1,\"theme_like\":7,\"theme_preview\":[\"img/a.png\",\"img/a.png\"],\"category_name\":[\"latest\",\"Blue\"],\"tag_category\":[\"sea\"],\"zip_url\":\"themes/Ocean.zip\",\"prime_tag\":1},"
                + "{\"theme_name\":\"Forest\",\"theme_id\":2,\"theme_like\":3,\"theme_preview\":[\"img/a.png\"],\"category_name\":[\"latest\",\"Green\"],\"tag_category\":[\"tree\"],\"zip_url\":\"themes/Forest.zip\"}]}");
        put("theme_label.json", "{\"data\":{\"Style\":[\"sea\"],\"Shape\":[],\"Color\":[\"Blue\"],\"Life\":[]}}");
        put("wallpaper_config.json", "{\"wallpapers\":[{\"id\":\"w1\",\"name\":\"Dunes\",\"thumb\":\"img/a.png\",\"like\":4,\"category\":[\"desert\"]},"
                + "{\"id\":\"w2\",\"name\":\"Snow\",\"thumb\":\"img/a.png\",\"like\":2,\"prime_tag\":1,\"category\":[\"winter\"]}]}");
        put("wallpaper_label.json", "{\"data\":{\"category\":[\"desert\"],\"Style\":[],\"Color\":[],\"Festival\":[],\"Other\":[\"winter\"]}}");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(StorePathConfig.STORE_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(StorePathConfig.STORE_SERVER);
        server.stop(0);
        com.taboola.android.utils.e.e(StorePathConfig.ROOT);
    }

    private void put(String name, String json) {
        files.put("/" + name, json.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] zip(byte[] wallpaper) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
            zip.write(wallpaper);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Idles the main looper until done holds, for up to five seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView list(View root, Class<?> feed) {
        View window = root.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        return (RecyclerView) find(find(root, feed), RecyclerView.class);
    }

    @Test
    public void theStoreFetchesItsCatalogueIntoTheThemeAndWallpaperTabsAndOpensTheTabItIsAskedFor() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        View root = store.findViewById(R.id.store_container);
        waitUntil(() -> list(root, ThemeFeedView.class).getAdapter().getItemCount() == 2);

        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) root.getParent()).getChildAt(1);
        tabs.getChildAt(2).performClick();
        waitUntil(() -> list(root, WallpaperFeedView.class).getAdapter().getItemCount() == 2);

        KKStoreTabHostActivity.launchTab("MINE", store, true, 1);
        Intent mine = shadowOf(store).getNextStartedActivity();
        KKStoreTabHostActivity mineStore = Robolectric.buildActivity(KKStoreTabHostActivity.class, mine).setup().get();
        assertNotNull(find(mineStore.findViewById(R.id.store_container), MineThemeTabView.class));
    }

    @Test
    public void aDownloadedThemeIsAppliedFromItsPreviewListedFirstInMineAndRemovedWithItsZip() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        waitUntil(() -> list(store.findViewById(R.id.store_container), ThemeFeedView.class).getAdapter().getItemCount() == 2);
        RecyclerView feed = list(store.findViewById(R.id.store_container), ThemeFeedView.class);
        feed.getChildAt(0).performClick();
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        assertEquals("Ocean", detail.binding.themeName.getText().toString());
        detail.binding.downloadButton.performClick();
        File folder = new File(com.taboola.android.utils.e.b + "Ocean");
        waitUntil(() -> detail.binding.downloadButton.isEnabled() && new File(folder, "wallpaper.jpg").exists());

        detail.binding.downloadButton.performClick();
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        preview.binding.applyButton.performClick();
        waitUntil(() -> "com.welrovan.theme.Ocean".equals(ThemeUtils.getAppliedThemePackage(preview)));
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        StorePathConfig.saveConfig("theme_config.json", "{\"themes\":[{\"theme_name\":\"Bare\",\"theme_preview\":[],\"category_name\":[]},"
                + "{\"theme_name\":\"Ocean\",\"theme_preview\":[\"img/a.png\"],\"category_name\":[\"Blue\"]}]}");
        KKStoreTabHostActivity.launchTab("MINE", store, true, 1);
        KKStoreTabHostActivity mineStore = Robolectric.buildActivity(KKStoreTabHostActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        MineThemeTabView mine = (MineThemeTabView) find(mineStore.findViewById(R.id.store_container), MineThemeTabView.class);
        GridView grid = (GridView) find(mine, GridView.class);
        ThemeInfo first = (ThemeInfo) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1);
        assertEquals("Ocean", first.name);
        assertTrue(first.applied);
        mine.applyTheme(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(first.applied);

        MineThemeTabView.uninstallTheme(mine, first.packageName, grid.getAdapter().getCount() - 1);
        assertFalse(folder.exists());
        assertFalse(new File(folder.getPath() + ".zip").exists());
    }

    @Test
    public void theThemeDetailLikesAppliesAndAsksMineToDeleteTheTheme() throws Exception {
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Ocean";
        theme.nameKey = "Ocean";
        theme.nameLikes = 7;
        theme.packageName = "com.welrovan.theme.Ocean";
        theme.downloaded = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeApplyActivity.class).putExtra("theme_data", theme).putExtra("position", 2);
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class, intent).setup().get();
        TextView likes = apply.findViewById(R.id.theme_like_num);
        assertEquals("7", likes.getText().toString());
        apply.findViewById(R.id.theme_like).performClick();
        assertEquals("8", likes.getText().toString());
        assertTrue(ThemeUtils.isLiked(apply, "Ocean"));

        apply.findViewById(R.id.theme_download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apply.getPackageName() + ".ACTION_APPLY_THEME", shadowOf(apply.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals("com.welrovan.theme.Ocean", ThemeUtils.getAppliedThemePackage(apply));

        apply.findViewById(R.id.delete).performClick();
        Intent delete = shadowOf(apply.getApplication()).getBroadcastIntents().get(1);
        assertEquals("uninstall_theme", delete.getAction());
        assertEquals(2, delete.getIntExtra("uninstall_position", -1));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void theCategoryGridOpensTheCategorysThemes() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        waitUntil(() -> list(store.findViewById(R.id.store_container), ThemeFeedView.class).getAdapter().getItemCount() == 2);
        KKStoreTabHostActivity.launchTab("CATEGORY", store, false, 0);
        KKStoreTabHostActivity categories = Robolectric.buildActivity(KKStoreTabHostActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) find(categories.findViewById(R.id.store_container), GridView.class);
        assertEquals(3, grid.getAdapter().getCount());
        View blue = grid.getAdapter().getView(1, null, grid);
        grid.performItemClick(blue, 1, 1);
        Intent opened = shadowOf(categories).getNextStartedActivityForResult().intent;
        ThemeEachCategoryActivity each = Robolectric.buildActivity(ThemeEachCategoryActivity.class, opened).setup().get();
        assertEquals(1, list(each.getWindow().getDecorView(), ThemeFeedView.class).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsThemesAndWallpapersByTagAndAWallpaperIsSetFromItsDetail() throws Exception {
        put("theme_label.json", "{\"data\":{\"Style\":[\"sea\"]}}");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) store.findViewById(R.id.store_container).getParent()).getChildAt(1)).getChildAt(2).performClick();
        waitUntil(() -> list(store.findViewById(R.id.store_container), WallpaperFeedView.class).getAdapter().getItemCount() == 2);

        ThemeSearchMainActivity themes = Robolectric.buildActivity(ThemeSearchMainActivity.class).setup().get();
        waitUntil(() -> true);
        Thread.sleep(300);
        themes.binding.searchEdit.setText("SEA");
        assertEquals(1, themes.getShownThemes().size());
        assertEquals(View.GONE, themes.binding.filterLayout.getVisibility());
        assertEquals(View.GONE, themes.binding.popFilterStyleFl.getVisibility());
        View liked = list(themes.binding.recyclerView, RecyclerView.class).getChildAt(0).findViewById(R.id.like_layout);
        liked.performClick();
        liked.performClick();
        assertEquals(7, ThemeUtils.getLikeCount(themes, 0, "Ocean"));

        Intent wallpaperSearch = new Intent(RuntimeEnvironment.getApplication(), ThemeSearchMainActivity.class).putExtra("extra_tab", "wallpaper");
        ThemeSearchMainActivity wallpapers = Robolectric.buildActivity(ThemeSearchMainActivity.class, wallpaperSearch).setup().get();
        Thread.sleep(300);
        assertEquals("winter", ((TextView) wallpapers.binding.popFilterOtherFl.getChildAt(0)).getText().toString());
        wallpapers.binding.popFilterOtherFl.getChildAt(0).performClick();
        assertEquals(1, wallpapers.getShownWallpapers().size());
        ThemeSearchMainActivity.WallpaperFeedAdapter results = (ThemeSearchMainActivity.WallpaperFeedAdapter) wallpapers.binding.recyclerView.getAdapter();
        results.openWallpaperDetail(wallpapers.getShownWallpapers().get(0));
        Intent gate = shadowOf(wallpapers).getNextStartedActivity();
        assertTrue(gate == null || !WallpaperDetailPagerActivity.class.getName().equals(gate.getComponent().getClassName()));
        android.preference.PreferenceManager.getDefaultSharedPreferences(wallpapers).edit().putBoolean("is_purchased", true).commit();
        results.openWallpaperDetail(wallpapers.getShownWallpapers().get(0));
        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, shadowOf(wallpapers).getNextStartedActivity()).setup().get();
        detail.binding.downloadButton.performClick();
        waitUntil(() -> shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }
}
