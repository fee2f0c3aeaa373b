/*
 * Adapts Glide's ImageView target so loads arrive with the transition wrapped in
 * ResourceTransition. Glide's callback wraps the transition and calls the Object overload. That
 * overload casts to Drawable and passes it to the Drawable overload, which unwraps the transition
 * and lets the base class set the image.
 */
package target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ResourceTransition;

/**
 * Glide's image view target in the app's terms: the loaded image comes to
 * onResourceReady(Object, ResourceTransition), which shows it.
 */
public class ImageTarget extends DrawableImageViewTarget {
    public ImageTarget(ImageView view) {
        super(view);
    }

    public void onResourceReady(Object resource, ResourceTransition transition) {
        onResourceReady((Drawable) resource, transition);
    }

    public void onResourceReady(Drawable resource, ResourceTransition transition) {
        super.onResourceReady(resource, transition.transition);
    }

    /**
     * Final, so subclasses override one of the two overloads above instead.
     */
    @Override
    public final void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
        onResourceReady((Object) resource, new ResourceTransition(transition));
    }
}
