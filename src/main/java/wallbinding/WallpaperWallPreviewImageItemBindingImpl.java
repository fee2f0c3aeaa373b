/*
 * Builds the image item binding by finding the image and delete button by id under the root and
 * handing them to the abstract base, which stores them.
 */
package wallbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class WallpaperWallPreviewImageItemBindingImpl extends WallpaperWallPreviewImageItemBinding {
    public WallpaperWallPreviewImageItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.image),
                root.findViewById(R.id.delete_button));
    }
}
