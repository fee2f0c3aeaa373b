package wallbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class WallpaperWallPreviewImageItemBindingImpl extends WallpaperWallPreviewImageItemBinding {
    public WallpaperWallPreviewImageItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
