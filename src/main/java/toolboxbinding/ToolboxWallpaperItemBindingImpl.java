package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxWallpaperItemBindingImpl extends ToolboxWallpaperItemBinding {
    public ToolboxWallpaperItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
