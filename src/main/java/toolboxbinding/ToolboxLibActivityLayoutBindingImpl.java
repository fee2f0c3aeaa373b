/*
 * Finds the four views by id in root. A view of a class other than its field's type throws
 * ClassCastException here, and a missing id gives null.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxLibActivityLayoutBindingImpl extends ToolboxLibActivityLayoutBinding {
    public ToolboxLibActivityLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.app_manager_list),
                root.findViewById(R.id.phone_manager_list),
                root.findViewById(R.id.theme_wallpaper_container));
    }
}
