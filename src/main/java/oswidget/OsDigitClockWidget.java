package oswidget;

import android.content.Context;

import com.model.x.launcher.R;
import com.weather.widget.LiuDigtalClock;

import calendar.widget.BaseWidgetView;

/**
 * The digit clock widget (8093, 8101): the time in one row with the weather of the chosen place
 * (LiuDigtalClock); a tap opens the weather screen.
 */
public class OsDigitClockWidget extends BaseWidgetView {
    private LiuDigtalClock clock;

    public OsDigitClockWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Built in code with no attributes and added to the card's container.
        clock = new LiuDigtalClock(getContext(), null);
        container.addView(clock);
    }

    /** Shows the cached weather, as the weather screen last got it. */
    @Override
    public void refresh() {
        clock.showCachedWeather();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.os_digital_clock);
    }
}
