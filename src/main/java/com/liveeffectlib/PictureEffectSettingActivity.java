package com.liveeffectlib;

import android.app.Activity;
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

    private void choose(JalraRoItem effect) {
        mPreview.setEffect(new ParticleEffect(this), effect);
    }
}
