package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/layout_wp_preview_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LayoutWpPreviewItemBinding extends ViewDataBinding {
    public LayoutWpPreviewItemBinding(DataBindingComponent component, View[] roots) {
        super(component, roots[0], 0);
    }
}
