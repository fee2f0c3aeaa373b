/*
 * Reuses OsClockWidget and changes only the inflated layout; refresh keeps driving the clock
 * returned here.
 */
package osclock;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.jallevia.launcher.databinding.ClockWidgetIos4x2Binding;
import com.jallevia.widget.clock.ClockView;
import com.model.x.launcher.R;

/**
 * The 4x2 clock widget: the analog clock beside the date.
 */
public class OsClockWidget4x2 extends OsClockWidget {

    public OsClockWidget4x2(Context context) {
        super(context);
    }

    @Override
    protected ClockView inflateClock(LayoutInflater inflater) {
        // Attached to the inherited container; the layout needs a view bound as clock.
        ClockWidgetIos4x2Binding binding = DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios_4x2, container, true);
        return binding.clock;
    }
}
