/*
 * Resource target that shows a loaded drawable as the background of a toolbox wallpaper item's
 * preview.
 */
package com.welrovan.toolboxlib.views;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import target.ViewResourceTarget;

import toolboxbinding.ToolboxWallpaperItemBinding;

import transition.ResourceTransition;

public final class ToolboxBackgroundTarget extends ViewResourceTarget {
    final ToolboxWallpaperItemBinding holder;

    /**
     * Left empty, so clearing the target leaves the preview background as it is.
     */
    @Override
    protected final void onCleared() {
    }

    /**
     * A failed load also changes nothing; the previous background stays.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        // The cast assumes the load produced a Drawable; any other type throws ClassCastException.
        Drawable drawable = (Drawable) obj;
        holder.preview.setBackgroundDrawable(drawable);
    }

    /**
     * The TextView goes to the superclass as the target view; the binding supplies the preview
     * that receives the drawable.
     */
    ToolboxBackgroundTarget(ToolboxWallpaperItemBinding binding, TextView textView) {
        super(textView);
        holder = binding;
    }
}
