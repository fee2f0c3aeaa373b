package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxThemeLayoutBindingImpl extends ToolboxThemeLayoutBinding {
    public ToolboxThemeLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
