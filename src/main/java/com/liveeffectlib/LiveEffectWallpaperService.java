package com.liveeffectlib;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.jalraro.EffectCatalog;

/**
 * The particle effect chosen in the store's live wallpapers (live_effect_prefs, "particle_effect")
 * as the live wallpaper: its engine plays the effect through ParticleRenderer on the wallpaper's
 * surface.
 */
public class LiveEffectWallpaperService extends WallpaperService {
    /** The preference that names the chosen particle item. */
    public static final String KEY = "particle_effect";

    /** The particle item chosen as the live wallpaper, or null before one is. */
    public static JalraRoItem chosenItem(Context context) {
        // Read from the settings activity's preference file under KEY. A name that matches no
        // particle item gives null.
        return EffectCatalog.findParticleItem(context.getSharedPreferences(PictureEffectSettingActivity.PREFS, Context.MODE_PRIVATE)
                .getString(KEY, ""));
    }

    @Override
    public Engine onCreateEngine() {
        return new EffectEngine();
    }

    /**
     * One engine per wallpaper instance. It owns the GL surface from onCreate to onDestroy.
     */
    final class EffectEngine extends Engine {
        WallpaperSurface surface;

        /** The effect's OpenGL surface, drawn on the wallpaper's surface instead of a window's. */
        final class WallpaperSurface extends LiveEffectSurfaceView {
            WallpaperSurface() {
                super(LiveEffectWallpaperService.this, null);
            }

            /**
             * GLSurfaceView draws on whatever getHolder returns, so handing it the engine's holder
             * puts the effect on the wallpaper.
             */
            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /**
             * The view is never attached to a window, so detaching is called by hand to stop its
             * GL thread.
             */
            void destroy() {
                onDetachedFromWindow();
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Made here, so onVisibilityChanged and onDestroy rely on onCreate having run.
            surface = new WallpaperSurface();
            JalraRoItem item = chosenItem(LiveEffectWallpaperService.this);
            // With no chosen item, no item is set and the surface draws only its clear colour.
            if (item != null) {
                surface.setItem(item);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // The GL thread runs only while the wallpaper is visible.
                surface.onResume();
            } else {
                surface.onPause();
            }
        }

        @Override
        public void onDestroy() {
            surface.destroy();
            super.onDestroy();
        }
    }
}
