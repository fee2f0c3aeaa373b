/*
 * Declares the binding of one preview image item, holding its image and delete button, and offers
 * inflate to create one through DataBindingUtil. The abstract class only stores the views it is
 * given. WallpaperWallPreviewImageItemBindingImpl finds them under the root.
 */
package wallbinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import com.model.x.launcher.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/wallpaper_wall_preview_image_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class WallpaperWallPreviewImageItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final View deleteButton;

    protected WallpaperWallPreviewImageItemBinding(DataBindingComponent component, View root, ImageView image, View deleteButton) {
        super(component, root, 0);
        this.image = image;
        this.deleteButton = deleteButton;
    }

    /**
     * Passes false so the new root is not added to parent; parent only supplies layout params. The
     * concrete type returned is whatever DataBindingUtil maps this layout to.
     */
    public static WallpaperWallPreviewImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_wall_preview_image_item, parent, false);
    }
}
