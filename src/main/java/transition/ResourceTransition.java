package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's transition of a loaded image onto its view, as the app's targets receive it.
 */
public final class ResourceTransition {
    /**
     * May be null, because Glide can deliver an image without a transition.
     */
    public final Transition<? super Drawable> transition;

    public ResourceTransition(Transition<? super Drawable> transition) {
        this.transition = transition;
    }
}
