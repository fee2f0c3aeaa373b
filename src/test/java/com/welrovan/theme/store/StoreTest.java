/*
 * Runs the theme store's screens end to end under Robolectric against an HTTP server on the
 * loopback address, started before each test on a free port and stopped after it. serve fills a
 * path-to-bytes map with a two-theme catalogue, wallpapers, label files, one PNG and theme zips,
 * and one theme and one wallpaper carry prime_tag 1; the handler answers from that map or with
 * 404. Tests wait for background loads with waitUntil, reach views with find, list and tabs after
 * a layout pass, and follow navigation by popping started intents from the shadows and building
 * the next activity from them.
 */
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
    /**
     * Created fresh for each test in serve and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Maps a request path, with its leading slash, to a response body; the handler reads it at
     * each request, so a test can replace an entry before the store asks for it, as the search
     * test does.
     */
    private final Map<String, byte[]> files = new HashMap<>();

    @Before
    public void serve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission the checker names for storage, so the store's checks for it find
        // it granted.
        shadowOf(app).grantPermissions(LauncherPermissionChecker.storagePermission());
        // One small PNG serves as every preview and thumbnail and as the wallpaper inside each
        // theme zip.
        byte[] png = png();
        files.put("/img/a.png", png);
        files.put("/themes/Ocean.zip", zip(png));
        files.put("/themes/Forest.zip", zip(png));
        // Ocean: id 1, 7 likes, two previews, categories latest and Blue, tag sea. Forest: id 2, 3
        // likes, latest and Green, tag tree, prime_tag 1, which the prime test expects to be
        // locked. Image and zip paths carry no leading slash.
        put("theme_config.json", "{\"themes\":["
                + "{\"theme_name\":\"Ocean\",\"theme_id\":1,\"theme_like\":7,\"theme_preview\":[\"img/a.png\",\"img/a.png\"],\"category_name\":[\"latest\",\"Blue\"],\"tag_category\":[\"sea\"],\"zip_url\":\"themes/Ocean.zip\"},"
                + "{\"theme_name\":\"Forest\",\"theme_id\":2,\"theme_like\":3,\"theme_preview\":[\"img/a.png\"],\"category_name\":[\"latest\",\"Green\"],\"tag_category\":[\"tree\"],\"zip_url\":\"themes/Forest.zip\",\"prime_tag\":1}]}");
        put("theme_label.json", "{\"data\":{\"Style\":[\"sea\"],\"Shape\":[],\"Color\":[\"Blue\"],\"Life\":[]}}");
        // Dunes: 4 likes, category desert. Snow: 2 likes, prime_tag 1, category winter; the winter
        // label sits under Other in the label file below.
        put("wallpaper_config.json", "{\"wallpapers\":[{\"id\":\"w1\",\"name\":\"Dunes\",\"thumb\":\"img/a.png\",\"like\":4,\"category\":[\"desert\"]},"
                + "{\"id\":\"w2\",\"name\":\"Snow\",\"thumb\":\"img/a.png\",\"like\":2,\"prime_tag\":1,\"category\":[\"winter\"]}]}");
        put("wallpaper_label.json", "{\"data\":{\"category\":[\"desert\"],\"Style\":[],\"Color\":[],\"Festival\":[],\"Other\":[\"winter\"]}}");
        // Port 0 lets the system choose a free port, and backlog 0 keeps the system default; the
        // real port is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" catches every path.
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends headers with no body, used for the 404; a 200 declares its
            // exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Closing ends the exchange in both cases; a 404 never opens the response stream.
            exchange.close();
        });
        server.start();
        System.setProperty(StorePathConfig.STORE_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Undoes serve in reverse: clears the property, stops the server with no delay and passes
        // the store root to the delete helper.
        System.clearProperty(StorePathConfig.STORE_SERVER);
        server.stop(0);
        com.taboola.android.utils.NetworkHelper.delete(StorePathConfig.ROOT);
    }

    private void put(String name, String json) {
        // Adds the slash that the handler's request paths begin with.
        files.put("/" + name, json.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png() {
        // A 40 by 80 bitmap in one opaque colour; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] zip(byte[] wallpaper) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream before toByteArray writes the central directory; reading the
        // bytes inside the try would give an incomplete archive.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
            zip.write(wallpaper);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Idles the main looper until done holds, for up to five seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about 5 s: the sleep gives background loads time to
        // run, and idle then runs what they posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    private static View find(View view, Class<?> type) {
        // Depth first, checking a view before its children, so the first match in child order
        // wins, the view itself included; null when nothing matches.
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

    private static void layout(View root) {
        // Lays out from the window's root view, so the whole window gets the 720 by 1280 pass and
        // not just the given subtree.
        View window = root.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
    }

    private static RecyclerView list(View root, Class<?> feed) {
        // Lays out first so that the feed's RecyclerView has rows, then finds the feed of the
        // given class and the first RecyclerView inside it.
        layout(root);
        return (RecyclerView) find(find(root, feed), RecyclerView.class);
    }

    @Test
    public void theStoreFetchesItsCatalogueIntoTheThemeAndWallpaperTabsAndOpensTheTabItIsAskedFor() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        View root = store.findViewById(R.id.store_container);
        // Two items once both catalogue themes have loaded from the server.
        waitUntil(() -> list(root, ThemeFeedView.class).getAdapter().getItemCount() == 2);

        // The tab bar is the second child of the container's parent; its child at index 2 leads to
        // the wallpaper feed.
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) root.getParent()).getChildAt(1);
        tabs.getChildAt(2).performClick();
        waitUntil(() -> list(root, WallpaperFeedView.class).getAdapter().getItemCount() == 2);

        // launchTab records an intent on the shadow; a store built from that intent must show
        // Mine.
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
        // Row 0 is Ocean, as the name check below confirms.
        feed.getChildAt(0).performClick();
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        assertEquals("Ocean", detail.binding.themeName.getText().toString());
        // The first press downloads; the wait ends once the button is enabled again and the zip's
        // wallpaper.jpg is on disk in the Ocean folder.
        detail.binding.downloadButton.performClick();
        File folder = new File(StorePathConfig.THEME_DIR + "Ocean");
        waitUntil(() -> detail.binding.downloadButton.isEnabled() && new File(folder, "wallpaper.jpg").exists());

        // On a downloaded theme the same button starts the preview.
        detail.binding.downloadButton.performClick();
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        preview.binding.applyButton.performClick();
        waitUntil(() -> "com.welrovan.theme.Ocean".equals(ThemeUtils.getAppliedThemePackage(preview)));
        // Applying sets the system wallpaper from the theme's image.
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("the home screen only, through WallpaperSetter", null, shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_LOCK));

        // Replaces the saved catalogue with Bare, which has no previews, and Ocean, so Mine lists
        // from this config.
        StorePathConfig.saveConfig("theme_config.json", "{\"themes\":[{\"theme_name\":\"Bare\",\"theme_preview\":[],\"category_name\":[]},"
                + "{\"theme_name\":\"Ocean\",\"theme_preview\":[\"img/a.png\"],\"category_name\":[\"Blue\"]}]}");
        KKStoreTabHostActivity.launchTab("MINE", store, true, 1);
        KKStoreTabHostActivity mineStore = Robolectric.buildActivity(KKStoreTabHostActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        MineThemeTabView mine = (MineThemeTabView) find(mineStore.findViewById(R.id.store_container), MineThemeTabView.class);
        GridView grid = (GridView) find(mine, GridView.class);
        // Taken from the last position of the grid's adapter; it must be Ocean, marked as applied.
        ThemeInfo first = (ThemeInfo) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1);
        assertEquals("Ocean", first.name);
        assertTrue(first.applied);
        // Applying the theme at position 0 and letting 2 s of looper time pass must clear Ocean's
        // applied flag.
        mine.applyTheme(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(first.applied);
    }

    /** Mine of a store whose catalogue lists Ocean, downloaded here with its zip. */
    private MineThemeTabView mineWithOcean(File folder) throws Exception {
        // Prepares the folder with an icons subfolder and an empty sibling zip, e.g. Ocean.zip
        // next to Ocean, without any download.
        new File(folder, "icons").mkdirs();
        new File(folder.getPath() + ".zip").createNewFile();
        // Saves the served catalogue as the stored config, so Mine has Ocean's data without a
        // request.
        StorePathConfig.saveConfig("theme_config.json", new String(files.get("/theme_config.json"), StandardCharsets.UTF_8));
        // The tab extra MINE opens the store directly on Mine.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("tab", "MINE");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        return (MineThemeTabView) find(store.findViewById(R.id.store_container), MineThemeTabView.class);
    }

    private static int position(GridView grid, String name) {
        // Linear scan by name; returns -1 when no item has it.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((ThemeInfo) grid.getAdapter().getItem(i)).name)) return i;
        }
        return -1;
    }

    @Test
    public void aDownloadedThemeHeldLongInMineOpensItsDetailWhereItIsLikedAndDeleted() throws Exception {
        File folder = new File(StorePathConfig.THEME_DIR + "Ocean");
        MineThemeTabView mine = mineWithOcean(folder);
        GridView grid = (GridView) find(mine, GridView.class);
        int ocean = position(grid, "Ocean");
        // The long press starts the detail through the application context, so the intent is read
        // from the application's shadow.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, ocean, ocean);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ocean, opened.getIntExtra("position", -1));
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class, opened).setup().get();
        TextView likes = apply.findViewById(R.id.theme_like_num);
        // The 7 likes come from the catalogue; one press makes 8 and stores Ocean as liked.
        assertEquals("7", likes.getText().toString());
        apply.findViewById(R.id.theme_like).performClick();
        assertEquals("8", likes.getText().toString());
        assertTrue(ThemeUtils.isLiked(apply, "Ocean"));

        // After the idle, deleting has finished the activity and removed both the folder and its
        // zip, and the grid the test holds no longer lists Ocean.
        apply.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apply.isFinishing());
        assertFalse(folder.exists());
        assertFalse(new File(folder.getPath() + ".zip").exists());
        assertEquals(-1, position(grid, "Ocean"));
    }

    @Test
    public void theCategoryGridOpensTheCategorysThemes() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        waitUntil(() -> list(store.findViewById(R.id.store_container), ThemeFeedView.class).getAdapter().getItemCount() == 2);
        KKStoreTabHostActivity.launchTab("CATEGORY", store, false, 0);
        KKStoreTabHostActivity categories = Robolectric.buildActivity(KKStoreTabHostActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) find(categories.findViewById(R.id.store_container), GridView.class);
        // The distinct category names across the catalogue, latest, Blue and Green, make three
        // cells.
        assertEquals(3, grid.getAdapter().getCount());
        // getView builds the cell at position 1 for the click; the test expects that category to
        // hold one theme.
        View blue = grid.getAdapter().getView(1, null, grid);
        grid.performItemClick(blue, 1, 1);
        // The category screen is started for a result, so the intent comes from the for-result
        // list.
        Intent opened = shadowOf(categories).getNextStartedActivityForResult().intent;
        ThemeEachCategoryActivity each = Robolectric.buildActivity(ThemeEachCategoryActivity.class, opened).setup().get();
        assertEquals(1, list(each.getWindow().getDecorView(), ThemeFeedView.class).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsThemesAndWallpapersByTagAndAWallpaperIsSetFromItsDetail() throws Exception {
        // Replaced before the store requests labels, so only the Style group with sea remains.
        put("theme_label.json", "{\"data\":{\"Style\":[\"sea\"]}}");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) store.findViewById(R.id.store_container).getParent()).getChildAt(1)).getChildAt(2).performClick();
        waitUntil(() -> list(store.findViewById(R.id.store_container), WallpaperFeedView.class).getAdapter().getItemCount() == 2);

        ThemeSearchMainActivity themes = Robolectric.buildActivity(ThemeSearchMainActivity.class).setup().get();
        waitUntil(() -> true);
        Thread.sleep(300);
        // Upper-case SEA still finds Ocean by its tag sea, and with that query both filter panels
        // stay hidden.
        themes.binding.searchEdit.setText("SEA");
        assertEquals(1, themes.getShownThemes().size());
        assertEquals(View.GONE, themes.binding.filterLayout.getVisibility());
        assertEquals(View.GONE, themes.binding.popFilterStyleFl.getVisibility());
        View liked = list(themes.binding.recyclerView, RecyclerView.class).getChildAt(0).findViewById(R.id.like_layout);
        // Liked and then unliked, so the count returns to the catalogue's 7.
        liked.performClick();
        liked.performClick();
        assertEquals(7, ThemeUtils.getLikeCount(themes, 0, "Ocean"));

        // Opens search on its wallpaper tab, chosen by the extra_tab extra.
        Intent wallpaperSearch = new Intent(RuntimeEnvironment.getApplication(), ThemeSearchMainActivity.class).putExtra("extra_tab", "wallpaper");
        ThemeSearchMainActivity wallpapers = Robolectric.buildActivity(ThemeSearchMainActivity.class, wallpaperSearch).setup().get();
        Thread.sleep(300);
        // The Other filter's first chip is winter, from wallpaper_label.json; choosing it leaves
        // only Snow, the prime wallpaper.
        assertEquals("winter", ((TextView) wallpapers.binding.popFilterOtherFl.getChildAt(0)).getText().toString());
        wallpapers.binding.popFilterOtherFl.getChildAt(0).performClick();
        assertEquals(1, wallpapers.getShownWallpapers().size());
        ThemeSearchMainActivity.WallpaperFeedAdapter results = (ThemeSearchMainActivity.WallpaperFeedAdapter) wallpapers.binding.recyclerView.getAdapter();
        // Without a purchase, opening Snow's detail starts nothing or another screen, never the
        // detail.
        results.openWallpaperDetail(wallpapers.getShownWallpapers().get(0));
        Intent gate = shadowOf(wallpapers).getNextStartedActivity();
        assertTrue(gate == null || !WallpaperDetailPagerActivity.class.getName().equals(gate.getComponent().getClassName()));
        // commit writes synchronously, so the next call already sees is_purchased set.
        android.preference.PreferenceManager.getDefaultSharedPreferences(wallpapers).edit().putBoolean("is_purchased", true).commit();
        results.openWallpaperDetail(wallpapers.getShownWallpapers().get(0));
        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, shadowOf(wallpapers).getNextStartedActivity()).setup().get();
        // The wait ends once the system wallpaper holds a bitmap.
        detail.binding.downloadButton.performClick();
        waitUntil(() -> shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Pops the next intent the activity started, checks that it targets type, and builds and
        // sets up that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void primeThemesAndWallpapersStayLockedForTheUnpaidUserOverRepeatedTaps() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        View root = store.findViewById(R.id.store_container);
        waitUntil(() -> list(root, ThemeFeedView.class).getAdapter().getItemCount() == 2);
        // Row 1 is Forest, the theme with prime_tag 1.
        list(root, ThemeFeedView.class).getChildAt(1).performClick();
        ThemeDetailActivity forest = next(store, ThemeDetailActivity.class);
        File folder = new File(StorePathConfig.THEME_DIR + "Forest");
        // Each of three taps must start the prime screen and leave the Forest folder absent;
        // getNextStartedActivity pops one intent per tap.
        for (int tap = 0; tap < 3; tap++) {
            forest.binding.downloadButton.performClick();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.jallevia.launcher.PrimeSubsectionActivity.class.getName(), shadowOf(forest).getNextStartedActivity().getComponent().getClassName());
            assertFalse(folder.exists());
        }

        // A prime theme on disk (unlocked once) neither applies from its preview nor from Mine's detail.
        new File(folder, "icons").mkdirs();
        // With the icons folder present, the button starts the preview rather than the prime
        // screen.
        forest.binding.downloadButton.performClick();
        ThemePreviewActivity preview = next(forest, ThemePreviewActivity.class);
        for (int tap = 0; tap < 2; tap++) {
            preview.binding.applyButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.jallevia.launcher.PrimeSubsectionActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        }
        KKStoreTabHostActivity.launchTab("MINE", store, true, 1);
        KKStoreTabHostActivity mineStore = next(store, KKStoreTabHostActivity.class);
        GridView grid = (GridView) find(find(mineStore.findViewById(R.id.store_container), MineThemeTabView.class), GridView.class);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Forest"), 0);
        ThemeApplyActivity apply = next(mineStore, ThemeApplyActivity.class);
        // The detail's download button also leads to the prime screen, and no theme package is
        // recorded as applied.
        apply.findViewById(R.id.theme_download_button).performClick();
        assertEquals(com.jallevia.launcher.PrimeSubsectionActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, ThemeUtils.getAppliedThemePackage(apply));

        // The prime wallpaper: the detail opens (after the rate dialog now and then), but is never set.
        tabs(store).getChildAt(2).performClick();
        waitUntil(() -> list(root, WallpaperFeedView.class).getAdapter().getItemCount() == 2);
        // Counts the taps that opened the detail; a tap that started nothing is skipped.
        int details = 0;
        for (int tap = 0; tap < 3; tap++) {
            list(root, WallpaperFeedView.class).getChildAt(1).findViewById(R.id.wallpaper_image).performClick();
            Intent opened = shadowOf(store).getNextStartedActivity();
            if (opened == null) continue;
            WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class, opened).setup().get();
            detail.binding.downloadButton.performClick();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.jallevia.launcher.PrimeSubsectionActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
            details++;
        }
        // At least two of the three taps must have opened the detail, and none of them may have
        // set the system wallpaper.
        assertTrue(details >= 2);
        assertEquals(null, shadowOf(WallpaperManager.getInstance(store)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static android.view.ViewGroup tabs(KKStoreTabHostActivity store) {
        // The same tab bar lookup as in the first test: the second child of the container's
        // parent.
        return (android.view.ViewGroup) ((android.view.ViewGroup) store.findViewById(R.id.store_container).getParent()).getChildAt(1);
    }

    @Test
    public void aWallpaperLikeSurvivesReopeningItsDetailAndShowsInTheFeed() throws Exception {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        View root = store.findViewById(R.id.store_container);
        tabs(store).getChildAt(2).performClick();
        waitUntil(() -> list(root, WallpaperFeedView.class).getAdapter().getItemCount() == 2);
        // Dunes is first in the cached list, with 4 likes.
        model.StoreItem dunes = StorePathConfig.cachedWallpapers.get(0);
        WallpaperDetailPagerActivity detail = Robolectric.buildActivity(WallpaperDetailPagerActivity.class,
                new Intent(store, WallpaperDetailPagerActivity.class).putExtra("wallpaper_data", dunes)).setup().get();
        layoutDetail(detail);
        TextView count = detail.getWindow().getDecorView().findViewById(R.id.like_count_text);
        assertEquals("4", count.getText().toString());
        // One press turns 4 into 5.
        detail.findViewById(R.id.like_layout).performClick();
        assertEquals("5", count.getText().toString());
        detail.finish();

        WallpaperDetailPagerActivity again = Robolectric.buildActivity(WallpaperDetailPagerActivity.class,
                new Intent(store, WallpaperDetailPagerActivity.class).putExtra("wallpaper_data", StorePathConfig.parseWallpapers(StorePathConfig.loadWallpaperData()).get(0))).setup().get();
        layoutDetail(again);
        assertEquals("5", ((TextView) again.getWindow().getDecorView().findViewById(R.id.like_count_text)).getText().toString());
        WallpaperFeedView feed = (WallpaperFeedView) find(root, WallpaperFeedView.class);
        // Reloads the feed so its first cell shows the saved count.
        feed.loadData();
        RecyclerView grid = list(root, WallpaperFeedView.class);
        assertEquals("5", ((TextView) grid.getChildAt(0).findViewById(R.id.like_count)).getText().toString());
    }

    private static void layoutDetail(android.app.Activity detail) {
        // Runs posted main-looper work first, so the views it fills exist before the layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        layout(detail.getWindow().getDecorView());
    }

    @Test
    public void aCategoryTabShownBeforeTheCatalogueFillsWhenItComesAndWallpaperCategoriesOpenTheirScreen() throws Exception {
        // With the server property cleared, the store starts with no catalogue and the theme
        // category grid is empty.
        String server = System.getProperty(StorePathConfig.STORE_SERVER);
        System.clearProperty(StorePathConfig.STORE_SERVER);
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        tabs(store).getChildAt(1).performClick();
        GridView themes = (GridView) find(find(store.findViewById(R.id.store_container), ThemeCategoryView.class), GridView.class);
        assertEquals(0, themes.getAdapter().getCount());
        System.setProperty(StorePathConfig.STORE_SERVER, server);
        // Restores the server and asks for the config again; the grid already shown fills to the
        // three categories without being reopened.
        com.welrovan.theme.store.config.ThemeConfigService.requestConfig(store);
        waitUntil(() -> themes.getAdapter().getCount() == 3);

        tabs(store).getChildAt(2).performClick();
        com.welrovan.theme.store.config.WpaperConfigService.requestConfig(store);
        // The fragment at index 1 of the manager is taken as the wallpaper fragment; its two
        // categories are desert and winter.
        com.welrovan.theme.store.fragment.WallpaperFragment fragment = (com.welrovan.theme.store.fragment.WallpaperFragment)
                store.getSupportFragmentManager().getFragments().get(1);
        waitUntil(() -> fragment.categoryAdapter.getCount() == 2);
        // Tab 1 switches the pager to page 1.
        View categoryTab = fragment.binding.tabBar.getChildAt(1);
        categoryTab.performClick();
        assertEquals(1, fragment.binding.viewPager.getCurrentItem());
        layoutDetail(store);
        GridView wallpapers = (GridView) find(fragment.binding.viewPager, GridView.class);
        // Item 1 is winter, whose screen lists only Snow.
        wallpapers.performItemClick(wallpapers.getChildAt(1), 1, 1);
        WallpaperEachCategoryActivity winter = next(store, WallpaperEachCategoryActivity.class);
        assertEquals(1, list(winter.getWindow().getDecorView(), WallpaperFeedView.class).getAdapter().getItemCount());

        // Detaching and attaching recreates the fragment's view; the pager must still have exactly
        // two pages, and its feed must load again.
        store.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        store.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals("a recreated view has its two pages once", 2, fragment.binding.viewPager.getAdapter().getCount());
        waitUntil(() -> list(fragment.binding.viewPager, WallpaperFeedView.class).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aThemeAppliedInTheStoreGivesTheWorkspaceItsIcons() throws Exception {
        android.content.ComponentName mail = new android.content.ComponentName("org.example.mail", "org.example.mail.Inbox");
        // Registers an app named Mail with the launcher's installed-apps list before the home
        // activity is built.
        launcher.apps.InstalledApps.install(RuntimeEnvironment.getApplication(), mail, "Mail");
        com.jallevia.launcher.Launcher home = Robolectric.buildActivity(com.jallevia.launcher.Launcher.class).setup().get();
        File folder = new File(StorePathConfig.THEME_DIR + "Ocean");
        MineThemeTabView mine = mineWithOcean(folder);
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFE53935);
        // The theme's icon for the app is a 20 by 20 PNG in one colour, named after the package
        // under icons.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(folder, "icons/org.example.mail.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = (GridView) find(mine, GridView.class);
        // A plain click on Ocean in Mine opens its preview through the application context.
        grid.performItemClick(null, position(grid, "Ocean"), 0);
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        preview.binding.applyButton.performClick();
        waitUntil(() -> "com.welrovan.theme.Ocean".equals(ThemeUtils.getAppliedThemePackage(preview)));

        TextView icon = null;
        // Searches the first workspace page for the view tagged with the Mail component.
        com.jallevia.launcher.CellLayout page = home.mWorkspace.getPage(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            Object tag = page.getChildAt(i).getTag();
            if (tag instanceof com.jallevia.launcher.ItemInfo && mail.equals(((com.jallevia.launcher.ItemInfo) tag).componentName)) icon = (TextView) page.getChildAt(i);
        }
        // Index 1 of getCompoundDrawables is the top drawable, the icon above the label; its
        // centre pixel must be the colour written to the theme's icon.
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        assertEquals(0xFFE53935, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
