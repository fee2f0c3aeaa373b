package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolboxWeatherIos14WidgetLayoutBindingImpl extends ToolboxWeatherIos14WidgetLayoutBinding {
    public ToolboxWeatherIos14WidgetLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
