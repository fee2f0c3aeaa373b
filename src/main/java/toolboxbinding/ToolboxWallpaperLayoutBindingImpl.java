package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxWallpaperLayoutBindingImpl extends ToolboxWallpaperLayoutBinding {
    public ToolboxWallpaperLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
