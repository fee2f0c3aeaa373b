package androidx.activity;

import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.model.x.launcher.R;

import prefs.LauncherPrefs;

/**
 * The app's own background work for a target, chosen by kind: 10 reads the sidebar's card list
 * ahead of its first showing, so the cards are built without waiting on the disk.
 */
public final class f_2 implements Runnable {
    private final Object target;
    private final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 10) {
            SidebarLayoutCustom sidebar = (SidebarLayoutCustom) target;
            // The target must be a SidebarLayoutCustom; the string read is not kept.
            LauncherPrefs.get(sidebar.getContext()).getString(R.string.sidebar_list_cfg, "sidebar_pref_name", "sidebar_list_cfg");
        }
    }
}
