/*
 * Resource target that places a loaded drawable as the background of a toolbox theme item's
 * preview.
 */
package com.welrovan.toolboxlib.views;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import target.ViewResourceTarget;

import toolboxbinding.ToolboxThemeItemBinding;

import transition.ResourceTransition;

public final class ToolboxItemTarget extends ViewResourceTarget {
    final ToolboxThemeItemBinding holder;

    /**
     * Empty, so clearing the target keeps whatever background the preview already had.
     */
    @Override
    protected final void onCleared() {
    }

    /**
     * A failed load does not touch the preview either.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        // The cast assumes a Drawable; any other resource type throws ClassCastException.
        Drawable drawable = (Drawable) obj;
        holder.preview.setBackgroundDrawable(drawable);
    }

    /**
     * The superclass gets the TextView as its target view; the theme item binding provides the
     * preview to update.
     */
    ToolboxItemTarget(ToolboxThemeItemBinding binding, TextView textView) {
        super(textView);
        holder = binding;
    }
}
