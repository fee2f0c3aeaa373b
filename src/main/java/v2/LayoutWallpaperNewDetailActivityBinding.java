package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/layout_wallpaper_new_detail_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LayoutWallpaperNewDetailActivityBinding extends ViewDataBinding {
    public LayoutWallpaperNewDetailActivityBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
