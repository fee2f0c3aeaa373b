/*
 * Wraps an ImageView so that a preview load delivers a Bitmap rather than a Drawable. Each
 * toTarget call builds a new Glide target on the same view. A successful load is converted by
 * toBitmap and passed to onBitmapReady. A failure goes to onLoadFailed, which does nothing unless
 * overridden. Clearing the load leaves the view untouched.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * A theme preview load that hands the image on as a bitmap (onBitmapReady); toTarget gives the
 * Glide target to load into.
 */
public abstract class PreviewImageTarget {
    private final ImageView mView;

    public PreviewImageTarget(ImageView view) {
        mView = view;
    }

    protected abstract void onBitmapReady(@Nullable Bitmap bitmap);

    public void onLoadFailed(@Nullable Drawable drawable) {
    }

    public Target<Drawable> toTarget() {
        return new CustomViewTarget<ImageView, Drawable>(mView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                onBitmapReady(toBitmap(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                PreviewImageTarget.this.onLoadFailed(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        };
    }

    /**
     * A BitmapDrawable's own bitmap is returned, shared with the drawable.
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size. A missing
        // size of -1 is raised to 1, so a plain color drawable becomes a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // The bounds must match the bitmap, or the draw paints the wrong area.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
