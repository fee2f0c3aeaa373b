package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxThemeItemBindingImpl extends ToolboxThemeItemBinding {
    public ToolboxThemeItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
