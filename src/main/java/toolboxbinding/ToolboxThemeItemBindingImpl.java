/*
 * Finds preview and title by id in the inflated root and passes them on. An absent id yields null.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxThemeItemBindingImpl extends ToolboxThemeItemBinding {
    public ToolboxThemeItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.preview),
                root.findViewById(R.id.title));
    }
}
