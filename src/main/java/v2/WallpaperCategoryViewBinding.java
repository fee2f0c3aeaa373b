package v2;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

/**
 * The binding of layout/wallpaper_category_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class WallpaperCategoryViewBinding extends ViewDataBinding {
    public final GridView gridView;

    public WallpaperCategoryViewBinding(View root, DataBindingComponent component) {
        // Zero local fields: nothing observed.
        super(component, root, 0);
        // Must be a GridView, or this throws ClassCastException; a missing id leaves it null.
        gridView = root.findViewById(R.id.grid_view);
    }
}
