package oswidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jallevia.launcher.DigitalClock;
import com.model.x.launcher.R;

import calendar.widget.BaseWidgetView;

/**
 * The 2x2 digital clock widget: hours and minutes above the date, both following the time.
 */
public class OsDigitalClockWidget extends BaseWidgetView {
    protected DigitalClock time;

    public OsDigitalClockWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.os_digital_clock_widget, container, true);
        time = container.findViewById(R.id.digital_time);
    }

    /** Scales the time and the date for the larger sizes. */
    protected void setTextScale(float scale) {
        // Sizes are in sp. At 1.5 they are 60 and 21; at 2 they are 80 and 28. Subclass
        // constructors call this, so time must already be found.
        time.setTextSize(40 * scale);
        ((TextView) container.findViewById(R.id.date)).setTextSize(14 * scale);
    }

    @Override
    public void refresh() {
        time.onTimeChange();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.os_digital_clock);
    }
}
