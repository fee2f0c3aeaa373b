package wallbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_wall_preview_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class WallpaperWallPreviewLayoutBinding extends ViewDataBinding {
    protected WallpaperWallPreviewLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
