// Stand-in for AOSP's colour-picker preference (com.android.colorpicker, on no registry): it
// offers a few colours and keeps the one picked as an int.
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;

public class ColorPickerPreference extends Preference {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835};
    private static final String[] NAMES = {"White", "Black", "Red", "Blue", "Green", "Yellow"};

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext()).setTitle(getTitle()).setItems(NAMES, (dialog, which) -> {
            if (callChangeListener(COLORS[which])) {
                persistInt(COLORS[which]);
            }
        }).show();
    }
}
