package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_latest_view_list, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperLatestViewListBinding extends ViewDataBinding {
    public WallpaperLatestViewListBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
