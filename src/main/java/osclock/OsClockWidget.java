package osclock;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.jallevia.launcher.databinding.ClockWidgetIosBinding;
import com.jallevia.widget.clock.ClockView;
import com.model.x.launcher.R;

import calendar.widget.BaseWidgetView;

/**
 * The 2x2 clock widget of the workspace: an analog clock on the card.
 */
public class OsClockWidget extends BaseWidgetView {
    protected ClockView clock;

    public OsClockWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Subclasses change only the layout through inflateClock; updating the clock stays here.
        clock = inflateClock(LayoutInflater.from(getContext()));
    }

    /** Puts the widget's layout on the card and gives its clock. */
    protected ClockView inflateClock(LayoutInflater inflater) {
        // attachToRoot is true, so the layout is added to container and the binding still gives
        // its clock.
        ClockWidgetIosBinding binding = DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios, container, true);
        return binding.clock;
    }

    @Override
    public void refresh() {
        clock.onTimeChange();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.os_clock);
    }

    /** Redraws the clock with the current time. */
    public static void refresh(OsClockWidget widget) {
        widget.refresh();
    }
}
