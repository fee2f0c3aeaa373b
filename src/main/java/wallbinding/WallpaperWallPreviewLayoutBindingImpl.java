/*
 * Builds the wallpaper wall preview binding by looking up each view by id under the root and
 * passing them to the abstract base in its constructor's order.
 */
package wallbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class WallpaperWallPreviewLayoutBindingImpl extends WallpaperWallPreviewLayoutBinding {
    public WallpaperWallPreviewLayoutBindingImpl(View root, DataBindingComponent component) {
        // The argument order must match the base constructor's parameters. Each generic lookup is
        // cast to its parameter's type, so a view of a mismatched class throws ClassCastException.
        super(component, root,
                root.findViewById(R.id.loading_view),
                root.findViewById(R.id.apply_button),
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.select_label),
                root.findViewById(R.id.image_list),
                root.findViewById(R.id.rb_click),
                root.findViewById(R.id.rb_10_min),
                root.findViewById(R.id.rb_1_hour),
                root.findViewById(R.id.rb_12_hour),
                root.findViewById(R.id.interval_group),
                root.findViewById(R.id.wallpaper_preview));
    }
}
