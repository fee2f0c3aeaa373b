package com.liveeffectlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.model.x.launcher.R;

import java.util.ArrayList;

import app.jalraro.EffectCatalog;
import app.jalraro.ParticleEffect;

/**
 * Chooses the finger-trail effect: the effects' icons below, and above them a space where the
 * chosen effect follows the finger. The choice is kept by name.
 */
public class PictureEffectSettingActivity extends Activity {
    public static final String PREFS = "live_effect_prefs";
    private LiveEffectView mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting);
        mPreview = findViewById(R.id.effect_preview);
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
                int size = Math.round(48 * getResources().getDisplayMetrics().density);
                icon.setLayoutParams(new GridView.LayoutParams(size, size));
                icon.setPadding(6, 6, 6, 6);
                icon.setImageResource(effects.get(position).getIconRes());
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
        for (JalraRoItem effect : effects) {
            if (effect.getName().equals(prefs.getString("finger_effect", "none"))) {
                choose(effect);
            }
        }
    }

    /** The picture cut to the shape ("circle", "round_square"; any other leaves it as it is). */
    public static Bitmap createShapedBitmap(Context context, Bitmap bitmap, String shape) {
        if (bitmap == null || !("circle".equals(shape) || "round_square".equals(shape))) {
            return bitmap;
        }
        Bitmap shaped = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = "circle".equals(shape) ? Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f : Math.min(bitmap.getWidth(), bitmap.getHeight()) / 6f;
        new Canvas(shaped).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return shaped;
    }

    private void choose(JalraRoItem effect) {
        mPreview.setEffect(new ParticleEffect(this), effect);
    }
}
