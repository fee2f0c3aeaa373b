package com.jallevia.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.switchwidget.SwitchPermissionBase;

/**
 * One tile of the switch widget: shows its switch's state and toggles it on a tap.
 */
public class SwitchViewImageView extends ImageView implements View.OnClickListener {
    private SwitchPermissionBase mSwitch;

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the switch and follows its state until release(). */
    public void bind(SwitchPermissionBase switchBase) {
        // Binding again replaces the switch held here.
        mSwitch = switchBase;
        switchBase.bindIcon(this);
        setContentDescription(switchBase.getTitle());
        setOnClickListener(this);
    }

    /** Stops following the switch's state. */
    public void release() {
        // A second call, or a call before bind(), does nothing.
        if (mSwitch != null) {
            mSwitch.refresh();
            mSwitch = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap after release() does nothing, because the switch has been cleared.
        if (mSwitch != null) {
            mSwitch.stop();
        }
    }
}
