/*
 * Binds four tiles to the first four keys of WidgetKeyStore.DEFAULT_KEYS. refresh runs on each
 * attach and releases every tile before binding it again, and detaching releases all four.
 */
package oswidget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.android.billingclient.api.x_2;
import com.jallevia.switchwidget.SwitchViewImageView;
import com.model.x.launcher.R;

import calendar.widget.BaseWidgetView;
import switchdata.WidgetKeyStore;

/**
 * The OS switch widget: the four default switches as tiles on a 2x2 card; a tap toggles one.
 * The tiles follow their switches while the widget is attached.
 */
public class OsSwitchWidget extends BaseWidgetView {
    private static final int[] TILES = {R.id.position_1, R.id.position_2, R.id.position_3, R.id.position_4};

    public OsSwitchWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.os_switch_widget, container, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow: refresh binds the tiles there, and every tile is released
        // here.
        for (int id : TILES) {
            ((SwitchViewImageView) container.findViewById(id)).release();
        }
    }

    @Override
    public void refresh() {
        // Keys are split on ';' and paired with TILES by index, so DEFAULT_KEYS must hold at least
        // four keys.
        String[] keys = WidgetKeyStore.DEFAULT_KEYS.split(";");
        for (int i = 0; i < TILES.length; i++) {
            SwitchViewImageView tile = container.findViewById(TILES[i]);
            tile.release();
            // The cast requires the widget's context to be an Activity.
            tile.bind(x_2.d((Activity) getContext(), keys[i]));
        }
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.os_switch);
    }
}
