/*
 * Lets the user build the list of photos for the wallpaper wall, choose how often the wallpaper
 * changes, and open the system live wallpaper flow. selectedPaths is the shared list: onCreate
 * fills it from ColorLuminance.loadImagePaths, and PreviewAdapter shows it behind a leading add
 * tile. removePath drops entries and deletes their files. Picker results come back through
 * onActivityResult, which hands the intent to ImageSelectResultTask on a background executor.
 * Interval choices go through RadioIntervalListener, and without the launcher permission a dialog
 * asks for it.
 */
package com.midelor.wallpaperwall;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.a0_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.midelor.wallpaperwall.service.WallpaperWallServices;
import com.model.x.launcher.R;

import java.io.File;
import java.util.ArrayList;

import helper.FeatureFlags;
import helper.LauncherPermissionChecker;
import utils.ToastHelper;

import prefs.LauncherPrefs;

import executor.BackgroundExecutor;

import app.util.ColorLuminance;

import wallbinding.WallpaperWallPreviewImageItemBinding;
import wallbinding.WallpaperWallPreviewLayoutBinding;

public class WallpaperWallPreviewActivity extends AppCompatActivity {
    public static final int NO_VALUE = 0;
    WallpaperWallPreviewLayoutBinding binding;
    /**
     * Paths in display order; adapter position p shows selectedPaths.get(p - 1), because position
     * 0 is the add tile.
     */
    final ArrayList<String> selectedPaths = new ArrayList<>();
    final PreviewAdapter adapter = new PreviewAdapter();

    /**
     * Keeps the item binding so bind calls reach the image and the delete button without looking
     * views up.
     */
    static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        WallpaperWallPreviewImageItemBinding binding;

