/*
 * Lists the six switch keys as a multiple-choice list with their titles and checks the ones
 * already stored for the widget. On OK it saves the checked keys in KEYS order, broadcasts an
 * update for that widget within this package and closes.
 */
package com.jallevia.switchwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.android.billingclient.api.x_2;
import com.model.x.launcher.R;

import java.util.ArrayList;

import switchdata.WidgetKeyStore;

/**
 * Picks the four tiles of a switch widget (extra "WidgetId"); OK stores them and tells the widget.
 */
public class SettingSwitchActivity extends Activity {
    /**
     * List position i stands for KEYS[i], both when the titles are built and when the checks are
     * read back.
     */
    static final String[] KEYS = {"airplane", "autosync", "bluetooth", "brightness", "gps", "apn"};

    private ListView mList;
    private Button mOk;
    private int mWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_setting_activity);
        // Without the extra, the id is 0.
        mWidgetId = getIntent().getIntExtra("WidgetId", 0);
        String[] titles = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            titles[i] = x_2.d(this, KEYS[i]).getTitle();
        }
        mList = findViewById(R.id.switch_list);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        ArrayList keys = WidgetKeyStore.loadKeys(mWidgetId, this);
        for (int i = 0; i < KEYS.length; i++) {
            // Stored keys that are not in KEYS are ignored.
            mList.setItemChecked(i, keys.contains(KEYS[i]));
        }
        mOk = findViewById(R.id.ok);
        // OK is enabled only while exactly four rows are checked; this check runs only on a tap,
        // not when the screen opens.
        mList.setOnItemClickListener((parent, view, position, id) -> mOk.setEnabled(mList.getCheckedItemCount() == 4));
        mOk.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            SparseBooleanArray checked = mList.getCheckedItemPositions();
            // The order follows KEYS, not the order of tapping: ticking gps before airplane still
            // stores airplane first.
            for (int i = 0; i < KEYS.length; i++) {
                if (checked.get(i)) {
                    chosen.add(KEYS[i]);
                }
            }
            WidgetKeyStore.saveKeys(mWidgetId, this, chosen);
            sendBroadcast(new Intent("com.xmodel.switchwidget.ACTION_SWITCH_WIDGET_UPDATE")
                    .setPackage(getPackageName()).putExtra("WidgetId", mWidgetId));
            finish();
        });
    }
}
