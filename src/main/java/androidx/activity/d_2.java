package androidx.activity;

import com.jallevia.launcher.guide.ThemeSelectFragment;

/**
 * The app's own deferred task on a target, chosen by kind: 3 loads the theme guide's previews.
 */
public final class d_2 implements Runnable {
    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Any other kind does nothing; for kind 3 the target must be a ThemeSelectFragment.
     */
    @Override
    public void run() {
        if (kind == 3) {
            ThemeSelectFragment.loadPreviewData((ThemeSelectFragment) target);
        }
    }
}
