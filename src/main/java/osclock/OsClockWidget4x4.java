/*
 * Reuses OsClockWidget with the 4x4 layout: initView stores the clock returned here, and refresh
 * redraws that clock.
 */
package osclock;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.jallevia.launcher.databinding.ClockWidgetIos4x4Binding;
import com.jallevia.widget.clock.ClockView;
import com.model.x.launcher.R;

/**
 * The 4x4 clock widget: a large analog clock above the date.
 */
public class OsClockWidget4x4 extends OsClockWidget {

    public OsClockWidget4x4(Context context) {
        super(context);
    }

    @Override
    protected ClockView inflateClock(LayoutInflater inflater) {
        // Attached directly into the inherited container; the layout must hold a view bound as
        // clock.
        ClockWidgetIos4x4Binding binding = DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios_4x4, container, true);
        return binding.clock;
    }
}
