/*
 * Ties three tiles to the system ringer mode. A broadcast receiver, registered only while the
 * widget is attached, calls refresh whenever the mode changes, and refresh selects the tile whose
 * index equals the current mode. A tap sets the mode from the tapped tile's index and then
 * refreshes.
 */
package oswidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.model.x.launcher.R;

import calendar.widget.BaseWidgetView;

/**
 * The notify control widget: how the phone tells of calls and notifications (sound, vibrate or
 * silent). The current mode is marked; a tap on another switches to it. Where silencing needs
 * the do-not-disturb access, the system screen that grants it opens instead.
 */
public class NotifyControlWidget extends BaseWidgetView implements View.OnClickListener {
    /**
     * The order matters: the indexes match AudioManager's RINGER_MODE_SILENT (0),
     * RINGER_MODE_VIBRATE (1) and RINGER_MODE_NORMAL (2), so onClick passes each index directly as
     * a mode.
     */
    private static final int[] CHOICES = {R.id.ringer_silent, R.id.ringer_vibrate, R.id.ringer_sound};
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public NotifyControlWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.notify_control_widget, container, true);
        for (int id : CHOICES) {
            container.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach. The two calls must stay paired, because
        // unregistering a receiver that is not registered throws.
        getContext().registerReceiver(mReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        // Refreshes once here, because mode changes made while the widget was detached reached no
        // receiver.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        for (int mode = 0; mode < CHOICES.length; mode++) {
            if (CHOICES[mode] == v.getId()) {
                try {
                    audio.setRingerMode(mode);
                } catch (SecurityException e) {
                    getContext().startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                }
            }
        }
        // Refreshes after every tap, including when the mode stayed the same because the settings
        // screen opened instead.
        refresh();
    }

    @Override
    public void refresh() {
        int mode = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        for (int i = 0; i < CHOICES.length; i++) {
            container.findViewById(CHOICES[i]).setSelected(i == mode);
        }
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.notify_control);
    }
}
