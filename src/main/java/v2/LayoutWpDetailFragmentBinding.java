package v2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/layout_wp_detail_fragment, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public class LayoutWpDetailFragmentBinding extends ViewDataBinding {
    public LayoutWpDetailFragmentBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
    }
}
