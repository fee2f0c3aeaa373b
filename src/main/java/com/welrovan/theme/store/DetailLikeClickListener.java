package com.welrovan.theme.store;

import android.view.View;

import com.model.x.launcher.R;

import theme.ThemeUtils;

/**
 * The like heart of the theme detail: flips the like and saves it with the count, under the
 * theme's name, or its package when it has no name key.
 */
final class DetailLikeClickListener implements View.OnClickListener {
    private final ThemeApplyActivity activity;

    DetailLikeClickListener(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both saves use this key: the name when nameKey is set, else the package. Readers must
        // pick the key the same way.
        String key = activity.themeInfo.nameKey != null ? activity.themeInfo.name : activity.themeInfo.packageName;
        activity.liked = !activity.liked;
        // Each tap moves the count by one. For example, 7 becomes 8 on like and goes back to 7 on
        // unlike.
        activity.likeCount += activity.liked ? 1 : -1;
        activity.themeInfo.liked = activity.liked;
        ThemeUtils.setThemeLiked(activity, key, activity.liked);
        ThemeUtils.saveLikeCount(activity, activity.likeCount, key);
        activity.loveIcon.setImageResource(activity.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        activity.likeCountText.setText(String.valueOf(activity.likeCount));
    }
}
