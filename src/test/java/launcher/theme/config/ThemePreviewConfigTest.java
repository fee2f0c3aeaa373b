/*
 * Exercises the icon config screen of a theme preview and the ThemeConfig class behind it. The
 * first test installs one app, opens a preview for a theme folder under THEME_DIR, waits for its
 * icons, opens the config fragment, picks the Round shape and a stroke color, and applies them. It
 * then checks the launcher preferences and that a second theme's preview starts from the saved
 * choice. The second test builds a ThemeConfig over a folder holding an icon file and a shape mask
 * and checks which icons get reshaped and how a stroke affects auto-fit.
 */
package launcher.theme.config;

import static com.welrovan.theme.store.StoreTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welrovan.theme.store.ThemePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import launcher.apps.InstalledApps;
import model.ThemeInfo;

/** The icon config of a downloaded theme, opened from its preview over the installed apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThemePreviewConfigTest {

    private static void layout(View view) {
        View window = view.getRootView();
        // Measures and lays out the root of the view's window at 720 by 1280 pixels so the
        // fragment's radio buttons have bounds before they are searched and clicked.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
    }

    /**
     * Depth-first search for the first RadioButton whose text equals title, or null when none
     * does.
     */
    private static RadioButton shapeButton(View view, String title) {
        if (view instanceof RadioButton && ((RadioButton) view).getText().toString().equals(title)) return (RadioButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = shapeButton(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ThemePreviewActivity preview(String name) throws Exception {
        ThemeInfo theme = new ThemeInfo();
        theme.name = name;
        // path is the parent directory and name the folder under it; the folder is created before
        // the preview starts so the theme has files on disk.
        theme.path = store.StorePathConfig.THEME_DIR;
        new File(theme.path + name).mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class).putExtra("theme_data", theme);
        return Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void aShapeChosenInTheIconConfigRedrawsThePreviewAndIsAppliedToTheLauncher() throws Exception {
        InstalledApps.install(RuntimeEnvironment.getApplication(), new ComponentName("org.example.mail", "org.example.mail.Inbox"), "Mail");
        ThemePreviewActivity preview = preview("Ocean");
        // waitUntil polls the condition; the config button is clicked only once the preview
        // adapter holds icons.
        waitUntil(() -> preview.adapter.getItemCount() > 0);
        preview.binding.configButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(preview.binding.getRoot());

        RadioButton round = shapeButton(preview.getWindow().getDecorView(), "Round");
        round.performClick();
        // themeItems is static, so the first redrawn icon is read off the class; its bitmap is
        // filled asynchronously after the shape click.
        waitUntil(() -> ThemePreviewActivity.themeItems.get(0).getBitmap() != null);
        Bitmap icon = ThemePreviewActivity.themeItems.get(0).getBitmap();
        // Alpha is the top byte of the pixel: a point one fifth in from the corner must be fully
        // transparent after the round mask, while the center stays visible.
        assertEquals(0, icon.getPixel(icon.getWidth() / 5, icon.getHeight() / 5) >>> 24);
        assertTrue(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) >>> 24 > 0);

        ThemePreviewConfigFragment config = (ThemePreviewConfigFragment) preview.getSupportFragmentManager().getFragments().get(0);
        int shapes = config.getShapeItems().size();
        int previews = config.getThemeItems().size();
        // Detaching and reattaching recreates the fragment's view on the same instance, so lists
        // filled during view creation must not gain duplicates; the counts taken before are
        // compared after.
        preview.getSupportFragmentManager().beginTransaction().detach(config).commitNow();
        preview.getSupportFragmentManager().beginTransaction().attach(config).commitNow();
        assertEquals("a recreated view lists each shape once", shapes, config.getShapeItems().size());
        assertEquals(previews, config.getThemeItems().size());
        config.binding.strokeMoreButton.performClick();
        androidx.appcompat.app.AlertDialog colors = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Clicks list position 1 of the stroke color dialog, which must set the config's stroke to
        // 0xFFE53935.
        colors.getListView().performItemClick(null, 1, 1);
        assertEquals(0xFFE53935, config.getThemeConfig().getStroke());
        config.binding.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Round button maps to the stored value circle; applying also turns the shape flag on
        // and removes the config fragment from the content area while the preview icons keep their
        // bitmaps.
        assertEquals("circle", PreferenceManager.getDefaultSharedPreferences(preview).getString("pref_icon_shape", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(preview).getBoolean("pref_icon_shape_enable", false));
        assertNull(preview.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertNotNull(ThemePreviewActivity.themeItems.get(0).getBitmap());

        // A second theme opened afterwards reads the saved shape from preferences, so Round starts
        // checked and the stroke controls are enabled.
        ThemePreviewActivity other = preview("Forest");
        waitUntil(() -> other.adapter.getItemCount() > 0);
        other.binding.configButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(other.binding.getRoot());
        assertTrue(shapeButton(other.getWindow().getDecorView(), "Round").isChecked());
        assertTrue(((ThemePreviewConfigFragment) other.getSupportFragmentManager().getFragments().get(0)).binding.strokeGroup.isEnabled());
    }

    @Test
    public void theRangeKeepsTheThemesOwnIconsTheThemesShapeMasksAndAChosenStrokeEndsTheFittedOne() throws Exception {
        // The folder holds icons, where a file named after a package belongs to that app, and
        // shapes, whose a.png is a 10 by 10 mask with a single opaque pixel at (5,5).
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Leaf");
        new File(dir, "icons").mkdirs();
        new File(dir, "shapes").mkdirs();
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        mask.eraseColor(0);
        mask.setPixel(5, 5, 0xFF000000);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shapes/a.png"))) {
            mask.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new File(dir, "icons/org.example.mail.png").createNewFile();
        f3.ThemeConfig config = new f3.ThemeConfig(dir);
        // A 100 by 100 opaque square is the input icon for every case below.
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF3366CC);
        android.graphics.drawable.BitmapDrawable icon = new android.graphics.drawable.BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), square);

        config.setIconShapeConfig(new iconshape.IconShapeConfig("circle"));
        // With a shape set and allApps off, an app that has its own icon file in the theme gets
        // the very same drawable object back.
        assertTrue(config.applyShapeToDrawable(null, icon, "Mail", "org.example.mail") == icon);
        config.setAllApps(true);
        // Once allApps is on the same app is cut to a circle: (20,20) near the corner turns
        // transparent while (65,65) keeps the source color exactly.
        Bitmap round = ((android.graphics.drawable.BitmapDrawable) config.applyShapeToDrawable(null, icon, "Mail", "org.example.mail")).getBitmap();
        assertEquals(0, round.getPixel(20, 20) >>> 24);
        assertEquals(0xFF3366CC, round.getPixel(65, 65));

        config.setIconShapeConfig(iconshape.IconShapeConfig.DEFAULT);
        // With the default shape config an app without its own icon is fitted through the theme's
        // mask, one match bean per mask file; (25,25) ends up clear and (70,70) visible.
        Bitmap masked = ((android.graphics.drawable.BitmapDrawable) config.applyShapeToDrawable(null, icon, "Mail", "org.example.other")).getBitmap();
        assertEquals(1, config.getThemeMatchBeans().size());
        assertEquals(0, masked.getPixel(25, 25) >>> 24);
        assertTrue(masked.getPixel(70, 70) >>> 24 > 0);

        // Turning auto-fit on and then setting a stroke color turns auto-fit back off, so an
        // explicit stroke replaces the fitted one.
        config.setStrokeAutoFit();
        config.setStroke(android.graphics.Color.WHITE);
        assertTrue(!config.getStrokeAutoFit());
    }
}
