package ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.model.x.launcher.R;
import com.weather.widget.WeatherHelper;
import com.weather.widget.WeatherRequest;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.data.WeatherInfo;

import calendar.widget.BaseWidgetView;

/**
 * The weather card: the city, the temperature and the sky, and the day's range; the cached
 * weather at first, and a tap opens the weather screen, which updates the card.
 */
public class WeatherWidget extends BaseWidgetView {
    private TextView mCity;
    private TextView mTemperature;
    private TextView mCondition;

    public WeatherWidget(Context context) {
        super(context);
        setOnClickListener(new WeatherClickListener(this));
        // The card shows the cached weather as soon as it is built, before any tap.
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.weather_widget, container, true);
        mCity = container.findViewById(R.id.weather_widget_city);
        mTemperature = container.findViewById(R.id.weather_widget_temperature);
        mCondition = container.findViewById(R.id.weather_widget_condition);
    }

    /** Shows the weather of the place; without weather, asks the user to choose a city. */
    public void bindWeather(WeatherRequest weather, WeatherInfo info) {
        // The city comes from the parsed weather first, then the saved place, and the prompt only
        // when both are null.
        mCity.setText(weather != null ? weather.city : info != null ? info.city : getContext().getString(R.string.weather_choose_city));
        // Without weather the temperature reads "--" and the range line is blank.
        mTemperature.setText(weather == null ? "--" : weather.temperature + "°");
        // The arguments fill weather_condition_range in the order condition, high, low.
        mCondition.setText(weather == null ? "" : getContext().getString(R.string.weather_condition_range, weather.condition, weather.high, weather.low));
    }

    public void updateWeather(WeatherRequest weather, WeatherInfo info) {
        bindWeather(weather, info);
    }

    /** The card's height as a page of the flip card. */
    public void setPageHeight(int height) {
        // A minimum only: content taller than a page still makes the card taller.
        setMinimumHeight(height);
    }

    /** Shows the cached weather. */
    @Override
    public void refresh() {
        android.content.SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(getContext());
        WeatherInfo place = WidgetWeatherActivity.getWeatherInfo(prefs, null);
        // Without a saved place the weather is never parsed, and null goes to bindWeather.
        bindWeather(place == null ? null : WeatherHelper.parseWeather(place, WidgetWeatherActivity.getWeatherData(prefs)), place);
    }

    /** Scales the texts for the larger sizes. */
    protected void setTextScale(float scale) {
        // Sizes are in sp; at scale 1 they are 40, 16 and 13.
        mTemperature.setTextSize(40 * scale);
        mCity.setTextSize(16 * scale);
        mCondition.setTextSize(13 * scale);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.weather_title);
    }
}
