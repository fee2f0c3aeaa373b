/*
 * Finds preview and title by id in root. The title view must be a TextView, or this constructor
 * call throws.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxWallpaperItemBindingImpl extends ToolboxWallpaperItemBinding {
    public ToolboxWallpaperItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.preview),
                root.findViewById(R.id.title));
    }
}
