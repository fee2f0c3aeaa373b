/*
 * Checks that an already inflated clip container view has seven required children, then wraps it
 * as a binding whose only field is the root, cast to ClipContainer. bind follows the labeled-block
 * pattern: the first missing id breaks out and is reported by name in a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.model.x.launcher.R;
import com.videoclip.ClipContainer;

public final class ClipContainerBinding implements ViewBinding {
    @NonNull
    private final ClipContainer rootView;

    /**
     * Private; instances come only from bind.
     */
    private ClipContainerBinding(@NonNull ClipContainer rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ClipContainer getRoot() {
        return rootView;
    }

    /**
     * Takes an existing view instead of inflating one. rootView must be the clip container itself,
     * since the ids are searched among its children.
     */
    @NonNull
    public static ClipContainerBinding bind(@NonNull View rootView) {

        // Holds the id being checked, so after a break it names the child that was missing.
        int id;
        missingId: {
            id = R.id.clip_play_progress_bar;
            ImageView clipPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (clipPlayProgressBar == null) {
                break missingId;
            }

            id = R.id.clip_play_progress_ll;
            LinearLayout clipPlayProgressLl = ViewBindings.findChildViewById(rootView, id);
            if (clipPlayProgressLl == null) {
                break missingId;
            }

            id = R.id.frame_left;
            RelativeLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
            if (frameLeft == null) {
                break missingId;
            }

            id = R.id.frame_left_iv;
            ImageView frameLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (frameLeftIv == null) {
                break missingId;
            }

            id = R.id.frame_right;
            RelativeLayout frameRight = ViewBindings.findChildViewById(rootView, id);
            if (frameRight == null) {
                break missingId;
            }

            id = R.id.frame_right_iv;
            ImageView frameRightIv = ViewBindings.findChildViewById(rootView, id);
            if (frameRightIv == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // rootView must be a ClipContainer, or this cast throws ClassCastException.
            return new ClipContainerBinding((ClipContainer) rootView);
        }
        // Turns the failing int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
