package wallbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_wall_preview_image_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class WallpaperWallPreviewImageItemBinding extends ViewDataBinding {
    protected WallpaperWallPreviewImageItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
