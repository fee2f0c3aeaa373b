package photoframe;

import android.content.Context;

import com.model.x.launcher.R;

import oswidget.OsGalleryWidget;

/**
 * The photo frame widget: the device's photos, one at a time, in a white frame.
 */
public class PhotoFrameWidget extends OsGalleryWidget {

    public PhotoFrameWidget(Context context, int itemId) {
        super(context, itemId);
        // 10 dp in pixels: at density 3 this gives 30 px on each side.
        int border = Math.round(10 * getResources().getDisplayMetrics().density);
        // Set after super(), once the photo layout holding photo_frame is inflated.
        container.findViewById(R.id.photo_frame).setPadding(border, border, border, border);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.photo_frame);
    }
}
