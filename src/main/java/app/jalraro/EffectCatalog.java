/*
 * Builds and caches two static lists of effect items, then looks items up by exact name. The first
 * list holds finger effects, each with a preview icon, a name and the drawable frames it draws;
 * the second holds particle items. Each getter fills its list on the first call and afterwards
 * returns the same list object. Items, and any change a caller makes to a list, are therefore
 * shared by every later caller. The finders go through the getters, so a lookup alone is enough to
 * build a list.
 */
package app.jalraro;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.particle.ParticleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.model.x.launcher.R;

import java.util.ArrayList;

public final class EffectCatalog {
    /**
     * Filled once by getEffects; nothing in this class clears it.
     */
    private static final ArrayList<JalraRoItem> effects = new ArrayList<>();
    /**
     * Filled once by getParticleItems while holding the class lock.
     */
    private static final ArrayList<JalraRoItem> particleItems = new ArrayList<>();

    public static ArrayList<JalraRoItem> getEffects() {
        // A non-empty list means it was already built, and since nothing here empties it, this
        // early return is taken from the second call on.
        if (effects.size() > 0) {
            return effects;
        }

        // The first entry, "none", passes null where the other three-argument entries pass their
        // frame drawables, so it offers no frames to draw.
        effects.add(new FingerItem(R.drawable.ic_none, "none", null));
        // In every entry that has it, the int after the icon lies between 2 and 8, inside the
        // range of motion types ParticleEffect.setItem switches on. Entries without it, such as
        // "cat" or "love", take whatever FingerItem's three-argument constructor gives.
        effects.add(new FingerItem(R.drawable.mf35_0, 6, "cute3", new int[]{R.drawable.mf35_0}));
        effects.add(new FingerItem(R.drawable.mf34_0, 6, "cute2", new int[]{R.drawable.mf34_0}));
        effects.add(new FingerItem(R.drawable.mf33_0, 2, "cute1", new int[]{R.drawable.mf33_0}));
        // The array lists the drawables a touch can spawn; ParticleEffect picks one at random per
        // particle, so order changes only their indexes, not which frames appear.
        effects.add(new FingerItem(R.drawable.mf32_0, 6, "panda", new int[]{R.drawable.mf32_0, R.drawable.mf32_1, R.drawable.mf32_2}));
        effects.add(new FingerItem(R.drawable.mf31_0, 6, "footprint2", new int[]{R.drawable.mf31_0, R.drawable.mf31_1, R.drawable.mf31_2}));
        effects.add(new FingerItem(R.drawable.mf30_0, 2, "dog", new int[]{R.drawable.mf30_0, R.drawable.mf30_1, R.drawable.mf30_2}));
        // Entries are not in numeric order of their drawables ("footprint" uses mf28 and comes
        // before "cat" with mf29); this list order is the order callers see.
        effects.add(new FingerItem(R.drawable.mf28_0, 6, "footprint", new int[]{R.drawable.mf28_0, R.drawable.mf28_1, R.drawable.mf28_2}));
        effects.add(new FingerItem(R.drawable.mf29_0, "cat", new int[]{R.drawable.mf29_0, R.drawable.mf29_1, R.drawable.mf29_2}));
        // The icon drawable need not be one of the frames: here the icon is mf1_1 while the frames
        // skip it, and "gold" below shows mf14_0 but draws only mf14_2.
        effects.add(new FingerItem(R.drawable.mf1_1, 2, "pig", new int[]{R.drawable.mf1_0, R.drawable.mf1_2, R.drawable.mf1_3}));
        effects.add(new FingerItem(R.drawable.mf2_0, 2, "tongue", new int[]{R.drawable.mf2_0, R.drawable.mf2_2}));
        effects.add(new FingerItem(R.drawable.mf3_0, 2, "lightning", new int[]{R.drawable.mf3_1, R.drawable.mf3_0}));
        effects.add(new FingerItem(R.drawable.mf4_0, 5, "sweet tube", new int[]{R.drawable.mf4_1, R.drawable.mf4_0}));
        effects.add(new FingerItem(R.drawable.mf5_0, 2, "emoji", new int[]{R.drawable.mf5_0, R.drawable.mf5_2}));
        effects.add(new FingerItem(R.drawable.mf6_0, 2, "fireworks", new int[]{R.drawable.mf6_0, R.drawable.mf6_2, R.drawable.mf6_3}));
        effects.add(new FingerItem(R.drawable.mf7_0, "love", new int[]{R.drawable.mf7_0, R.drawable.mf7_2, R.drawable.mf7_3, R.drawable.mf7_4}));
        effects.add(new FingerItem(R.drawable.mf8_0, 6, "tree", new int[]{R.drawable.mf8_1, R.drawable.mf8_0}));
        effects.add(new FingerItem(R.drawable.mf9_0, 2, "sugar", new int[]{R.drawable.mf9_0, R.drawable.mf9_2, R.drawable.mf9_3, R.drawable.mf9_4}));
        effects.add(new FingerItem(R.drawable.mf10_0, 6, "butterfly", new int[]{R.drawable.mf10_0, R.drawable.mf10_2, R.drawable.mf10_3, R.drawable.mf10_4, R.drawable.mf10_5}));
        effects.add(new FingerItem(R.drawable.mf11_0, "love2", new int[]{R.drawable.mf11_0, R.drawable.mf11_2, R.drawable.mf11_3, R.drawable.mf11_4}));
        effects.add(new FingerItem(R.drawable.mf12_0, 2, "cactus", new int[]{R.drawable.mf12_0, R.drawable.mf12_2, R.drawable.mf12_3}));
        effects.add(new FingerItem(R.drawable.mf13_0, 3, "pineapple", new int[]{R.drawable.mf13_1, R.drawable.mf13_0}));
        // Type 4 is the only type ParticleEffect gives three particles per qualifying move; those
        // particles rise fast and are then pulled down.
        effects.add(new FingerItem(R.drawable.mf14_0, 4, "gold", new int[]{R.drawable.mf14_2}));
        effects.add(new FingerItem(R.drawable.mf15_0, 6, "money", new int[]{R.drawable.mf15_1, R.drawable.mf15_2, R.drawable.mf15_3, R.drawable.mf15_4, R.drawable.mf15_0, R.drawable.mf15_6}));
        effects.add(new FingerItem(R.drawable.mf16_0, 5, "shell", new int[]{R.drawable.mf16_0, R.drawable.mf16_2, R.drawable.mf16_3}));
        effects.add(new FingerItem(R.drawable.mf17_0, 6, "feather", new int[]{R.drawable.mf17_0, R.drawable.mf17_2, R.drawable.mf17_3, R.drawable.mf17_4, R.drawable.mf17_5}));
        effects.add(new FingerItem(R.drawable.mf18_0, 8, "smiley face", new int[]{R.drawable.mf18_1, R.drawable.mf18_0}));
        effects.add(new FingerItem(R.drawable.mf19_0, "love3", new int[]{R.drawable.mf19_1, R.drawable.mf19_2, R.drawable.mf19_3, R.drawable.mf19_4}));
        effects.add(new FingerItem(R.drawable.mf20_0, 2, "lips", new int[]{R.drawable.mf20_1, R.drawable.mf20_2, R.drawable.mf20_3, R.drawable.mf20_4}));
        effects.add(new FingerItem(R.drawable.mf21_0, 6, "star", new int[]{R.drawable.mf21_0, R.drawable.mf21_2, R.drawable.mf21_3}));
        effects.add(new FingerItem(R.drawable.mf22_0, 7, "horse", new int[]{R.drawable.mf22_0, R.drawable.mf22_2}));
        effects.add(new FingerItem(R.drawable.mf23_0, 7, "watermelon", new int[]{R.drawable.mf23_1, R.drawable.mf23_0}));
        // This is the longest frame list, with eight drawables, one of which is also the icon.
        effects.add(new FingerItem(R.drawable.mf24_0, 2, "fireworks2", new int[]{R.drawable.mf24_1, R.drawable.mf24_2, R.drawable.mf24_3, R.drawable.mf24_4, R.drawable.mf24_5, R.drawable.mf24_0, R.drawable.mf24_7, R.drawable.mf24_8}));
        effects.add(new FingerItem(R.drawable.mf25_0, 2, "glasses", new int[]{R.drawable.mf25_0, R.drawable.mf25_2}));
        // Names are plain labels and may contain digits or spaces, as "2019" and "sweet tube" do;
        // findEffect must be given them exactly.
        effects.add(new FingerItem(R.drawable.mf26_0, 5, "2019", new int[]{R.drawable.mf26_0, R.drawable.mf26_2, R.drawable.mf26_3, R.drawable.mf26_4, R.drawable.mf26_5}));
        effects.add(new FingerItem(R.drawable.mf27_0, 2, "summer", new int[]{R.drawable.mf27_0, R.drawable.mf27_2}));
        // The list holds 36 entries in all, "none" included.
        return effects;
    }

