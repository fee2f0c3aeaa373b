package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's own adapter base for rows whose content view is made apart from their holder.
 */
public abstract class ContentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View onCreateContentView(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView);

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Final: subclasses make the content view first, then wrap it in a holder; viewType is not
        // passed on.
        return onCompatCreateViewHolder(onCreateContentView(parent));
    }
}
