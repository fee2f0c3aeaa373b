package androidx.appcompat.widget;

import calendar.widget.OsCalendarWidget4x2;

/**
 * The app's own deferred task on a target, chosen by kind: 5 loads the 4x2 calendar's events.
 */
public final class u_2 implements Runnable {
    private final Object target;
    private final int kind;

    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Any other kind does nothing; for kind 5 the target must be an OsCalendarWidget4x2.
     */
    @Override
    public void run() {
        if (kind == 5) {
            OsCalendarWidget4x2.loadEvents((OsCalendarWidget4x2) target);
        }
    }
}
