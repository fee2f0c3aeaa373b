package v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.model.x.launcher.R;

/**
 * The binding of layout/layout_wp_preview_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LayoutWpPreviewItemBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final ImageView previewImage;

    public LayoutWpPreviewItemBinding(DataBindingComponent component, View[] roots) {
        // roots must hold at least one view; only roots[0] is used, as the root and for every
        // lookup.
        super(component, roots[0], 0);
        View root = roots[0];
        progressBar = root.findViewById(R.id.progress_bar);
        previewImage = root.findViewById(R.id.preview_image);
    }
}
