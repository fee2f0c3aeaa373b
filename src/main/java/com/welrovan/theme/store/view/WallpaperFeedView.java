/*
 * Filters the wallpapers StorePathConfig loads down to one category tag and shows them in a
 * two-column grid. setup attaches the layout manager and the adapter, which is created with the
 * view, so setup must run before loadData can show anything. After each reload the refresh is
 * handed to WallpaperFeedRefreshEffect, and getFeedAdapter exposes the same adapter. Each bind
 * refreshes the item's like state and count, and a tap passes the prime rate check before the
 * detail opens.
 */
package com.welrovan.theme.store.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;

import java.util.ArrayList;

import adapter.PrimeRateProvider;
import model.StoreItem;
import store.StorePathConfig;
import v2.WallpaperFeedItemViewBinding;
import v2.WallpaperLatestViewListBinding;

/**
 * The store's wallpaper feed: a two-column grid of the catalogue's wallpapers (of one category,
 * when setup names one), each with its like; a tap opens the wallpaper's detail.
 */
public class WallpaperFeedView extends FrameLayout {
    private final WallpaperLatestViewListBinding mBinding;
    /**
     * The filtered list the adapter reads; loadData clears and refills it in place.
     */
    private final ArrayList<StoreItem> mItems = new ArrayList<>();
    private final FeedAdapter mAdapter = new FeedAdapter();
    /**
     * Null keeps every wallpaper.
     */
    private String mCategory;

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wallpaper_latest_view_list, this, true);
    }

    /** Shows the wallpapers of the category, or all of them for null. */
    public void setup(String category) {
        mCategory = category;
        // Each call sets a new GridLayoutManager.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        mItems.clear();
        for (StoreItem item : StorePathConfig.loadWallpapers()) {
            // An item matches when any of its category tags equals the category.
            if (mCategory == null || item.categoryTags.contains(mCategory)) mItems.add(item);
        }
        // The list is rebuilt before the refresh starts, so the refresh sees the new items.
        new WallpaperFeedRefreshEffect(this).refresh();
    }

    public RecyclerView.Adapter<?> getFeedAdapter() {
        return mAdapter;
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final WallpaperFeedItemViewBinding binding;

        Holder(WallpaperFeedItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class FeedAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.wallpaper_feed_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            StoreItem item = mItems.get(position);
            WallpaperFeedItemViewBinding binding = holder.binding;
            binding.primeTag.setVisibility(item.showPrimeBadge ? VISIBLE : GONE);
            // The liked state and like count are read on each bind and written back onto the item.
            item.liked = StorePathConfig.isWallpaperLiked(getContext(), item.key);
            binding.likeIcon.setImageResource(item.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
            item.likes = StorePathConfig.getWallpaperLikeCount(getContext(), item);
            binding.likeCount.setText(String.valueOf(item.likes));
            // An empty thumbnail address skips the load; a non-empty one goes to a
            // FeedBackgroundTarget built with this item's binding.
            if (!item.wallpaperThumbUri.isEmpty()) {
                Glide.with(WallpaperFeedView.this).load(item.wallpaperThumbUri)
                        .into(new FeedBackgroundTarget(WallpaperFeedView.this, binding, binding.wallpaperImage));
            }
            binding.wallpaperImage.setOnClickListener(v -> {
                // The same gate as the search's: the prime rate dialog, when shown, stops here.
                Context app = getContext().getApplicationContext();
                // The check runs only when the Application implements PrimeRateProvider and the
                // context is an Activity; otherwise the detail opens directly.
                if (app instanceof PrimeRateProvider && getContext() instanceof Activity
                        && ((PrimeRateProvider) app).showPrimeRateDialog((Activity) getContext())) return;
                WallpaperDetailPagerActivity.Launcher.start(getContext(), item);
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
