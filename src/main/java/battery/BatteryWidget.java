/*
 * Shows the battery percentage, a progress bar and a charging or discharging label. A receiver is
 * registered on attach and unregistered on detach. Each battery broadcast is stored in
 * mLastStatus, and refresh() redraws the views from that stored intent. The base constructor calls
 * initView, so the views exist before any broadcast can arrive.
 */
package battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.model.x.launcher.R;

import calendar.widget.BaseWidgetView;

/**
 * The battery widget: the battery level and whether it is charging, following the system's
 * battery broadcast while the widget is attached.
 */
public class BatteryWidget extends BaseWidgetView {
    /**
     * These view fields are set from initView, which runs inside the base constructor before this
     * class's field initializers. They must stay without initializers, or those initializers would
     * reset them to null.
     */
    private TextView mLevel;
    private TextView mState;
    private ProgressBar mBar;
    /**
     * The latest battery intent; it is null until the first broadcast arrives, and refresh() does
     * nothing until then.
     */
    private Intent mLastStatus;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mLastStatus = intent;
            refresh();
        }
    };

    public BatteryWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.battery_widget, container, true);
        mLevel = container.findViewById(R.id.battery_level);
        mState = container.findViewById(R.id.battery_state);
        mBar = container.findViewById(R.id.battery_bar);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last broadcast at
        // once. Feeding it to the receiver shows the level without waiting for the next change.
        Intent sticky = getContext().registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            mReceiver.onReceive(getContext(), sticky);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The receiver is unregistered on every detach because onAttachedToWindow registers it
        // again on the next attach.
        getContext().unregisterReceiver(mReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void refresh() {
        if (mLastStatus == null) {
            return;
        }
        int scale = mLastStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level is scaled to a percentage, for example level 45 on scale 50 gives 45 * 100 / 50 =
        // 90. A zero or negative scale shows 0 instead of dividing by zero.
        int percent = scale > 0 ? mLastStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        int status = mLastStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery is still plugged in, so it is shown as charging as well.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        mLevel.setText(percent + "%");
        mBar.setProgress(percent);
        mState.setText(charging ? R.string.battery_charging : R.string.battery_discharging);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.battery_widget);
    }
}
