package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_preview_bottom_bar_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperPreviewBottomBarLayoutBinding extends ViewDataBinding {
    /**
     * Exposes no views, so callers reach only the root, through getRoot().
     */
    public WallpaperPreviewBottomBarLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
