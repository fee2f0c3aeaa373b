package toolboxbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_theme_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxThemeLayoutBinding extends ViewDataBinding {
    public final LinearLayout items;

    protected ToolboxThemeLayoutBinding(DataBindingComponent component, View root, LinearLayout items) {
        // Passes 0 observed local fields, because no variables are bound.
        super(component, root, 0);
        this.items = items;
    }
}
