// Stand-in for the Taboola SDK (not served here): a content unit. No news service can be had
// here, so every fetch fails, as it would offline.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

/** Shows the service's content for its placement; the listener hears how a fetch ended. */
public class TBLClassicUnit extends FrameLayout {
    TBLClassicListener listener;

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fetchContent() {
        post(() -> {
            if (listener != null) {
                listener.onAdReceiveFail("no news service");
            }
        });
    }

    public void refresh() {
        fetchContent();
    }
}
