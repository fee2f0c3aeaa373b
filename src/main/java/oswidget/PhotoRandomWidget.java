package oswidget;

import android.content.Context;

import com.model.x.launcher.R;

import java.util.Random;

/**
 * The random photo widget: one of the device's photos picked at random; a tap picks another.
 */
public class PhotoRandomWidget extends OsGalleryWidget {
    private Random mRandom;

    public PhotoRandomWidget(Context context) {
        super(context, 0);
    }

    @Override
    protected int nextIndex(int current, int count) {
        // Created here, not at the field. The superclass constructor's refresh calls this before
        // this class's fields are set.
        if (mRandom == null) {
            mRandom = new Random();
        }
        if (count < 2) {
            return 0;
        }
        if (current < 0) {
            return mRandom.nextInt(count);
        }
        int next = mRandom.nextInt(count - 1);
        // Skips current, so a tap always changes the photo. With count 5 and current 2, the values
        // 0..3 map to 0, 1, 3, 4.
        return next >= current ? next + 1 : next;
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.photo_random);
    }
}
