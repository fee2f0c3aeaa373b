/*
 * Keeps the ids of the device's images, newest first, and shows the one at current. refresh
 * queries MediaStore for the ids and picks the starting index with nextIndex(-1, count). Each tap
 * then advances with nextIndex and decodes the chosen image at reduced size. An empty id list
 * turns a tap into a permission request.
 */
package oswidget;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.model.x.launcher.R;

import java.io.InputStream;
import java.util.ArrayList;

import calendar.widget.BaseWidgetView;

/**
 * The gallery widget (2x2, 4x2 and 4x4): the device's photos, newest first, one at a time; a tap
 * shows the next. Without photos it says so, and a tap asks for the permission to read them.
 */
public class OsGalleryWidget extends BaseWidgetView implements View.OnClickListener {
    private ImageView mImage;
    private View mEmpty;
    protected final ArrayList<Long> photoIds = new ArrayList<>();
    protected int current;

    public OsGalleryWidget(Context context, long itemId) {
        super(context);
        // Runs after the superclass constructor, when photoIds has been initialized; showPhoto
        // also needs mImage and mEmpty, which initView sets.
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.photo_widget, container, true);
        mImage = container.findViewById(R.id.photo_image);
        mEmpty = container.findViewById(R.id.photo_empty);
        container.setOnClickListener(this);
    }

    /** The photo to show after the one at current, of count. */
    protected int nextIndex(int current, int count) {
        // Callers pass a count above zero only. With count 3, current 2 wraps to 0, and the
        // starting value -1 gives 0, the newest photo.
        return (current + 1) % count;
    }

    @Override
    public void onClick(View v) {
        if (photoIds.isEmpty()) {
            // From Android 13 (TIRAMISU), image access needs READ_MEDIA_IMAGES instead of the
            // storage read permission.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            launcher.mPermissionReqBaseView = this;
            launcher.requestPermissions(new String[]{permission}, 3002);
            return;
        }
        current = nextIndex(current, photoIds.size());
        showPhoto();
    }

    @Override
    public void refresh() {
        photoIds.clear();
        // Sorted by DATE_ADDED descending, so index 0 is the newest image. A SecurityException
        // from the query is a RuntimeException, so it is caught below and leaves the list empty.
        try (Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                photoIds.add(c.getLong(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        current = photoIds.isEmpty() ? 0 : nextIndex(-1, photoIds.size());
        showPhoto();
    }

    private void showPhoto() {
        Bitmap photo = photoIds.isEmpty() ? null : decode(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoIds.get(current)));
        mImage.setImageBitmap(photo);
        // The empty view also shows when decoding fails, not only when no ids were found.
        mEmpty.setVisibility(photo == null ? VISIBLE : GONE);
    }

    /** The photo, scaled down by powers of two to about 512 pixels; null when it can't be read. */
    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // bitmap is made. The stream is used up by then, so it is opened again for the
                // real decode.
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample size while halving would still leave 512 pixels or more. A
            // 4000x3000 image stops at 4 (4000/8 = 500) and decodes to 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 512) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.os_gallery);
    }
}
