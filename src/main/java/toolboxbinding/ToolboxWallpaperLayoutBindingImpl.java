/*
 * Binds items to the view with id row_items in root. A missing id leaves items null.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxWallpaperLayoutBindingImpl extends ToolboxWallpaperLayoutBinding {
    public ToolboxWallpaperLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.row_items));
    }
}
