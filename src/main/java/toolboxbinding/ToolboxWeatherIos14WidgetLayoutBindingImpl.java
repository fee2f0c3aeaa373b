/*
 * Finds the city and current-weather text views by id in root and passes them in that order. A
 * missing id leaves its field null.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ToolboxWeatherIos14WidgetLayoutBindingImpl extends ToolboxWeatherIos14WidgetLayoutBinding {
    public ToolboxWeatherIos14WidgetLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.toolbox_weather_city), root.findViewById(R.id.toolbox_weather_now));
    }
}
