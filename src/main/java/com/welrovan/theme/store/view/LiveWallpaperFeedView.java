package com.welrovan.theme.store.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.LiveEffectWallpaperService;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.particle.PictureParticleItem;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.x.launcher.R;

import app.jalraro.EffectCatalog;
import v2.LiveWallpaperTabActivityBinding;

/**
 * The store's live wallpaper feed: the wallpaper wall of the user's photos, the finger trails,
 * and the particle effects, one of which plays in the preview; "Set as wallpaper" makes it the
 * live wallpaper (a picture effect's photos and shape are chosen on PictureEffectSettingActivity).
 */
public class LiveWallpaperFeedView extends FrameLayout {
    /** The extra of PictureEffectSettingActivity that names the picture item to set up. */
    public static final String EXTRA_PICTURE_ITEM = "picture_item";
    private final LiveWallpaperTabActivityBinding mBinding;
    private JalraRoItem mShown;

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.live_wallpaper_tab_activity, this, true);
        mBinding.wallpaperWallCard.setOnClickListener(v -> context.startActivity(new Intent(context, WallpaperWallPreviewActivity.class)));
        mBinding.fingerEffectCard.setOnClickListener(v -> context.startActivity(new Intent(context, PictureEffectSettingActivity.class)));
        // The grid's items come from EffectCatalog.getParticleItems(), and a tap indexes that list
        // again, so both must hold the same items in the same order.
        mBinding.effectGrid.setAdapter(new ArrayAdapter<JalraRoItem>(context, 0, EffectCatalog.getParticleItems()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                JalraRoItem item = getItem(position);
                cell.setText(item.getName());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(4, 8, 4, 8);
                cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
                // The highlight compares by reference, so only the very instance in the list is
                // marked as shown.
                cell.setBackgroundColor(item == mShown ? 0xFFBBDEFB : 0x00000000);
                return cell;
            }
        });
        mBinding.effectGrid.setOnItemClickListener((parent, view, position, id) -> show(EffectCatalog.getParticleItems().get(position)));
        mBinding.pictureButton.setOnClickListener(v -> context.startActivity(new Intent(context, PictureEffectSettingActivity.class)
                .putExtra(EXTRA_PICTURE_ITEM, mShown.getName())));
        mBinding.setButton.setOnClickListener(v -> {
            // The name is saved before the system picker opens, so the preference already holds it
            // when the service starts.
            context.getSharedPreferences(PictureEffectSettingActivity.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(LiveEffectWallpaperService.KEY, mShown.getName()).apply();
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, LiveEffectWallpaperService.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        JalraRoItem chosen = LiveEffectWallpaperService.chosenItem(context);
        // Without a chosen item the first particle item plays, so an empty catalogue would throw
        // here.
        show(chosen != null ? chosen : EffectCatalog.getParticleItems().get(0));
    }

    /** Plays the item in the preview; a picture item also offers its photos. */
    private void show(JalraRoItem item) {
        mShown = item;
        mBinding.effectPreview.setItem(item);
        mBinding.pictureButton.setVisibility(item instanceof PictureParticleItem ? VISIBLE : GONE);
        ((ArrayAdapter<?>) mBinding.effectGrid.getAdapter()).notifyDataSetChanged();
    }

    /** Back from the photos of a picture item, the preview takes them. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Sets the item again so the preview picks up what was changed while the window was
        // hidden.
        if (visibility == VISIBLE && mShown != null) {
            mBinding.effectPreview.setItem(mShown);
        }
    }
}
