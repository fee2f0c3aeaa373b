package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_feed_item_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperFeedItemViewBinding extends ViewDataBinding {
    public WallpaperFeedItemViewBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
