/*
 * Runs in one of two modes, chosen in onCreate from the intent's picture item name. For a
 * PictureParticleItem it hides the grid and preview and edits that item's photo paths and shape,
 * which the item keeps in its own preferences. Otherwise it lists EffectCatalog's effects in a
 * grid, saves the tapped one's name under "finger_effect" in live_effect_prefs, and plays it in
 * the preview through a new ParticleEffect. Picked photos come back through onActivityResult and
 * are copied on BackgroundExecutor, and their paths are stored back on the UI thread.
 */
package com.liveeffectlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.liveeffectlib.particle.PictureParticleItem;
import com.model.x.launcher.R;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.jalraro.EffectCatalog;
import app.jalraro.ParticleEffect;
import app.util.ColorLuminance;
import executor.BackgroundExecutor;

/**
 * Chooses the finger-trail effect: the effects' icons below, and above them a space where the
 * chosen effect follows the finger. The choice is kept by name. Opened for a picture particle
 * item (extra "picture_item"), it chooses that item's photos and shape instead.
 */
public class PictureEffectSettingActivity extends Activity {
    public static final String PREFS = "live_effect_prefs";
    /**
     * Matched in onActivityResult to tell the photo picker's result apart.
     */
    private static final int REQUEST_PHOTOS = 23816;
    /**
     * SHAPES and SHAPE_IDS are parallel arrays, with index i of one matching index i of the other,
     * so both must change together.
     */
    private static final String[] SHAPES = {"circle", "round_square", "none"};
    private static final int[] SHAPE_IDS = {R.id.picture_shape_circle, R.id.picture_shape_round_square, R.id.picture_shape_none};
    private LiveEffectView mPreview;
    /**
     * Set only in picture mode; showPhotoCount and onActivityResult read it, and they are reached
     * only from that mode.
     */
    private PictureParticleItem mPictureItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting);
        mPreview = findViewById(R.id.effect_preview);
        JalraRoItem picture = EffectCatalog.findParticleItem(getIntent().getStringExtra(LiveWallpaperFeedView.EXTRA_PICTURE_ITEM));
        if (picture instanceof PictureParticleItem) {
            showPictureSettings((PictureParticleItem) picture);
            // Returning here skips the grid setup, so in picture mode no effect is chosen and the
            // hidden preview stays empty.
            return;
        }
        final ArrayList<JalraRoItem> effects = EffectCatalog.getEffects();
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        GridView grid = findViewById(R.id.effect_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return effects.size();
            }

            @Override
            public Object getItem(int position) {
                return effects.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PictureEffectSettingActivity.this);
                // 48 dp in pixels, e.g. 144 px at density 3.0.
                int size = Math.round(48 * getResources().getDisplayMetrics().density);
                icon.setLayoutParams(new GridView.LayoutParams(size, size));
                icon.setPadding(6, 6, 6, 6);
                icon.setImageResource(effects.get(position).getIconRes());
                // The saved name is read again on each bind, with "none" as its default, so after
                // a click notifyDataSetChanged moves the highlight to the newly saved effect.
                boolean chosen = effects.get(position).getName().equals(prefs.getString("finger_effect", "none"));
                icon.setBackgroundColor(chosen ? 0xFF1E5BD8 : 0x00000000);
                return icon;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            prefs.edit().putString("finger_effect", effects.get(position).getName()).apply();
            choose(effects.get(position));
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        });
        // Restores the saved choice on opening; when findEffect gives null for the stored name,
        // the preview is left without an effect.
        JalraRoItem chosen = EffectCatalog.findEffect(prefs.getString("finger_effect", "none"));
        if (chosen != null) {
            choose(chosen);
        }
    }

    /** The picture cut to the shape ("circle", "round_square"; any other leaves it as it is). */
    public static Bitmap createShapedBitmap(Context context, Bitmap bitmap, String shape) {
        // A null bitmap, or any shape other than the two, returns the very same object rather than
        // a new one.
        if (bitmap == null || !("circle".equals(shape) || "round_square".equals(shape))) {
            return bitmap;
        }
        Bitmap shaped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader paints the source pixels at their own positions, so the rounded rect
        // masks the picture without scaling it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 200x100 picture the shorter side is 100, so "circle" gives radius 50 (a stadium,
        // or a true circle on a square picture) and "round_square" gives 100 / 6, about 16.7.
        float radius = "circle".equals(shape) ? Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f : Math.min(bitmap.getWidth(), bitmap.getHeight()) / 6f;
        new Canvas(shaped).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return shaped;
    }

    /** The picture item's photos (from the app's photo picker) and shape, kept where the item reads them. */
    private void showPictureSettings(PictureParticleItem item) {
        mPictureItem = item;
        ((TextView) findViewById(R.id.effect_hint)).setText(R.string.picture_effect_hint);
        mPreview.setVisibility(View.GONE);
        findViewById(R.id.effect_grid).setVisibility(View.GONE);
        findViewById(R.id.picture_settings).setVisibility(View.VISIBLE);
        showPhotoCount();
        findViewById(R.id.picture_pick).setOnClickListener(v -> ImageSelectorActivity.startForResult(this, REQUEST_PHOTOS));
        RadioGroup shapes = findViewById(R.id.picture_shape);
        // indexOf gives -1 for a stored shape missing from SHAPES, and Math.max turns that into 0,
        // so it shows as circle; checking before the listener is set keeps this from writing the
        // shape back.
        shapes.check(SHAPE_IDS[Math.max(0, Arrays.asList(SHAPES).indexOf(item.getShape(this)))]);
        shapes.setOnCheckedChangeListener((group, id) -> {
            for (int i = 0; i < SHAPE_IDS.length; i++) {
                if (SHAPE_IDS[i] == id) item.setShape(this, SHAPES[i]);
            }
        });
    }

    private void showPhotoCount() {
        // getImagePaths gives null when nothing is stored, which is shown as 0.
        String[] paths = mPictureItem.getImagePaths(this);
        ((TextView) findViewById(R.id.picture_count)).setText(getString(R.string.picture_effect_count, paths == null ? 0 : paths.length));
    }

    /** The photos picked are copied into the app's files for the item, off the main thread. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without data are ignored.
        if (requestCode != REQUEST_PHOTOS || resultCode != RESULT_OK || data == null) {
            return;
        }
        // If the extra is missing this is null; the loop guard then yields an empty array, which
        // joins to an empty string that getImagePaths reads back as null, so the count shows 0.
        ArrayList<Uri> photos = data.getParcelableArrayListExtra("select_result_uri");
        File dir = new File(getFilesDir(), "picture_particle");
        // The result of mkdirs is not checked.
        dir.mkdirs();
        BackgroundExecutor.execute(() -> {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; photos != null && i < photos.size(); i++) {
                // Copies are named by item name and index, e.g. picture_disc_0 and picture_disc_1,
                // so each pick reuses the same names; a null result leaves that photo out.
                String path = ColorLuminance.copyImage(this, photos.get(i), new File(dir, mPictureItem.getName() + "_" + i));
                if (path != null) paths.add(path);
            }
            // Back on the UI thread, the new list replaces the stored paths instead of adding to
            // them.
            runOnUiThread(() -> {
                mPictureItem.setImagePaths(this, paths.toArray(new String[0]));
                showPhotoCount();
            });
        });
    }

    private void choose(JalraRoItem effect) {
        // A new ParticleEffect is made for each choice, and LiveEffectView releases the previous
        // one.
        mPreview.setEffect(new ParticleEffect(this), effect);
    }
}
