package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_item_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxItemViewBinding extends ViewDataBinding {
    protected ToolboxItemViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
