package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/live_wallpaper_tab_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LiveWallpaperTabActivityBinding extends ViewDataBinding {
    public LiveWallpaperTabActivityBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
