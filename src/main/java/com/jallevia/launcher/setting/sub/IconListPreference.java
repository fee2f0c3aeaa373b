package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.model.x.launcher.R;

/**
 * A list preference that shows a colour swatch of its current choice. An entry value that is a
 * number reaches the change listener as an Integer (a colour), any other as a String.
 */
public class IconListPreference extends ListPreference {
    private int mPreviewColor;
    private ImageView mPreview;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.pref_color_preview);
    }

    /**
     * Only stores the colour; refreshPreviewColor must follow to show it.
     */
    public void setmPreviewColor(int color) {
        mPreviewColor = color;
    }

    public void refreshPreviewColor() {
        // Null until the row is first bound; onBindView then shows the stored colour.
        if (mPreview != null) {
            mPreview.setImageDrawable(new ColorDrawable(mPreviewColor));
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mPreview = view.findViewById(R.id.color_preview);
        refreshPreviewColor();
    }

    @Override
    public boolean callChangeListener(Object newValue) {
        // For example, "-16777216" reaches the listener as the Integer -16777216. Digits beyond
        // the int range throw NumberFormatException.
        if (newValue instanceof String && ((String) newValue).matches("-?\\d+")) {
            return super.callChangeListener(Integer.valueOf((String) newValue));
        }
        return super.callChangeListener(newValue);
    }
}
