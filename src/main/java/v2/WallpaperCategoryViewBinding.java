package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_category_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperCategoryViewBinding extends ViewDataBinding {
    public WallpaperCategoryViewBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
