/*
 * Parses the cached theme catalogue JSON into ThemeInfo objects, keeps those of the chosen
 * category and shows them in a two-column RecyclerView whose adapter reads the filtered list.
 * Nothing loads on construction: the owner calls setCategory, then loadData. While the view is
 * attached, a receiver calls loadData again whenever ACTION_THEME_ONLINE arrives. Each bind reads
 * the like state and count afresh, and a tap opens the theme's detail.
 */
package com.welrovan.theme.store.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import model.ThemeInfo;
import theme.ThemeUtils;
import v2.ThemeFeedViewBinding;
import v2.ThemeLatestViewItemBinding;

/**
 * The store's theme feed: a two-column grid of the catalogue's themes (of one category, when
 * one is set); a tap opens the theme's detail. It reloads when a fresh catalogue comes.
 */
public class ThemeFeedView extends FrameLayout {
    private final ThemeFeedViewBinding mBinding;
    /**
     * The filtered list the adapter reads; loadData replaces its contents in place.
     */
    private final ArrayList<ThemeInfo> mThemes = new ArrayList<>();
    /**
     * Null shows every theme.
     */
    private String mCategory;
    /**
     * Reloads when ThemeConfigService broadcasts that a fresh catalogue was saved.
     */
    private final BroadcastReceiver mConfigReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_feed_view, this, true);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mBinding.recyclerView.setAdapter(new FeedAdapter());
    }

    /**
     * Takes effect only at the next loadData.
     */
    public void setCategory(String category) {
        mCategory = category;
    }

    public void loadData() {
        mThemes.clear();
        for (ThemeInfo theme : parseThemes(ThemeConfigService.getThemeData())) {
            // A theme matches when any of its categories equals the chosen one, not only its
            // first.
            if (mCategory == null || theme.categories.contains(mCategory)) mThemes.add(theme);
        }
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The catalogue's themes; a theme whose folder is under the store path is downloaded. */
    public static ArrayList<ThemeInfo> parseThemes(String data) {
        ArrayList<ThemeInfo> themes = new ArrayList<>();
        // A null catalogue gives an empty list. A JSON error stops parsing but keeps the themes
        // finished before it, since each theme is added only at the end of its turn.
        if (data == null) return themes;
        try {
            JSONArray array = new JSONObject(data).getJSONArray("themes");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                ThemeInfo theme = new ThemeInfo();
                theme.name = json.optString("theme_name");
                // Missing numbers read as 0, so only a prime_tag of exactly 1 marks a theme prime.
                theme.themeId = json.optInt("theme_id");
                theme.likes = json.optInt("theme_like");
                theme.isPrime = json.optInt("prime_tag") == 1;
                theme.zipUrl = ThemeUtils.formatUrl(json.optString("zip_url"));
                theme.zipSize = json.optDouble("zip_size");
                theme.packageName = "com.welrovan.theme." + theme.name;
                theme.path = store.StorePathConfig.THEME_DIR;
                theme.isOnline = true;
                JSONArray previews = json.optJSONArray("theme_preview");
                for (int j = 0; previews != null && j < previews.length(); j++) {
                    theme.previews.add(ThemeUtils.formatUrl(previews.getString(j)));
                }
                // The first preview and the first category become previewUrl and category; when
                // there are none, those stay unset.
                if (!theme.previews.isEmpty()) theme.previewUrl = (String) theme.previews.get(0);
                JSONArray categories = json.optJSONArray("category_name");
                for (int j = 0; categories != null && j < categories.length(); j++) {
                    theme.categories.add(categories.getString(j));
                }
                if (!theme.categories.isEmpty()) theme.category = (String) theme.categories.get(0);
                // Downloaded means a file or folder named after the theme exists under THEME_DIR;
                // the two strings are joined directly, with no separator added.
                theme.downloaded = new File(theme.path + theme.name).exists();
                themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return themes;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Not exported, so only broadcasts from this app arrive, matching the package that
        // ThemeConfigService sets on its intent.
        getContext().registerReceiver(mConfigReceiver, new IntentFilter(ThemeConfigService.ACTION_THEME_ONLINE), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration on attach; unregistering a receiver that is not registered
        // throws.
        getContext().unregisterReceiver(mConfigReceiver);
        super.onDetachedFromWindow();
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final ThemeLatestViewItemBinding binding;

        Holder(ThemeLatestViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class FeedAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.theme_latest_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ThemeInfo theme = mThemes.get(position);
            ThemeLatestViewItemBinding item = holder.binding;
            item.themeName.setText(theme.name);
            item.primeTag.setVisibility(theme.isPrime ? VISIBLE : GONE);
            // The like state is read on each bind and written back onto the theme, so a change
            // made elsewhere shows at the next bind.
            theme.liked = ThemeUtils.isLiked(getContext(), theme.name);
            item.likeCount.setText(String.valueOf(ThemeUtils.getLikeCount(getContext(), theme.likes, theme.name)));
            item.likeIcon.setImageResource(theme.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
            // Without a preview URL no image is requested.
            if (theme.previewUrl != null) {
                Glide.with(ThemeFeedView.this).load(theme.previewUrl).into(item.themePreview);
            }
            // The view's context must be an Activity for this cast.
            item.getRoot().setOnClickListener(v -> ThemeDetailActivity.ThemeDetailLauncher.start((Activity) getContext(), theme));
        }

        @Override
        public int getItemCount() {
            return mThemes.size();
        }
    }
}