        public PreviewViewHolder(WallpaperWallPreviewImageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 23815 with RESULT_OK (-1) and a non-null intent is handled. The
        // loading view is shown before the copy starts on the background executor.
        if (requestCode == 23815 && resultCode == -1 && intent != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            BackgroundExecutor.execute(new ImageSelectResultTask(this, intent));
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = (WallpaperWallPreviewLayoutBinding) DataBindingUtil.setContentView(this, R.layout.wallpaper_wall_preview_layout);
        FeatureFlags.setTranslucentStatusBar(getWindow());
        FeatureFlags.setTranslucentNavigationBar(getWindow());
        // With a display cutout, the apply and back buttons get a top margin equal to the cutout's
        // safe top inset. Without a cutout, their margins stay as they are. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override // androidx.core.view.OnApplyWindowInsetsListener
            @NonNull
            public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
                DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
                if (displayCutout != null) {
                    int safeInsetTop = displayCutout.getSafeInsetTop();
                    ((ViewGroup.MarginLayoutParams) binding.applyButton.getLayoutParams()).topMargin = safeInsetTop;
                    ((ViewGroup.MarginLayoutParams) binding.backButton.getLayoutParams()).topMargin = safeInsetTop;
                }
                return windowInsetsCompat;
            }
        });
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            // Tries the live wallpaper preview first, then the live wallpaper chooser, then the Nook action.
            @Override
            public final void onClick(View view) {
                WallpaperWallPreviewActivity activity = WallpaperWallPreviewActivity.this;
                // When the a0_2.c check on selectedPaths holds, a short toast is shown and nothing
                // is launched.
                if (a0_2.c(activity.selectedPaths)) {
                    Toast toast = Toast.makeText(activity, R.string.toast_select_at_least_1_photo, 0);
                    int sdk = Build.VERSION.SDK_INT;
                    // Toasts on API 24 and 25 go through ToastHelper before being shown.
                    if (sdk == 24 || sdk == 25) {
                        ToastHelper.hook(toast);
                    }
                    toast.show();
                    return;
                }
                try {
                    // Names this app's WallpaperWallServices as the live wallpaper to preview.
                    // Only ActivityNotFoundException moves on to the next intent; other exceptions
                    // are not caught here.
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(activity, WallpaperWallServices.class));
                    // The same flag is used on all three fallback intents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        // The chooser intent names no service, unlike the first attempt.
                        Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        try {
                            Intent intent = new Intent();
                            // Last fallback; if nothing handles it either, the tap ends with only
                            // logged stack traces.
                            intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WallpaperWallPreviewActivity.this.finish();
            }
        });
        // The list is replaced with the stored paths before the adapter is attached, so the first
        // layout pass already sees them. The label's format argument is the count; for example, 3
        // stored paths pass 3.
        ArrayList<String> arrayList = this.selectedPaths;
        arrayList.clear();
        arrayList.addAll(ColorLuminance.loadImagePaths(this));
        this.binding.selectLabel.setText(getResources().getString(R.string.wallpaper_select_img_label, arrayList.size()));
        this.binding.imageList.setAdapter(this.adapter);
        // Horizontal (orientation 0) and not reversed.
        this.binding.imageList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.binding.imageList.addItemDecoration(new PhotoTileSpacing(this));
        // Interval in ms from wallpaper_wall_prefs under interval_times, defaulting to 600000.
        // 600000, 3600000 and 43200000 check their own buttons; any other value, including the -1
        // saved for tap mode, checks rbClick.
        long j = LauncherPrefs.getInstance(this).getLong("wallpaper_wall_prefs", 600000L, "interval_times");
        (j == 600000L ? this.binding.rb10Min : j == 3600000L ? this.binding.rb1Hour : j == 43200000L ? this.binding.rb12Hour : this.binding.rbClick).setChecked(true);
        // Attached after the initial check, so restoring the saved choice does not save it again
        // or restart the renderer.
        this.binding.intervalGroup.setOnCheckedChangeListener(new RadioIntervalListener(this));
        // The positive button requests the permission with code 2200, the code
        // onRequestPermissionsResult matches; the negative button only closes the dialog.
        if (!LauncherPermissionChecker.hasPermission(this)) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            materialAlertDialogBuilder.setTitle(R.string.notice).setMessage(R.string.wallpaer_wall_req_permission_msg).setNegativeButton(17039360, (DialogInterface.OnClickListener) null).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    LauncherPermissionChecker.requestPermission(WallpaperWallPreviewActivity.this, 2200);
                    dialogInterface.dismiss();
                }
            });
            // The corners are rounded to 16 dp only when the builder's background is a
            // MaterialShapeDrawable.
            Drawable background = materialAlertDialogBuilder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize((FeatureFlags.dpToPx(16.0f, getResources().getDisplayMetrics())));
            }
            materialAlertDialogBuilder.show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Refreshes the list only when request 2200 returns a non-empty result whose first entry
        // is 0 (PERMISSION_GRANTED). A denial or an empty result array leaves the list as it is.
        if (i == 2200 && iArr.length > 0 && iArr[0] == 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Raw adapter with a single view type, so every holder it receives is a PreviewViewHolder.
     */
    final class PreviewAdapter extends RecyclerView.Adapter {
        WallpaperWallPreviewActivity activity() {
            return WallpaperWallPreviewActivity.this;
        }

        @Override
        public final int getItemCount() {
            // One extra slot for the add tile: 3 paths give 4 items, and an empty list still shows
            // the add tile.
            return selectedPaths.size() + 1;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
            // Position 0 is the add tile: the delete button is hidden, the image is a fixed
            // drawable, and clicks go to AddPhotoClickListener.
            if (i == 0) {
                previewViewHolder.binding.deleteButton.setVisibility(View.GONE);
                previewViewHolder.binding.image.setImageResource(R.drawable.wallpaper_wall_add_image);
                previewViewHolder.binding.image.setOnClickListener(new AddPhotoClickListener(this));
                return;
            }
            previewViewHolder.binding.deleteButton.setVisibility(View.VISIBLE);
            // A holder recycled from the add tile drops its picker click.
            previewViewHolder.binding.image.setOnClickListener(null);
            // Offset by one for the add tile; for example, position 2 shows selectedPaths.get(1).
            String str = selectedPaths.get(i - 1);
            // Glide binds the request to the image view, so a new load replaces any earlier one
            // left on a recycled holder.
            com.bumptech.glide.Glide.with(previewViewHolder.binding.image).load(str).into(previewViewHolder.binding.image);
            // The path is captured at bind time, so the listener acts on the photo shown now, not
            // on one from before recycling.
            previewViewHolder.binding.deleteButton.setOnClickListener(new DeletePhotoClickListener(this, str, previewViewHolder));
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PreviewViewHolder(WallpaperWallPreviewImageItemBinding.inflate(getLayoutInflater(), viewGroup));
        }
    }

    /**
     * Removes the first equal entry from the list, then deletes the file if it exists; any
     * exception is logged, not thrown. It does not notify the adapter, so the caller has to
     * refresh the list afterwards.
     */
    static void removePath(WallpaperWallPreviewActivity wallpaperWallPreviewActivity, String str) {
        wallpaperWallPreviewActivity.selectedPaths.remove(str);
        try {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
