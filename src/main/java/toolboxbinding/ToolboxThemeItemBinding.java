package toolboxbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_theme_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxThemeItemBinding extends ViewDataBinding {
    /**
     * A plain View, so any view class in the layout fits it.
     */
    public final View preview;
    public final TextView title;

    protected ToolboxThemeItemBinding(DataBindingComponent component, View root, View preview, TextView title) {
        // Passes 0 observed local fields, because no variables are bound.
        super(component, root, 0);
        this.preview = preview;
        this.title = title;
    }
}
