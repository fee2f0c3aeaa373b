package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_wallpaper_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxWallpaperItemBinding extends ViewDataBinding {
    protected ToolboxWallpaperItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
