package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_each_category_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperEachCategoryActivityBinding extends ViewDataBinding {
    public WallpaperEachCategoryActivityBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
