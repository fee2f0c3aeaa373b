package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_theme_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxThemeLayoutBinding extends ViewDataBinding {
    protected ToolboxThemeLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
