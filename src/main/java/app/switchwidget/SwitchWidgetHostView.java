/*
 * Launcher widget host that shows a group of four switch tiles and a "more" button. When attached,
 * it registers a receiver for the update action and binds. bindSwitches loads four keys for
 * widgetId from WidgetKeyStore and makes a SwitchPermissionBase for each key through x_2.d. It
 * then inflates a fresh group view whose id is widgetId, binds the tiles and swaps the group into
 * the container. Broadcasts whose WidgetId extra matches trigger a rebind; detaching releases the
 * tiles and unregisters. Because widgetId doubles as the group's view id, releaseSwitches can find
 * the current group.
 */
package app.switchwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.x_2;
import com.model.x.launcher.R;
import com.jallevia.launcher.LauncherKKWidgetHostView;
import com.jallevia.switchwidget.SettingSwitchActivity;
import com.jallevia.switchwidget.SwitchViewImageView;

import switchdata.WidgetKeyStore;

import java.util.ArrayList;

public final class SwitchWidgetHostView extends LauncherKKWidgetHostView {
    /**
     * The same string is used to build the receiver's filter; senders must use this action and a
     * WidgetId extra.
     */
    private static final String WIDGET_UPDATE_ACTION = "com.xmodel.switchwidget.ACTION_SWITCH_WIDGET_UPDATE";

    /**
     * Raw list of switch key strings; bindSwitches reads indices 0 to 3, so the store must return
     * at least four entries.
     */
    private ArrayList widgetKeys;
    private ViewGroup container;
    /**
     * Used both to filter broadcasts and as the view id of the bound switch group.
     */
    private int widgetId = 0;
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(intent==null){
                return;
            }

            // A missing extra reads as 0, so a broadcast without WidgetId only reaches the widget
            // whose id is 0.
            int targetWidgetId = intent.getIntExtra("WidgetId", 0);

            // Only react to updates addressed to this widget
            if(widgetId!=targetWidgetId)
                return;


            final String action = intent.getAction();
            if (TextUtils.equals(action, WIDGET_UPDATE_ACTION)) {
                bindSwitches();
            }
        }
    };


    public SwitchWidgetHostView(Context context, int widgetId) {
        super(context, null);
        this.widgetId = widgetId;
        // The group layout is the frame that holds the switch group; the tiles are bound while
        // the widget is attached.
        container = (ViewGroup) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.switchwidget_groupview, this, false);
        addView(container);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tiles stop following their switches before the receiver goes, so no rebind can happen
        // mid-teardown.
        releaseSwitches();

        if (updateReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; that exception is
            // ignored here.
            try {
                getContext().unregisterReceiver(updateReceiver);
            } catch (java.lang.Exception e) {
            }
        }
    }

    /** Stops the tiles of the current switch group following their switches, if a group is bound. */
    private void releaseSwitches() {
        // Finds the group that bindSwitches tagged with widgetId; it is null before the first
        // bind, so nothing is released then.
        View view = findViewById(widgetId);
        if (view == null) {
            return;
        }
        SwitchViewImageView switchViewImageView1 = (SwitchViewImageView) view.findViewById(R.id.position_1);
        SwitchViewImageView switchViewImageView2 = (SwitchViewImageView) view.findViewById(R.id.position_2);
        SwitchViewImageView switchViewImageView3 = (SwitchViewImageView) view.findViewById(R.id.position_3);
        SwitchViewImageView switchViewImageView4 = (SwitchViewImageView) view.findViewById(R.id.position_4);

        switchViewImageView1.release();
        switchViewImageView2.release();
        switchViewImageView3.release();
        switchViewImageView4.release();
    }

    private void bindSwitches() {
        // The old tiles are released before their group is replaced, so discarded tiles stop
        // following their switches.
        releaseSwitches();
        Context context = getContext();
        widgetKeys = WidgetKeyStore.loadKeys(widgetId,context);
        // Inflated with no parent; it joins the container only after all tiles are bound.
        View view = View.inflate(context, R.layout.switchwidget_switchgroup, null);
        // Lets releaseSwitches find this group on the next rebind or on detach.
        view.setId(widgetId);

        SwitchPermissionBase switchPermissionBase1, switchPermissionBase2, switchPermissionBase3,  switchPermissionBase4;

        // The host's context must be an Activity, or this cast throws ClassCastException.
        switchPermissionBase1 = x_2.d((Activity)context, (String)widgetKeys.get(0));
        switchPermissionBase2 = x_2.d((Activity)context, (String)widgetKeys.get(1));
        switchPermissionBase3 = x_2.d((Activity)context, (String)widgetKeys.get(2));
        switchPermissionBase4 = x_2.d((Activity)context, (String)widgetKeys.get(3));

        SwitchViewImageView switchViewImageView1 = (SwitchViewImageView) view.findViewById(R.id.position_1);
        SwitchViewImageView switchViewImageView2 = (SwitchViewImageView) view.findViewById(R.id.position_2);
        SwitchViewImageView switchViewImageView3 = (SwitchViewImageView) view.findViewById(R.id.position_3);
        SwitchViewImageView switchViewImageView4 = (SwitchViewImageView) view.findViewById(R.id.position_4);
        View switchViewImageViewM = view.findViewById(R.id.more);
        switchViewImageViewM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this widget's id so the settings screen can address this widget.
                Intent intent = new Intent(context, SettingSwitchActivity.class);
                intent.putExtra("WidgetId", widgetId);
                context.startActivity(intent);
            }
        });

        switchViewImageView1.bind(switchPermissionBase1);
        switchViewImageView2.bind(switchPermissionBase2);
        switchViewImageView3.bind(switchPermissionBase3);
        switchViewImageView4.bind(switchPermissionBase4);

        // Clearing first keeps at most one switch group inside the container.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From API 33 a runtime receiver must declare its export state; it is registered as not
        // exported here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(updateReceiver, new IntentFilter(WIDGET_UPDATE_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(updateReceiver, new IntentFilter(WIDGET_UPDATE_ACTION));
        }
        // Binding after registration means an update sent from here on causes another bind.
        bindSwitches();
    }
}
