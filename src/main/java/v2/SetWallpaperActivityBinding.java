package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/set_wallpaper_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class SetWallpaperActivityBinding extends ViewDataBinding {
    public SetWallpaperActivityBinding(View root, DataBindingComponent component) {
        // Holds no views; 0 is the count of observed local fields.
        super(component, root, 0);
    }
}
