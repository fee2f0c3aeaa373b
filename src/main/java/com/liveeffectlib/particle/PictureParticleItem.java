package com.liveeffectlib.particle;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.liveeffectlib.JalraRoItem;

/**
 * A particle effect of the user's pictures ("picture_paper", "picture_disc", "picture_bubbles"):
 * the pictures, their size and shape, and whether they come from the device's gallery, as the
 * user set them.
 */
public class PictureParticleItem extends JalraRoItem {
    public static final String PREFS = "picture_particle_prefs";
    private final int particleCount;

    public PictureParticleItem(int iconRes, String name, int particleCount) {
        super(iconRes, name);
        this.particleCount = particleCount;
    }

    /**
     * Every picture item shares this one file. Keys are the item's name plus a suffix, so two
     * items with the same name share settings.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getParticleCount() {
        return particleCount;
    }

    public float getScale(Context context) {
        // 1 until a scale is stored.
        return prefs(context).getFloat(getName() + "_scale", 1f);
    }

    /** Whether the pictures are random photos of the device rather than chosen ones. */
    public boolean isGallerySource(Context context) {
        // False, meaning chosen pictures, until set.
        return prefs(context).getBoolean(getName() + "_gallery", false);
    }

    public void setImagePaths(Context context, String[] paths) {
        // Joined with ";", so no path may contain ";" or it splits on reading. An empty array is
        // stored as an empty string.
        prefs(context).edit().putString(getName() + "_paths", TextUtils.join(";", paths)).apply();
    }

    public String[] getImagePaths(Context context) {
        String paths = prefs(context).getString(getName() + "_paths", "");
        // Unset or empty gives null, never an empty array.
        return TextUtils.isEmpty(paths) ? null : paths.split(";");
    }

    /** The shape the pictures are cut to: "circle", "round_square" or "none". */
    public String getShape(Context context) {
        // Circle until a shape is stored.
        return prefs(context).getString(getName() + "_shape", "circle");
    }

    public void setShape(Context context, String shape) {
        // Written in the background by apply.
        prefs(context).edit().putString(getName() + "_shape", shape).apply();
    }
}
