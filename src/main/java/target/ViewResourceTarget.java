/*
 * An abstract Glide view target that passes a loaded drawable, with its transition wrapped in
 * ResourceTransition, to the Object overload that subclasses implement. It routes clearing to
 * onCleared. Both Glide callbacks are final, so subclasses handle only these two.
 */
package target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ResourceTransition;

/**
 * Glide's view target in the app's terms: the loaded image comes to onResourceReady, a cleared
 * load to onCleared.
 */
public abstract class ViewResourceTarget extends CustomViewTarget<View, Drawable> {

    public ViewResourceTarget(View view) {
        super(view);
    }

    protected abstract void onCleared();

    /**
     * On Glide's path the resource is the loaded Drawable, and the wrapped transition may be null.
     */
    public abstract void onResourceReady(Object resource, ResourceTransition transition);

    @Override
    protected final void onResourceCleared(@Nullable Drawable placeholder) {
        onCleared();
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        onResourceReady((Object) resource, new ResourceTransition(transition));
    }
}
