/*
 * Holds the image, text and wrap views of a toolbox item as final fields, so callers need no
 * lookups. The subclass finds the views in root and passes them in. The 0 given to the base
 * constructor declares no observed local fields.
 */
package toolboxbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.welrovan.toolboxlib.views.ToolboxWrapView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_item_view, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxItemViewBinding extends ViewDataBinding {
    public final ImageView toolBoxItemIv;
    public final TextView toolBoxItemTv;
    public final ToolboxWrapView toolBoxWrapView;

    protected ToolboxItemViewBinding(DataBindingComponent component, View root, ImageView toolBoxItemIv, TextView toolBoxItemTv, ToolboxWrapView toolBoxWrapView) {
        super(component, root, 0);
        this.toolBoxItemIv = toolBoxItemIv;
        this.toolBoxItemTv = toolBoxItemTv;
        this.toolBoxWrapView = toolBoxWrapView;
    }
}
