package graphics;

import android.content.Context;
import android.widget.ImageView;

import com.jallevia.launcher.drawable.BezierRoundCornerDrawable;

/**
 * What a store image shows while it loads: a grey rounded card.
 */
public class LoadingPlaceholder extends BezierRoundCornerDrawable {
    public LoadingPlaceholder(Context context) {
        // Alpha FF, so the grey is opaque.
        setColor(0xFFE0E0E0);
        // Radius is 8 dp: 24 pixels at density 3.
        setRadius(8 * context.getResources().getDisplayMetrics().density);
    }

    public LoadingPlaceholder(ImageView view) {
        this(view.getContext());
    }
}
