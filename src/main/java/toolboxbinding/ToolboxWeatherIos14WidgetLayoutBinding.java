package toolboxbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/toolbox_weather_ios14_widget_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ToolboxWeatherIos14WidgetLayoutBinding extends ViewDataBinding {
    /**
     * Both fields are null when the layout lacks the matching id.
     */
    public final TextView weatherCity;
    public final TextView weatherNow;

    protected ToolboxWeatherIos14WidgetLayoutBinding(DataBindingComponent component, View root, TextView weatherCity, TextView weatherNow) {
        // Passes 0 observed local fields, because no variables are bound.
        super(component, root, 0);
        this.weatherCity = weatherCity;
        this.weatherNow = weatherNow;
    }
}
