/*
 * Finds the live wallpaper tab's cards, effect preview surface, buttons and effect grid by id
 * under root when constructed. Each field is final, so a binding always points at views from the
 * root it was built with. Rebinding a new layout means creating a new instance.
 */
package v2;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.LiveEffectSurfaceView;
import com.model.x.launcher.R;

/**
 * The binding of layout/live_wallpaper_tab_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LiveWallpaperTabActivityBinding extends ViewDataBinding {
    public final View wallpaperWallCard;
    public final View fingerEffectCard;
    /**
     * A LiveEffectSurfaceView, so the assignment compiles only because findViewById is generic; a
     * different view type at this id would fail with ClassCastException here.
     */
    public final LiveEffectSurfaceView effectPreview;
    public final View pictureButton;
    public final View setButton;
    public final GridView effectGrid;

    public LiveWallpaperTabActivityBinding(View root, DataBindingComponent component) {
        // The zero passed on means no observable fields are registered.
        super(component, root, 0);
        wallpaperWallCard = root.findViewById(R.id.wallpaper_wall_card);
        fingerEffectCard = root.findViewById(R.id.finger_effect_card);
        effectPreview = root.findViewById(R.id.effect_preview);
        pictureButton = root.findViewById(R.id.picture_button);
        setButton = root.findViewById(R.id.set_button);
        effectGrid = root.findViewById(R.id.effect_grid);
    }
}
