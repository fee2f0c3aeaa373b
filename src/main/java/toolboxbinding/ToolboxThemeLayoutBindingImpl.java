/*
 * Binds items to the view with id row_items in root. That view must be a LinearLayout, or
 * construction fails.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxThemeLayoutBindingImpl extends ToolboxThemeLayoutBinding {
    public ToolboxThemeLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.row_items));
    }
}