    /**
     * The particle effects that ParticleRenderer draws, as live wallpapers: its particle kinds and
     * group behaviours (glowing kinds blend additively), then the picture items made of the user's
     * photos. Built once, like the finger effects.
     */
    public static synchronized ArrayList<JalraRoItem> getParticleItems() {
        // Because the method holds the class lock, the emptiness check and the fill run as one
        // step, so callers arriving together still see the list filled only once.
        if (particleItems.isEmpty()) {
            // Each kind passes a single drawable that is also its icon, except peach_blossom2 and
            // lotus_lamp, which add a second frame.
            particleItems.add(new ParticleItem(R.drawable.particle_snow, "snow", new int[]{R.drawable.particle_snow}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_rose, "rose", new int[]{R.drawable.particle_rose}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_rain, "rain", new int[]{R.drawable.particle_rain}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_snow_flake, "snow_flake", new int[]{R.drawable.particle_snow_flake}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_snow3, "snow3", new int[]{R.drawable.particle_snow3}, 30, 0, 1f));
            // The fifth argument is 1 for nine kinds (shining1 to shining5, firefly, star,
            // fireworm and evening_glow) and 0 for all the others.
            particleItems.add(new ParticleItem(R.drawable.particle_shining1, "shining1", new int[]{R.drawable.particle_shining1}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_shining2, "shining2", new int[]{R.drawable.particle_shining2}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_shining3, "shining3", new int[]{R.drawable.particle_shining3}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_shining4, "shining4", new int[]{R.drawable.particle_shining4}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_shining5, "shining5", new int[]{R.drawable.particle_shining5}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_firefly, "firefly", new int[]{R.drawable.particle_firefly}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_blow_bubbles, "blow_bubbles", new int[]{R.drawable.particle_blow_bubbles}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_shower, "shower", new int[]{R.drawable.particle_shower}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_shower2, "shower2", new int[]{R.drawable.particle_shower2}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_music, "music", new int[]{R.drawable.particle_music}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_rock_music, "rock_music", new int[]{R.drawable.particle_rock_music}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_petal, "petal", new int[]{R.drawable.particle_petal}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_cosmos, "cosmos", new int[]{R.drawable.particle_cosmos}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_sakura, "sakura", new int[]{R.drawable.particle_sakura}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_maple, "maple", new int[]{R.drawable.particle_maple}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_ginkgo, "ginkgo", new int[]{R.drawable.particle_ginkgo}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_clover, "clover", new int[]{R.drawable.particle_clover}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_star, "star", new int[]{R.drawable.particle_star}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_peach_blossom1, "peach_blossom1", new int[]{R.drawable.particle_peach_blossom1}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_peach_blossom2, "peach_blossom2", new int[]{R.drawable.particle_peach_blossom2, R.drawable.particle_peach_blossom2_1}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_rose2, "rose2", new int[]{R.drawable.particle_rose2}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_lotus_lamp, "lotus_lamp", new int[]{R.drawable.particle_lotus_lamp, R.drawable.particle_lotus_lamp_1}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_dandelion2, "dandelion2", new int[]{R.drawable.particle_dandelion2}, 30, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_fireworm, "fireworm", new int[]{R.drawable.particle_fireworm}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_evening_glow, "evening_glow", new int[]{R.drawable.particle_evening_glow}, 30, 1, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_droping_water, "droping_water", new int[]{R.drawable.particle_droping_water}, 30, 0, 1f));
            // From here on, the seven kinds up to fan_palm pass 12 as the fourth argument, where
            // the 31 kinds above pass 30.
            particleItems.add(new ParticleItem(R.drawable.particle_sunflower, "sunflower", new int[]{R.drawable.particle_sunflower}, 12, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_willow, "willow", new int[]{R.drawable.particle_willow}, 12, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_dandelion, "dandelion", new int[]{R.drawable.particle_dandelion}, 12, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_lotus, "lotus", new int[]{R.drawable.particle_lotus}, 12, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_turpeth, "turpeth", new int[]{R.drawable.particle_turpeth}, 12, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_red_leaves, "red_leaves", new int[]{R.drawable.particle_red_leaves}, 12, 0, 1f));
            particleItems.add(new ParticleItem(R.drawable.particle_fan_palm, "fan_palm", new int[]{R.drawable.particle_fan_palm}, 12, 0, 1f));
            // Picture items take no frame array, only an icon, a name and 6.
            particleItems.add(new PictureParticleItem(R.drawable.particle_picture_paper, "picture_paper", 6));
            particleItems.add(new PictureParticleItem(R.drawable.particle_picture_disc, "picture_disc", 6));
            particleItems.add(new PictureParticleItem(R.drawable.particle_picture_bubbles, "picture_bubbles", 6));
        }
        // The list holds 41 items: 38 ParticleItem and 3 PictureParticleItem.
        return particleItems;
    }

    /** The finger effect of that name, or null. */
    public static JalraRoItem findEffect(String name) {
        // A linear scan in list order: the first item whose name equals the argument,
        // case-sensitively, wins. A name that exists only in the particle list is not found here.
        for (JalraRoItem item : getEffects()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** The particle item of that name, or null. */
    public static JalraRoItem findParticleItem(String name) {
        // Only the particle list is searched, so "star" here finds the particle kind, never the
        // finger effect of the same name.
        for (JalraRoItem item : getParticleItems()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
