package wallbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class WallpaperWallPreviewLayoutBindingImpl extends WallpaperWallPreviewLayoutBinding {
    public WallpaperWallPreviewLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
