package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;

/**
 * A tap on a screen's background; kind 1 closes the screen (an Activity), kind 2 (the sidebar's
 * settings icon) opens the sidebar editor.
 */
public final class RootClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public RootClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 1 needs target to be an Activity, or the cast throws.
        if (kind == 1) {
            ((Activity) target).finish();
        } else if (kind == 2) {
            // The night-mode setting is passed to the editor as "isDark".
            v.getContext().startActivity(new Intent(v.getContext(), SidebarEditActivity.class)
                    .putExtra("isDark", SettingData.getNightModeEnable(v.getContext())));
        }
    }
}
