/*
 * Inflates activity_video_clip and holds its root plus eleven child views in final fields, among
 * them a PlayerView, a ThumbExoPlayerView and a SurfaceView. inflate looks up fourteen children in
 * a fixed order. Partway through, it also binds the nested clip container through
 * ClipContainerBinding, whose own checks run at that point in the sequence. The first child that
 * cannot be found ends the labeled block, and the shared tail turns the remembered id into a
 * resource name for a NullPointerException, so no partly filled binding is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.model.x.launcher.R;
import com.spx.library.ThumbExoPlayerView;

public final class ActivityVideoClipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchCompat adaptScreenSwitch;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final SeekBar playSpeedSeekBar;

    @NonNull
    public final PlayerView playerViewExo;

    @NonNull
    public final ThumbExoPlayerView playerViewExoThumbnail;

    @NonNull
    public final SurfaceView playerViewMp;

    @NonNull
    public final ConstraintLayout speedContainer;

    @NonNull
    public final TextView toastMsgTv;

    @NonNull
    public final TextView tvClip;

    @NonNull
    public final View viewShadow;

    /**
     * Private and only assigns; inflate has null-checked every argument before this runs.
     */
    private ActivityVideoClipBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat adaptScreenSwitch, @NonNull ImageView backButton,
            @NonNull ProgressBar pbProgress, @NonNull SeekBar playSpeedSeekBar,
            @NonNull PlayerView playerViewExo, @NonNull ThumbExoPlayerView playerViewExoThumbnail,
            @NonNull SurfaceView playerViewMp, @NonNull ConstraintLayout speedContainer,
            @NonNull TextView toastMsgTv, @NonNull TextView tvClip, @NonNull View viewShadow) {
        this.rootView = rootView;
        this.adaptScreenSwitch = adaptScreenSwitch;
        this.backButton = backButton;
        this.pbProgress = pbProgress;
        this.playSpeedSeekBar = playSpeedSeekBar;
        this.playerViewExo = playerViewExo;
        this.playerViewExoThumbnail = playerViewExoThumbnail;
        this.playerViewMp = playerViewMp;
        this.speedContainer = speedContainer;
        this.toastMsgTv = toastMsgTv;
        this.tvClip = tvClip;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoClipBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not yet attached to
        // any parent.
        View rootView = inflater.inflate(R.layout.activity_video_clip, null, false);
        int id;
        // Each step stores its id before the lookup, so after a break the variable id holds
        // exactly the one that failed.
        missingId: {
            id = R.id.adapt_screen;
            // findChildViewById is generic, so the declared type decides the cast: a child of
            // another class throws ClassCastException rather than reaching the missing-id path.
            SwitchCompat adaptScreen = ViewBindings.findChildViewById(rootView, id);
            if (adaptScreen == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // Required like every other lookup: a missing bottom_container aborts inflation here.
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.clipContainer;
            // Kept as a plain View because it is only passed on to ClipContainerBinding.bind.
            View clipContainer = ViewBindings.findChildViewById(rootView, id);
            if (clipContainer == null) {
                break missingId;
            }

            // Binds the nested clip container. Its bind checks seven children of its own and
            // throws its own NullPointerException before any later lookup here runs.
            ClipContainerBinding.bind(clipContainer);

            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            // The play_spped_seakbar id backs the playSpeedSeekBar field.
            id = R.id.play_spped_seakbar;
            SeekBar playSpepedSeakbar = ViewBindings.findChildViewById(rootView, id);
            if (playSpepedSeakbar == null) {
                break missingId;
            }

            id = R.id.player_view_exo;
            PlayerView playerViewExo = ViewBindings.findChildViewById(rootView, id);
            if (playerViewExo == null) {
                break missingId;
            }

            id = R.id.player_view_exo_thumbnail;
            ThumbExoPlayerView playerViewExoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (playerViewExoThumbnail == null) {
                break missingId;
            }

            id = R.id.player_view_mp;
            SurfaceView playerViewMp = ViewBindings.findChildViewById(rootView, id);
            if (playerViewMp == null) {
                break missingId;
            }

            id = R.id.speed_container;
            ConstraintLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
            if (speedContainer == null) {
                break missingId;
            }

            // speed_title is required as well; a missing one ends the block just like the others.
            id = R.id.speed_title;
            TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
            if (speedTitle == null) {
                break missingId;
            }

            id = R.id.toast_msg_tv;
            TextView toastMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (toastMsgTv == null) {
                break missingId;
            }

            id = R.id.tv_clip;
            TextView tvClip = ViewBindings.findChildViewById(rootView, id);
            if (tvClip == null) {
                break missingId;
            }

            id = R.id.view_shadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new ActivityVideoClipBinding((ConstraintLayout) rootView, adaptScreen, back,
                    pbProgress, playSpepedSeakbar, playerViewExo, playerViewExoThumbnail,
                    playerViewMp, speedContainer, toastMsgTv, tvClip, viewShadow);
        }
        // getResourceName gives the full package:type/entry form, so the message ends in something
        // like id/tv_clip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
